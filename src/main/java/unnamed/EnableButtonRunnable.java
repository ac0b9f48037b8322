/*
 * Re-enables the verify view's missing-password text and sets its color to "#00a5e0"; like any
 * Android view change, it must run on the UI thread.
 */
package unnamed;

import android.graphics.Color;

import com.dranonia.mpfile.VerifyPwdView;

public class EnableButtonRunnable implements Runnable {
    final VerifyPwdView view;

    public EnableButtonRunnable(VerifyPwdView verifyPwdView) {
        this.view = verifyPwdView;
    }

    @Override // java.lang.Runnable
    public void run() {
        VerifyPwdView.getMissPwdText(this.view).setEnabled(true);
        VerifyPwdView.getMissPwdText(this.view).setTextColor(Color.parseColor("#00a5e0"));
    }
}
