/*
 * Handles a click that asks for a remote verification code. Without a network it only shows a
 * toast. Otherwise it shows a toast that the request went out, opens a session, greys out and
 * disables the missing-password text for 15 seconds, marks the view as remotely verifying and
 * passes the new session id to the verify event.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.dranonia.R;
import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.mpfile.VerifyPwdView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.utils.NetworkUtil;

public class VerifyButtonClickListener implements View.OnClickListener {
    final VerifyPwdView view;

    public VerifyButtonClickListener(VerifyPwdView verifyPwdView) {
        this.view = verifyPwdView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(BaseApplicationImpl.getContext())) {
            FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(R.string.mpfile_not_connect_internet));
            // Returning here leaves the session, the link state and the timer untouched.
            return;
        }
        FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(R.string.mpfile_code_request_sent));
        DataLineHandler_MpFile handler = VerifyPwdView.getAppInterface(this.view).getMpfileHandler();
        // The new session id replaces any earlier one on the view, and it is the id passed to
        // onResult below.
        VerifyPwdView.setSessionId(this.view, handler.getMpfileManager().createSession(3, 0L));
        // The link stays disabled and grey until the timer task below re-enables it.
        VerifyPwdView.getMissPwdText(this.view).setEnabled(false);
        VerifyPwdView.getMissPwdText(this.view).setTextColor(Color.GRAY);
        // Re-enable the button after 15 seconds.
        VerifyPwdView.getTimer(this.view).schedule(new EnableButtonCountdownTask(this), 15000L);
        // The remote flag is set before the verify event fires.
        VerifyPwdView.setRemoteVerify(this.view, true);
        if (VerifyPwdView.getVerifyEvent(this.view) != null) {
            VerifyPwdView.getVerifyEvent(this.view).onResult(VerifyPwdView.getSessionId(this.view));
        }
    }
}
