/*
 * Verification callbacks that only hide the verify view on cancel, and that store a result's
 * session id on the activity.
 */
package unnamed;

import android.view.View;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.VerifyPwdView;

public class PasswordVerifyBasicListener implements VerifyPwdView.VerifyPswEvent {
    final LiteMpFileMainActivity activity;

    public PasswordVerifyBasicListener(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override // com.dranonia.mpfile.VerifyPwdView.VerifyPswEvent
    public void onCancel() {
        // The view stays attached to the overlay panel, and verifyPwdView stays non-null and
        // unreleased.
        this.activity.verifyView.setVisibility(View.GONE);
    }

    @Override // com.dranonia.mpfile.VerifyPwdView.VerifyPswEvent
    public void onResult(long sessionId) {
        LiteMpFileMainActivity.setVerifySessionId(this.activity, sessionId);
    }
}
