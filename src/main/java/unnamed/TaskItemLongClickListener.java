/*
 * Long-click handler for task list items that always returns false, so the event is not consumed
 * and other long-click handling still runs.
 */
package unnamed;

import android.view.View;

import com.dranonia.mpfile.MpfileTaskListAdapter;

public class TaskItemLongClickListener implements View.OnLongClickListener {
    final MpfileTaskListAdapter adapter;

    public TaskItemLongClickListener(MpfileTaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        return false;
    }
}
