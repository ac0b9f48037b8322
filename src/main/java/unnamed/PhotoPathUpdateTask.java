/*
 * Stores a thumbnail path on an existing photoMap entry after prepareData. Passing a null path
 * clears the recorded thumbnail.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

public class PhotoPathUpdateTask
  implements Runnable
{
  final WifiPhotoImageDataHelper dataHelper;
  final String imageKey;
  final String path;
  
  public PhotoPathUpdateTask(WifiPhotoImageDataHelper dataHelper, String imageKey, String path)
  {
    this.dataHelper = dataHelper;
    this.imageKey = imageKey;
    this.path = path;
  }
  
  public void run()
  {
    this.dataHelper.prepareData();
    // An unknown key is ignored silently, and no new entry is created.
    if (this.dataHelper.dataCenter.photoMap.containsKey(this.imageKey)) {
      ((WifiPhotoDataCenter.WpPhotoData)this.dataHelper.dataCenter.photoMap.get(this.imageKey)).thumbPath = this.path;
    }
  }
}
