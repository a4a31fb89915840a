/*
 * Creates a LoadingDialog with the given message; the caller still has to call show.
 */
package app.ui.dialog;

import android.content.Context;

/**
 * 弹窗工厂
 */
public class DialogFactory {

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        return new LoadingDialog(context, message);
    }
}
