/*
 * Runnable that, after helper.prepare, sets the thumbPath of the photoMap entry for imageKey to
 * filePath; an unknown key is ignored.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

public class UpdatePhotoPathTask implements Runnable
{
	final WifiPhotoImageDataHelper helper;
	final String imageKey;
	final String filePath;
	public UpdatePhotoPathTask(WifiPhotoImageDataHelper helper, String imageKey, String filePath)
	{
		this.helper = helper;
		this.imageKey = imageKey;
		this.filePath = filePath;
	}
	
	@Override
	public void run()
	{
		helper.prepare();
		if (helper.dataCenter.photoMap.containsKey(imageKey))
		{
			// Later ImageTask and GroupThumbTask runs reuse this path only when the file exists.
			helper.dataCenter.photoMap.get(imageKey).thumbPath = filePath;
		}
	}
	
	
}
