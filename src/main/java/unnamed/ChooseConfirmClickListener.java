/*
 * Confirms the selection by returning the activity's own intent with result code -1 (RESULT_OK) to
 * the activity that started it for a result, then finishes.
 */
package unnamed;

import android.view.View;

import com.dranonia.activity.RouterWifiPhotoAlbumChooseActivity;

public class ChooseConfirmClickListener implements View.OnClickListener {

	final RouterWifiPhotoAlbumChooseActivity activity;
	public ChooseConfirmClickListener(RouterWifiPhotoAlbumChooseActivity _activity){
		this.activity = _activity;
	}
	@Override
	public void onClick(View v) {
		activity.setResult(-1, activity.getIntent());
        activity.finish();
	}

}
