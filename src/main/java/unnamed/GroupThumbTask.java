/*
 * Runnable that answers a group thumbnail request: after helper.prepare it finds the bucket by
 * groupKey, then the bucket's cover photo by photoKey in photoMap. A missing bucket or photo
 * reports an empty path through OnGetWifiPhotoGroupThumb. An existing thumbnail file is reported
 * directly; otherwise GroupThumbGenerator creates one and reports it later.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpBucketData;
import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpPhotoData;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

import java.io.File;

public class GroupThumbTask implements Runnable
{
	final WifiPhotoImageDataHelper helper;
	final String groupKey;
	final long requestId;
	public GroupThumbTask(WifiPhotoImageDataHelper helper, String groupKey, long requestId)
	{
		this.helper = helper;
		this.groupKey = groupKey;
		this.requestId = requestId;
	}
	
	@Override
	public void run()
	{
		helper.prepare();
		
		
		
		if (!helper.dataCenter.bucketMap.containsKey(groupKey))
		{
			helper.app.getManager().getObserver().OnGetWifiPhotoGroupThumb(requestId, groupKey, "");
		}
		else
		{
			WpBucketData bucket = helper.dataCenter.bucketMap.get(groupKey);
			if (bucket != null)
			{
				if (!helper.dataCenter.photoMap.containsKey(bucket.photoKey))
				{
					helper.app.getManager().getObserver().OnGetWifiPhotoGroupThumb(requestId, groupKey, "");
				}
				else
				{
					WpPhotoData photo = helper.dataCenter.photoMap.get(bucket.photoKey);
					// A recorded thumbPath is used only if the file still exists on disk, so a
					// thumbnail that has been deleted is built again.
					if (photo.thumbPath != null && new File(photo.thumbPath).exists())
					{
						helper.app.getManager().getObserver().OnGetWifiPhotoGroupThumb(requestId, groupKey, photo.thumbPath);
					}
					else
					{
						// No cached thumbnail yet: build it on a separate thread
						new Thread(new GroupThumbGenerator(this, photo, bucket)).start();
					}
				}
			}
		}
	}
	
	
}
