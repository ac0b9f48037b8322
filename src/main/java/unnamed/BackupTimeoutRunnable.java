/*
 * Runs on the main thread after a backup timeout and changes the status text and action button
 * label only when the screen is still in the expected state.
 */
package unnamed;

import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.tencent.mobileqq.PreciseLogCat_raven;

class BackupTimeoutRunnable implements Runnable {

	final BackupTimeoutTask task;
	
	BackupTimeoutRunnable(BackupTimeoutTask task){
		this.task=task;
	}
	
	@Override
	public void run() {

		PreciseLogCat_raven.a().a(this,"mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAT46vBcORxAzIv3mZOhVBrB4+Dv4rGxMPKdMDsEFg0d6xFHR33gBRrrOxDi1lPOie52EUYNUKZtrSubsKbrJgVcuhpXJmxi71uAIgrT1vsqhg3eTIPj2nCM=");
		// Three checks: the button still shows the given label, the screen still shows the device
		// the task was made for, and that device's task state is STATE_WAITING. The state map is
		// keyed by the id as a decimal string; a missing entry makes intValue throw a
		// NullPointerException.
		if(task.activity.actionButton.getText().equals(task.activity.getString(2131362382))
			&&task.deviceDin==task.activity.deviceDin&&task.activity.app.getQQRouterHandler().getWifiPhotoClient().taskStates.get(String.valueOf(task.activity.deviceDin)).intValue()==RouterWifiPhotoHttpClient.STATE_WAITING) {
			task.activity.statusText.setText(2131362376);
			task.activity.actionButton.setText(2131362380);
		}
	}
}
