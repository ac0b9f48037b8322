/*
 * Click handler for the backup screen that works directly on fields of the activity it is built
 * with: the app's router handler, the toast view, the timeout timer and the device id. Opening the
 * chooser also drops the activity's pending timeout timer, and the chooser's result returns to the
 * activity with request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dranonia.activity.RouterWifiPhotoAlbumBackupActivity;
import com.dranonia.activity.RouterWifiPhotoAlbumChooseActivity;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * Opens the album chooser for the current device. While the router client is uploading,
 * it shows a toast under the title bar instead.
 */
public class BackupActivityClickListener implements View.OnClickListener{
   
	final RouterWifiPhotoAlbumBackupActivity activity;
	
	public BackupActivityClickListener(RouterWifiPhotoAlbumBackupActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		
		PreciseLogCat_raven.a().a(this,"mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAdzOaG/7oLu8QxmumP6/1oMtgmhisTMmbmWJfCvThuPjJuPTXFHGEG4X6w+20nlFL6iAxcojit0UAqRI5x4UOgaeK8D8/jFUvQ==");
		// The client may be null; then the upload check is skipped and the chooser still opens.
		RouterWifiPhotoHttpClient httpClient=activity.app.getQQRouterHandler().getWifiPhotoClient();
		if(httpClient!=null&&httpClient.isUploading()) {	
			activity.toast.setText(2131362391);
			activity.toast.setVisibility(View.VISIBLE);
			activity.toast.setTopOffset(activity.getTitleBarHeight());
			return;
		}
		// Timer.cancel discards any task still scheduled on it, purge removes cancelled tasks from
		// its queue, and setting the field to null leaves the activity with no pending timer.
		if(activity.timeoutTimer!=null) {
			activity.timeoutTimer.cancel();
			activity.timeoutTimer.purge();
			activity.timeoutTimer=null;
		}
		Intent intent=new Intent(activity,RouterWifiPhotoAlbumChooseActivity.class);
		// The chooser receives the current device id under the "device_din" key.
		intent.putExtra("device_din", activity.deviceDin);
		activity.startActivityForResult(intent, 0);
	}
}
