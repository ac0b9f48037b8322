/*
 * Runnable for the Retry button, which reloads the current folder.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpfileDataCenter;

/**
 * The Retry button: the list is fetched again from its first page.
 */
public class RetryTask implements Runnable {
    final LiteMpFileFileListActivity activity;

    public RetryTask(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The items are cleared and the offset reset before the request, so the answer fills an
        // empty list starting from the first page.
        LiteMpFileFileListActivity.getFileItems(this.activity).clear();
        LiteMpFileFileListActivity.setListOffset(this.activity, 0);
        // The format takes the ip, port, offset, page size and folder id in that order; the offset
        // is 0, matching the reset above.
        String url = String.format(LiteMpFileFileListActivity.getFileListUrlFormat(this.activity), MpfileDataCenter.serverIp,
                MpfileDataCenter.serverPort, 0, LiteMpFileFileListActivity.getPageLimit(this.activity), this.activity.fileId);
        LiteMpFileFileListActivity.callRequestFileList(this.activity, url, this.activity.fileId);
    }
}
