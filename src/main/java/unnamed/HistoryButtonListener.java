/*
 * Click listener that opens LiteMpFileHistoryActivity over the folder screen. The intent carries
 * no extras, so the history screen gets no folder or session from here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.LiteMpFileHistoryActivity;

/**
 * The title bar's history button: opens the download history.
 */
public class HistoryButtonListener implements View.OnClickListener {
    final LiteMpFileFileListActivity activity;

    public HistoryButtonListener(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, LiteMpFileHistoryActivity.class));
    }
}
