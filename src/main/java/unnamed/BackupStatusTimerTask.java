/*
 * Timer task whose run posts a BackupStatusUpdater to the main looper, so the view update runs on
 * the main thread and not on the Timer's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dranonia.activity.RouterWifiPhotoAlbumBackupActivity;

import java.util.TimerTask;

public class BackupStatusTimerTask extends TimerTask {

	final RouterWifiPhotoAlbumBackupActivity activity;
	/**
	 * Device id taken at creation; the updater compares it with the activity's current one.
	 */
	long savedDin;
	public BackupStatusTimerTask(RouterWifiPhotoAlbumBackupActivity a){
		this.activity = a ;
		savedDin = this.activity.deviceDin;
	}
	
	@Override
	public void run() {
		Looper mainLooper= Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        handler.post(new BackupStatusUpdater(this));
        
	}

	
}
