/*
 * Runnable for the Authorise button. It clears the connected flag first, so the following
 * callRequestFileList for the current folder asks the PC for a session again.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;

/**
 * The Authorise button: the PC is asked again for a session, then the list.
 */
public class AuthRequestTask implements Runnable {
    final LiteMpFileFileListActivity activity;

    public AuthRequestTask(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiteMpFileFileListActivity.setPcConnected(this.activity, false);
        LiteMpFileFileListActivity.callRequestFileList(this.activity, null, this.activity.fileId);
    }
}
