/*
 * Builds an album cover thumbnail from one photo's file for a GroupThumbRunnable. It reports the
 * result through OnGetWifiPhotoGroupThumb, using the group request's id and album id.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;

class ThumbLoadTask
  implements Runnable
{
  final GroupThumbRunnable groupTask;
  final WifiPhotoDataCenter.WpPhotoData photoData;
  final WifiPhotoDataCenter.WpBucketData bucketData;
  
  ThumbLoadTask(GroupThumbRunnable groupTask, WifiPhotoDataCenter.WpPhotoData photoData, WifiPhotoDataCenter.WpBucketData bucketData)
  {
    this.groupTask = groupTask;
    this.photoData = photoData;
    this.bucketData = bucketData;
  }
  
  public void run()
  {
    String thumbPath = FileManagerUtil.createThumbnail(this.photoData.filePath, 157, 157);
    // The path is stored under the bucket's coverKey, not a key taken from photoData, and it may
    // be null.
    this.groupTask.helper.setThumbPath(this.bucketData.coverKey, thumbPath);
    // A null result is sent as an empty string. Unlike the image callback, this callback carries
    // no status code.
    if (thumbPath == null) {
      this.groupTask.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoGroupThumb(this.groupTask.requestId, this.groupTask.albumId, "");
    } else {
      this.groupTask.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoGroupThumb(this.groupTask.requestId, this.groupTask.albumId, thumbPath);
    }
  }
}
