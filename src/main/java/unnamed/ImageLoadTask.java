package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

/**
 * Answers one image request through the wifi photo callback: status 1 with an empty path on
 * failure, 0 with a path on success.
 */
public class ImageLoadTask
  implements Runnable
{
  final WifiPhotoImageDataHelper dataHelper;
  final String imageKey;
  final long requestId;
  final boolean thumbnail;
  
  public ImageLoadTask(WifiPhotoImageDataHelper paramWifiPhotoImageDataHelper, boolean paramBoolean, String paramString, long paramLong)
  {
    this.dataHelper = paramWifiPhotoImageDataHelper;
    this.thumbnail = paramBoolean;
    this.imageKey = paramString;
    this.requestId = paramLong;
  }
  
  public void run()
  {
    // Runs before every photoMap lookup in this task.
    this.dataHelper.prepareData();
    if (this.thumbnail)
    {
      if (!this.dataHelper.dataCenter.photoMap.containsKey(this.imageKey))
      {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 1, "");
      }
      else
      {
        Object localObject = (WifiPhotoDataCenter.WpPhotoData)this.dataHelper.dataCenter.photoMap.get(this.imageKey);
        // A cached thumbnail is reused only while its file still exists. Otherwise a new thread
        // builds it and sends the reply, so none is sent here.
        if ((((WifiPhotoDataCenter.WpPhotoData)localObject).thumbPath != null) && (new File(((WifiPhotoDataCenter.WpPhotoData)localObject).thumbPath).exists())) {
          this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 0, ((WifiPhotoDataCenter.WpPhotoData)localObject).thumbPath);
        } else {
          new Thread(new ImageFetchTask(this, (WifiPhotoDataCenter.WpPhotoData)localObject)).start();
        }
      }
    }
    else
    {
      if (!this.dataHelper.dataCenter.photoMap.containsKey(this.imageKey)) {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 1, "");
        return;
      }
      WifiPhotoDataCenter.WpPhotoData localWpPhotoData = (WifiPhotoDataCenter.WpPhotoData)this.dataHelper.dataCenter.photoMap.get(this.imageKey);
      // A missing original file is only logged, and no reply is sent for this request.
      if (!new File(localWpPhotoData.filePath).exists()) {
        if (QLog.isColorLevel()) {
          QLog.d("wifiphoto", 2, "handleImageOrigin not found the Image File");
        }
      } else if (localWpPhotoData.thumbPath == null) {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 1, "");
      } else {
        this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetWifiPhotoImage(this.requestId, this.imageKey, this.thumbnail, 0, localWpPhotoData.filePath);
      }
    }
  }
}
