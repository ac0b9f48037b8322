/*
 * Runnable that deletes one photo entry's files and reports the outcome through the observer's
 * OnDelWifiPhotoImage callback with the request id. It calls helper.prepare first, then looks the
 * key up in the data center's photoMap. An unknown key reports false at once; otherwise the
 * original file and its media store rows are removed, then the thumbnail file.
 */
package unnamed;

import android.provider.MediaStore;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpPhotoData;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;
import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;

public class DeleteImageTask implements Runnable
{
	final WifiPhotoImageDataHelper helper;
	final String imageKey;
	final long requestId;
	public DeleteImageTask(WifiPhotoImageDataHelper helper, String imageKey, long requestId)
	{
		this.helper = helper;
		this.imageKey = imageKey;
		this.requestId = requestId;
	}
	
	@Override
	public void run()
	{
		// Stays true when the original file is already absent; only a null originPath or a failed
		// delete clears it.
		boolean success = true;
		helper.prepare();
		if (!helper.dataCenter.photoMap.containsKey(imageKey))
		{
			helper.app.getManager().getObserver().OnDelWifiPhotoImage(requestId, imageKey, false);
		}
		else
		{
			WpPhotoData photo = helper.dataCenter.photoMap.get(imageKey);
			if (photo.originPath != null)
			{
				File file = new File(photo.originPath);
				if (file.exists())
				{
					boolean ret = file.delete();
					if (ret)
					{
						// Remove the deleted file from the media store as well
						BaseApplicationImpl.getContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{photo.originPath});
						// The same path is also deleted from the video table, so a matching row of
						// either kind is removed.
						BaseApplicationImpl.getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{photo.originPath});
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
			if (photo.thumbPath != null)
			{
				File file = new File(photo.thumbPath);
				if (file.exists())
				{
					// The result of this delete is not checked, so the thumbnail never affects the
					// reported success.
					file.delete();
				}
			}
			
			helper.app.getManager().getObserver().OnDelWifiPhotoImage(requestId, imageKey, success);
		}
		
		
	}
}
