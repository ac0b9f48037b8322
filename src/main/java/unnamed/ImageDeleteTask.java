/*
 * Deletes one photo's file and its thumbnail, then reports the outcome through the Wi-Fi photo
 * delete callback with the same request id and key. It calls prepareData before it looks the key
 * up in photoMap. A key that is not in the map is reported as a failure, and no file on disk is
 * touched.
 */
package unnamed;

import android.provider.MediaStore;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;
import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;

public class ImageDeleteTask
  implements Runnable
{
  final WifiPhotoImageDataHelper dataHelper;
  final String imageKey;
  final long requestId;
  
  public ImageDeleteTask(WifiPhotoImageDataHelper dataHelper, String imageKey, long requestId)
  {
    this.dataHelper = dataHelper;
    this.imageKey = imageKey;
    this.requestId = requestId;
  }
  
  public void run()
  {
    this.dataHelper.prepareData();
    if (!this.dataHelper.dataCenter.photoMap.containsKey(this.imageKey))
    {
      this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnDelWifiPhotoImage(this.requestId, this.imageKey, false);
    }
    else
    {
      WifiPhotoDataCenter.WpPhotoData photo = (WifiPhotoDataCenter.WpPhotoData)this.dataHelper.dataCenter.photoMap.get(this.imageKey);
      // success stays true when the file is already gone from disk. It becomes false only when
      // filePath is null or delete() returns false.
      boolean success = true;
      if (photo.filePath != null)
      {
        File file = new File(photo.filePath);
        if (file.exists()) {
          if (file.delete())
          {
            // drop the deleted file from the media store
            BaseApplicationImpl.getContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { photo.filePath });
            // The path is removed from the video table as well as the image table, so the entry is
            // cleared whichever table holds it; a table with no matching row deletes nothing.
            BaseApplicationImpl.getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { photo.filePath });
          }
          else
          {
            success = false;
          }
        }
      }
      else
      {
        success = false;
      }
      // The thumbnail is removed whenever it exists, even if deleting the main file failed. Its
      // delete result is ignored, so it never changes success.
      if (photo.thumbPath != null)
      {
        File file = new File(photo.thumbPath);
        if (file.exists()) {
          file.delete();
        }
      }
      this.dataHelper.app.getDranoNiaHandler().getWifiPhotoCallback().OnDelWifiPhotoImage(this.requestId, this.imageKey, success);
    }
  }
}
