/*
 * Shows the consent dialog and checks runtime permissions, as static helpers that keep no state.
 * The dialog maps its three buttons onto the three methods of ResultCallback. hasPermissions asks
 * ContextCompat about each permission in turn.
 */
package app.data.core.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

import app.data.util.ResultCallback;

/**
 * 隐私协议弹窗与权限检查
 */
public class PermissionHelper {

    /**
     * 同意 → onComplete，不同意 → onCancel，仅浏览 → onError
     */
    public static void showConsentDialog(Activity activity, ResultCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_consent);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot close the dialog, so one of the three buttons
        // must be pressed.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Each button dismisses the dialog before calling back, so the callback may open
            // another screen or dialog.
            dialog.dismiss();
            callback.onComplete();
        });
        dialog.findViewById(R.id.tv_refuse).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        dialog.findViewById(R.id.tv_browse).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onError();
        });
        dialog.show();
    }

    /**
     * 所有权限都已授予时为 true
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
