/*
 * Timer callback that calls the activity's showPage with the page number fixed at construction; it
 * runs on the Timer's thread, not on the UI thread.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;

import java.util.TimerTask;

public class ShowPageTimerTask extends TimerTask {
    final LiteMpFileMainActivity activity;
    final int page;

    public ShowPageTimerTask(LiteMpFileMainActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.activity.showPage(this.page);
    }
}
