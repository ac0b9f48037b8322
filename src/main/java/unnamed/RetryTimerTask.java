/*
 * Timer task that asks the activity to retry the entry at the stored position when it fires.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.TimerTask;

public class RetryTimerTask extends TimerTask {
    final LiteMpFileMainActivity activity;
    /**
     * Fixed at construction and passed to retry unchanged.
     */
    final int position;

    public RetryTimerTask(LiteMpFileMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7HqapS+aUT6YZI3xB/Wd2KOR6vJfhFMU8Jkk3hi6L/nwLmObOyW7XjWL4fXqcuA9rig1Y0zPhZkc=");
        // This runs on the Timer's own thread, so retry is called off the UI thread.
        activity.retry(position);
    }
}
