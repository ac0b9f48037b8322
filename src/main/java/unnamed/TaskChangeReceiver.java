/*
 * Broadcast receiver that redraws the folder list on every intent without reading it. Every row
 * runs getView again, so each icon and description is chosen from the row's current data.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranonia.mpfile.LiteMpFileFileListActivity;

/**
 * A download's state changed: the folder's rows are redrawn.
 */
public class TaskChangeReceiver extends BroadcastReceiver {
    final LiteMpFileFileListActivity activity;

    public TaskChangeReceiver(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LiteMpFileFileListActivity.getFileListAdapter(this.activity).notifyDataSetChanged();
    }
}
