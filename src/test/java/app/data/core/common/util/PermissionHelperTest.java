/*
 * Robolectric tests of PermissionHelper. The first test checks that each consent-dialog button
 * closes the dialog and answers through a different ResultCallback method. The second checks that
 * hasPermissions is true only once every listed permission is granted.
 */
package app.data.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.vr9.cv62.tvl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.util.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private String answer;

    /**
     * Shows the dialog on a fresh Activity, clicks the button with the given id and returns the
     * label the callback recorded. answer is cleared first, so a click that reaches no callback
     * returns null and fails the comparison.
     */
    private String answerTo(int buttonId) {
        answer = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.showConsentDialog(activity, new ResultCallback() {
            @Override
            public void onComplete() {
                answer = "agree";
            }

            @Override
            public void onCancel() {
                answer = "refuse";
            }

            @Override
            public void onError() {
                answer = "browse";
            }
        });
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which here is the
        // one showConsentDialog just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        // The click must also dismiss the dialog.
        assertFalse(dialog.isShowing());
        return answer;
    }

    @Test
    public void consentButtonsAnswerCompleteCancelAndError() {
        assertEquals("agree", answerTo(R.id.tv_agree));
        assertEquals("refuse", answerTo(R.id.tv_refuse));
        assertEquals("browse", answerTo(R.id.tv_browse));
    }

    @Test
    public void permissionsCountOnlyWhenAllAreGranted() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // With only one of the two permissions granted, the check must still be false.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(PermissionHelper.hasPermissions(RuntimeEnvironment.getApplication(), permissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionHelper.hasPermissions(RuntimeEnvironment.getApplication(), permissions));
    }
}
