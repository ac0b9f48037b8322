package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;

/**
 * Builds a 157x157 thumbnail of one photo for an album cover and reports it under the group
 * request's requestId and albumId.
 */
class ThumbLoadTask
  implements Runnable
{
  final GroupThumbRunnable thumbHelper;
  final WifiPhotoDataCenter.WpPhotoData photoData;
  final WifiPhotoDataCenter.WpBucketData bucketData;
  
  ThumbLoadTask(GroupThumbRunnable paramGroupThumbRunnable, WifiPhotoDataCenter.WpPhotoData paramWpPhotoData, WifiPhotoDataCenter.WpBucketData paramWpBucketData)
  {
    this.thumbHelper = paramGroupThumbRunnable;
    this.photoData = paramWpPhotoData;
    this.bucketData = paramWpBucketData;
  }
  
  public void run()
  {
    String str = FileManagerUtil.createThumbnail(this.photoData.filePath, 157, 157);
    // The result is stored under the bucket's coverKey before the reply, even when it is null.
    this.thumbHelper.helper.setThumbPath(this.bucketData.coverKey, str);
    // A failed thumbnail goes out as an empty path, never null.
    if (str == null) {
      this.thumbHelper.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoGroupThumb(this.thumbHelper.requestId, this.thumbHelper.albumId, "");
    } else {
      this.thumbHelper.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoGroupThumb(this.thumbHelper.requestId, this.thumbHelper.albumId, str);
    }
  }
}
