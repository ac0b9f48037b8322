/*
 * On a network change event, resets the data center's network event task and then asks its UI
 * listener to refresh the list, but only when both are set.
 */
package unnamed;

import com.dranonia.mpfile.MpfileDataCenter;
import com.tencent.mobileqq.msf.sdk.handler.INetEventHandler;

public class NetChangeHandler implements INetEventHandler {
    final MpfileDataCenter center;

    public NetChangeHandler(MpfileDataCenter center) {
        this.center = center;
    }

    @Override // com.tencent.mobileqq.msf.sdk.handler.INetEventHandler
    public void onNetChangeEvent(boolean bIsNetChange) {
        // The boolean argument is not consulted, so every event takes this path.
        if (this.center.uiListener != null && this.center.netEventTask != null) {
            this.center.netEventTask.reset();
            this.center.uiListener.refreshList();
        }
    }
}
