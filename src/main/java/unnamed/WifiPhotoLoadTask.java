/*
 * Reports that photo loading has finished: the data center gets its load state with both flags
 * true, then the photo handler is told that the load under this call id completed successfully.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

public class WifiPhotoLoadTask implements Runnable {
    final WifiPhotoImageDataHelper helper;
    final long callId;

    public WifiPhotoLoadTask(WifiPhotoImageDataHelper wifiPhotoImageDataHelper, long callId) {
        this.helper = wifiPhotoImageDataHelper;
        this.callId = callId;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.helper.dataCenter.notifyLoadState(true, true);
        this.helper.appInterface.getDataLineHandler().getPhotoHandler().OnLoadImageInfoComplete(this.callId, true);
    }
}
