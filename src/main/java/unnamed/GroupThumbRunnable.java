/*
 * Answers a request for an album's cover thumbnail. After prepare(), it looks up the album in the
 * data center's buckets, then its coverKey in the photos map. If the cover's local file exists,
 * its path goes to the callback. An unknown album or a cover key with no photo record gets an
 * empty path, and a cover without a usable local file is handed to a ThumbLoadTask on a new
 * thread.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpBucketData;
import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpPhotoData;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

import java.io.File;

public class GroupThumbRunnable implements Runnable {
   final WifiPhotoImageDataHelper helper;
   final String albumId;
   final long requestId;

   public GroupThumbRunnable(WifiPhotoImageDataHelper helper, String albumId, long requestId) {
      this.helper = helper;
      this.albumId = albumId;
      this.requestId = requestId;
   }

   public void run() {
      this.helper.prepare();
      if (!this.helper.dataCenter.buckets.containsKey(this.albumId)) {
         this.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoGroupThumb(this.requestId, this.albumId, "");
      } else {
         WpBucketData bucketData = (WpBucketData)this.helper.dataCenter.buckets.get(this.albumId);
         // A key that maps to null returns with no callback at all. An absent key gets the
         // empty-path reply above.
         if (bucketData == null) {
            return;
         }

         if (this.helper.dataCenter.photos.containsKey(bucketData.coverKey)) {
            WpPhotoData photoData = (WpPhotoData)this.helper.dataCenter.photos.get(bucketData.coverKey);
            // A stored path whose file has since been deleted is handled the same as no path and
            // goes to the background loader.
            if (photoData.localPath != null && (new File(photoData.localPath)).exists()) {
               this.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoGroupThumb(this.requestId, this.albumId, photoData.localPath);
            } else {
               (new Thread(new ThumbLoadTask(this, photoData, bucketData))).start();
            }
         } else {
            this.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoGroupThumb(this.requestId, this.albumId, "");
         }
      }

   }
}
