/*
 * Runnable that empties the helper's data center by calling its clear method when run.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

public class ClearDataTask implements Runnable
{
	final WifiPhotoImageDataHelper helper;
	public ClearDataTask(WifiPhotoImageDataHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void run()
	{
		helper.dataCenter.clear();
	}
	
}
