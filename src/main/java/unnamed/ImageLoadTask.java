/*
 * Answers a request for one photo, either its thumbnail or its original file. It looks the key up
 * in photoMap after prepareData and replies through the photo callback, with status 0 and a path
 * or status 1 and an empty string. When the thumbnail is missing on disk, the work is handed to
 * ImageFetchTask on a new thread, and that task sends the reply itself.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

public class ImageLoadTask
  implements Runnable
{
  final WifiPhotoImageDataHelper dataHelper;
  final String imageKey;
  final long requestId;
  final boolean thumbnail;
  
  public ImageLoadTask(WifiPhotoImageDataHelper dataHelper, boolean thumbnail, String imageKey, long requestId)
  {
    this.dataHelper = dataHelper;
    this.thumbnail = thumbnail;
    this.imageKey = imageKey;
    this.requestId = requestId;
  }
  
  public void run()
  {
    this.dataHelper.prepareData();
    if (this.thumbnail)
    {
      if (!this.dataHelper.dataCenter.photoMap.containsKey(this.imageKey))
      {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 1, "");
      }
      else
      {
        WifiPhotoDataCenter.WpPhotoData photo = (WifiPhotoDataCenter.WpPhotoData)this.dataHelper.dataCenter.photoMap.get(this.imageKey);
        // A recorded thumbPath whose file no longer exists counts as absent. The thumbnail is then
        // rebuilt instead of returned.
        if ((photo.thumbPath != null) && (new File(photo.thumbPath).exists())) {
          this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 0, photo.thumbPath);
        } else {
          new Thread(new ImageFetchTask(this, photo)).start();
        }
      }
    }
    else
    {
      if (!this.dataHelper.dataCenter.photoMap.containsKey(this.imageKey)) {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 1, "");
        return;
      }
      WifiPhotoDataCenter.WpPhotoData photo = (WifiPhotoDataCenter.WpPhotoData)this.dataHelper.dataCenter.photoMap.get(this.imageKey);
      // When the original file is missing, no callback is sent at all; the only trace is a log
      // line at color level.
      if (!new File(photo.filePath).exists()) {
        if (QLog.isColorLevel()) {
          QLog.d("wifiphoto", 2, "handleImageOrigin not found the Image File");
        }
      } else if (photo.thumbPath == null) {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 1, "");
      } else {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 0, photo.filePath);
      }
    }
  }
}
