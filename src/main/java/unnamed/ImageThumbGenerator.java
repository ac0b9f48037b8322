/*
 * Runnable, started by ImageTask, that builds a 157 by 157 thumbnail from the photo's original
 * file and saves its path under the parent's imageKey through helper.saveThumb. It then reports
 * status 0 with the path, or status 1 with an empty string when createThumbnail returns null.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpPhotoData;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;

class ImageThumbGenerator implements Runnable
{
	final ImageTask parent;
	final WpPhotoData photo;
	ImageThumbGenerator(ImageTask parent, WpPhotoData photo)
	{
		this.parent = parent;
		this.photo = photo;
	}
	
	@Override
	public void run()
	{
		String thumbPath = FileManagerUtil.createThumbnail(photo.originPath, 157, 157);
		parent.helper.saveThumb(parent.imageKey, thumbPath);
		if (thumbPath == null)
		{
			parent.helper.app.getManager().getObserver().OnGetWifiPhotoImage(parent.requestId, parent.imageKey, parent.thumbnail, 1, "");
		}
		else
		{
			parent.helper.app.getManager().getObserver().OnGetWifiPhotoImage(parent.requestId, parent.imageKey, parent.thumbnail, 0, thumbPath);
		}
	}
}
