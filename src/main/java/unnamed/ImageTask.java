/*
 * Runnable that answers an image request through the observer's OnGetWifiPhotoImage, passing the
 * requestId, the key, the thumbnail flag, and either status 0 with a path or status 1 with an
 * empty string. After helper.prepare it looks the key up in photoMap. For thumbnails it reuses an
 * existing thumbnail file or hands off to ImageThumbGenerator, which reads this task's fields to
 * report. For originals it reports originPath.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpPhotoData;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

public class ImageTask implements Runnable
{
	final WifiPhotoImageDataHelper helper;
	/**
	 * Chooses the branch in run and is passed back unchanged in every callback.
	 */
	final boolean thumbnail;
	final String imageKey;
	final long requestId;
	
	public ImageTask(WifiPhotoImageDataHelper helper, boolean thumbnail, String imageKey, long requestId)
	{
		this.helper = helper;
		this.thumbnail = thumbnail;
		this.imageKey = imageKey;
		this.requestId = requestId;
	}
	
	@Override
	public void run()
	{
		helper.prepare();
		if (thumbnail)
		{


			if (!helper.dataCenter.photoMap.containsKey(imageKey))
			{
				helper.app.getManager().getObserver().OnGetWifiPhotoImage(requestId, imageKey, thumbnail, 1, "");
			}
			else
			{
				WpPhotoData photo = helper.dataCenter.photoMap.get(imageKey);
				if (photo.thumbPath != null && new File(photo.thumbPath).exists())
				{
					helper.app.getManager().getObserver().OnGetWifiPhotoImage(requestId, imageKey, thumbnail, 0, photo.thumbPath);
				}
				else
				{
					// No cached thumbnail yet: build it on a separate thread
					new Thread(new ImageThumbGenerator(this, photo)).start();
				}
			}
		}
		else
		{
			if (!helper.dataCenter.photoMap.containsKey(imageKey))
			{
				helper.app.getManager().getObserver().OnGetWifiPhotoImage(requestId, imageKey, thumbnail, 1, "");
				// Returning here keeps a missing key from reaching photoMap.get below.
				return;
			}
			WpPhotoData photo = helper.dataCenter.photoMap.get(imageKey);
			if (!new File(photo.originPath).exists())
			{
				if (QLog.isColorLevel())
				{
					QLog.d("wifiphoto", 2, "handleImageOrigin not found the Image File");
				}
			}
			else if (photo.thumbPath == null)
			{
				helper.app.getManager().getObserver().OnGetWifiPhotoImage(requestId, imageKey, thumbnail, 1, "");
			}
			else
			{
				helper.app.getManager().getObserver().OnGetWifiPhotoImage(requestId, imageKey, thumbnail, 0, photo.originPath);
			}
		}
		
	}
	
	
}
