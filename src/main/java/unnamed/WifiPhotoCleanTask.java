/*
 * Runs the data center's clean on whichever thread executes this task, and does not call
 * prepareData first.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

public class WifiPhotoCleanTask
  implements Runnable
{
  final WifiPhotoImageDataHelper dataHelper;
  
  public WifiPhotoCleanTask(WifiPhotoImageDataHelper dataHelper)
  {
    this.dataHelper = dataHelper;
  }
  
  public void run()
  {
    this.dataHelper.dataCenter.clean();
  }
}
