/*
 * Runnable, started by GroupThumbTask, that builds a 157 by 157 thumbnail from the bucket's cover
 * photo. It stores the path under bucket.photoKey through helper.saveThumb and reports it to the
 * observer with the parent task's request id and group key.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpBucketData;
import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpPhotoData;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;

class GroupThumbGenerator implements Runnable
{
	final GroupThumbTask parent;
	final WpPhotoData photo;
	final WpBucketData bucket;
	GroupThumbGenerator(GroupThumbTask parent, WpPhotoData photo, WpBucketData bucket)
	{
		this.parent = parent;
		this.photo = photo;
		this.bucket = bucket;
	}
	@Override
	public void run()
	{
		String thumbPath = FileManagerUtil.createThumbnail(photo.originPath, 157, 157);
		parent.helper.saveThumb(bucket.photoKey, thumbPath);
		// A null path from createThumbnail is reported as an empty string.
		if (thumbPath == null)
		{
			parent.helper.app.getManager().getObserver().OnGetWifiPhotoGroupThumb(parent.requestId, parent.groupKey, "");
		}
		else
		{
			parent.helper.app.getManager().getObserver().OnGetWifiPhotoGroupThumb(parent.requestId, parent.groupKey, thumbPath);
		}


	}
}
