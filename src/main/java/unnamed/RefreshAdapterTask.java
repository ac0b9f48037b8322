package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;

/**
 * Tells the activity's file list adapter that its data changed, so the list redraws.
 */
public class RefreshAdapterTask implements Runnable {
    final LiteMpFileFileListActivity activity;

    public RefreshAdapterTask(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiteMpFileFileListActivity.getFileListAdapter(this.activity).notifyDataSetChanged();
    }
}
