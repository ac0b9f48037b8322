/*
 * TimerTask that, when its timer fires, hands the timeout check to the main looper through a
 * BackupTimeoutRunnable, since a Timer runs tasks on its own background thread and the check
 * touches views.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dranonia.activity.RouterWifiPhotoAlbumBackupActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.TimerTask;

public class BackupTimeoutTask extends TimerTask {
   
	final RouterWifiPhotoAlbumBackupActivity activity;
	long deviceDin;
	
	public BackupTimeoutTask(RouterWifiPhotoAlbumBackupActivity activity){
		this.activity=activity;
		// The device id is copied at construction, so the later check can tell whether the screen
		// has moved on to another device.
		deviceDin=activity.deviceDin;
	}
	
	@Override
	public void run() {

		PreciseLogCat_raven.a().a(this,"mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAT46vBcORxAzIv3mZOhVBrB4+Dv4rGxMPKdMDsEFg0d6xFHR33gBRrrOxDi1lPOie52EUYNUKZtrSubsKbrJgVfMUbHKrspFDQ==");
		Looper looper=Looper.getMainLooper();
		Handler handler=new Handler(looper);
		// A new Handler on the main looper is made for each run; post queues the runnable on the
		// UI thread.
		handler.post(new BackupTimeoutRunnable(this));
	}
}
