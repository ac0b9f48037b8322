package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;

/**
 * Tells the activity's task list adapter that its data changed, so the list redraws.
 */
public class RefreshAdapterTask implements Runnable {
    final LiteMpFileMainActivity activity;

    public RefreshAdapterTask(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiteMpFileMainActivity.getTaskListAdapter(this.activity).notifyDataSetChanged();
    }
}
