/*
 * Broadcast receiver whose every delivery makes the remote handler cancel its tasks; neither the
 * context nor the intent is read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranonia.ipc.DatalineRemoteHandler;

public class LogoutReceiver extends BroadcastReceiver{

	final DatalineRemoteHandler handler;
	public LogoutReceiver(DatalineRemoteHandler _handler){
		this.handler = _handler;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every action of the filter means the account is leaving.
		handler.onLogoutCancelTasks();
	}

}
