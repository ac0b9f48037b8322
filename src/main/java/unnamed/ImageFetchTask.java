/*
 * Builds a missing 157×157 thumbnail for an ImageLoadTask on its own thread, records the new path
 * through setThumbPath, and then sends the reply that the load request is waiting for.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;

class ImageFetchTask
  implements Runnable
{
  final ImageLoadTask imageLoadTask;
  final WifiPhotoDataCenter.WpPhotoData photoData;
  
  ImageFetchTask(ImageLoadTask imageLoadTask, WifiPhotoDataCenter.WpPhotoData photoData)
  {
    this.imageLoadTask = imageLoadTask;
    this.photoData = photoData;
  }
  
  public void run()
  {
    String thumbPath = FileManagerUtil.createThumbnail(this.photoData.filePath, 157, 157);
    // The result is recorded even when it is null, and before the callback runs.
    this.imageLoadTask.dataHelper.setThumbPath(this.imageLoadTask.imageKey, thumbPath);
    // A null path is reported as status 1 with an empty string. Otherwise status 0 carries the new
    // thumbnail path.
    if (thumbPath == null)
    {
      this.imageLoadTask.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.imageLoadTask.requestId, this.imageLoadTask.imageKey, this.imageLoadTask.thumbnail, 1, "");
    }
    else
    {
      this.imageLoadTask.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.imageLoadTask.requestId, this.imageLoadTask.imageKey, this.imageLoadTask.thumbnail, 0, thumbPath);
    }
  }
}
