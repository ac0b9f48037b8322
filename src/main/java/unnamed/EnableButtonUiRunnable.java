/*
 * Runs on the UI thread after the countdown. It reaches the verify view through the timer task's
 * owning click listener, enables the missing-password text and restores its "#00a5e0" color.
 */
package unnamed;

import android.graphics.Color;

import com.dranonia.mpfile.VerifyPwdView;

class EnableButtonUiRunnable implements Runnable {
    final EnableButtonCountdownTask timerTask;

    EnableButtonUiRunnable(EnableButtonCountdownTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        VerifyPwdView.getMissPwdText(this.timerTask.owner.view).setEnabled(true);
        VerifyPwdView.getMissPwdText(this.timerTask.owner.view).setTextColor(Color.parseColor("#00a5e0"));
    }
}
