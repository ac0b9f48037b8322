/*
 * Verification callbacks that fully tear down the password prompt on cancel: they hide and detach
 * the verify view, hide the overlay, release the password view and clear its field. A result's
 * session id is stored on the activity.
 */
package unnamed;

import android.view.View;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.VerifyPwdView;

public class PasswordVerifyListener implements VerifyPwdView.VerifyPswEvent {
    final LiteMpFileMainActivity activity;

    public PasswordVerifyListener(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override // com.dranonia.mpfile.VerifyPwdView.VerifyPswEvent
    public void onCancel() {
        this.activity.verifyView.setVisibility(View.GONE);
        LiteMpFileMainActivity.getOverlayPanel(this.activity).removeView(this.activity.verifyView);
        LiteMpFileMainActivity.getOverlayPanel(this.activity).setVisibility(View.GONE);
        // Release happens while the reference still exists; after this, any later use of
        // verifyPwdView finds null.
        this.activity.verifyPwdView.release();
        this.activity.verifyPwdView = null;
    }

    @Override // com.dranonia.mpfile.VerifyPwdView.VerifyPswEvent
    public void onResult(long sessionId) {
        LiteMpFileMainActivity.setVerifySessionId(this.activity, sessionId);
    }
}
