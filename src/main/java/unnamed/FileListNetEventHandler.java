/*
 * Network listener for the folder screen. It ignores the connected argument and clears the
 * PC-connected flag on every change; nothing is requested from here.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.tencent.mobileqq.msf.sdk.handler.INetEventHandler;

/**
 * The phone's network changed: the PC's connection is no longer trusted, so the next request asks
 * the PC again.
 */
public class FileListNetEventHandler implements INetEventHandler {
    final LiteMpFileFileListActivity activity;

    public FileListNetEventHandler(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetChangeEvent(boolean connected) {
        LiteMpFileFileListActivity.setPcConnected(this.activity, false);
    }
}
