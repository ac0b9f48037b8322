/*
 * Handles the backup button. While the router photo client is uploading, it only shows a tip
 * toast; otherwise it stops the status timer and opens the album chooser for the same device with
 * request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dranonia.activity.RouterWifiPhotoAlbumBackupActivity;
import com.dranonia.activity.RouterWifiPhotoAlbumChooseActivity;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;

public class BackupClickListener implements View.OnClickListener{

	final RouterWifiPhotoAlbumBackupActivity activity;
	public BackupClickListener(RouterWifiPhotoAlbumBackupActivity a){
			super();
			this.activity = a;
	}
	@Override
	public void onClick(View v) {
		boolean b = true;
        RouterWifiPhotoHttpClient c = ((RouterWifiPhotoAlbumBackupActivity)activity).app.getRouterWifiPhotoHandler().getHttpClient();
        // A missing HTTP client counts as not uploading.
        if(c == null || !c.isUploading()) {
            b = false;
        }

        if(b) {
            activity.tipToast.setText(2131559028);
            activity.tipToast.setType(0);
            activity.tipToast.show(activity.getTitleBarHeight());
            return;
        }
        // Stops pending status refreshes before leaving this screen, then clears the field so it
        // no longer points at the cancelled timer.
        if(activity.statusTimer != null) {
            activity.statusTimer.cancel();
            activity.statusTimer.purge();
            activity.statusTimer = null;
        }
        Intent intent = new Intent(activity, RouterWifiPhotoAlbumChooseActivity.class);
        intent.putExtra("device_din", activity.deviceDin);
        activity.startActivityForResult(intent, 0);
        return;
		
	}

}
