package unnamed;

import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

public class WifiPhotoCleanTask
  implements Runnable
{
  final WifiPhotoImageDataHelper dataHelper;
  
  public WifiPhotoCleanTask(WifiPhotoImageDataHelper paramWifiPhotoImageDataHelper)
  {
    this.dataHelper = paramWifiPhotoImageDataHelper;
  }
  
  /**
   * Calls clean directly, without prepareData first.
   */
  public void run()
  {
    this.dataHelper.dataCenter.clean();
  }
}
