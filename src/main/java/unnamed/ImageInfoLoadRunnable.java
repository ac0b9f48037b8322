/*
 * Refreshes the data center with both flags true, then reports completion with true under the
 * request id. No outcome of refresh is passed on to the callback.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

public class ImageInfoLoadRunnable implements Runnable {
   final WifiPhotoImageDataHelper helper;
   final long id;

   public ImageInfoLoadRunnable(WifiPhotoImageDataHelper helper, long id) {
      this.helper = helper;
      this.id = id;
   }

   public void run() {
      this.helper.dataCenter.refresh(true, true);
      this.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnLoadImageInfoComplete(this.id, true);
   }
}
