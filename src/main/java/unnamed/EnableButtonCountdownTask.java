/*
 * Timer callback that switches to the UI thread through the view's activity, where
 * EnableButtonUiRunnable re-enables the missing-password text.
 */
package unnamed;

import com.dranonia.mpfile.VerifyPwdView;

import java.util.TimerTask;

class EnableButtonCountdownTask extends TimerTask {
    final VerifyButtonClickListener owner;

    EnableButtonCountdownTask(VerifyButtonClickListener owner) {
        this.owner = owner;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Android views may be changed only on the UI thread, hence runOnUiThread.
        VerifyPwdView.getActivity(this.owner.view).runOnUiThread(new EnableButtonUiRunnable(this));
    }
}
