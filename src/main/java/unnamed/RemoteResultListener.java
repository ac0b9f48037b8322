/*
 * Result callback for commands the remote handler sends to the plug-in; it logs the result bundle
 * at color level and changes no state.
 */
package unnamed;

import android.os.Bundle;

import com.dranonia.ipc.DatalineRemoteHandler;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;
import com.tencent.qphone.base.util.QLog;

public class RemoteResultListener implements RemoteResultCallback{

	final DatalineRemoteHandler handler;
	public RemoteResultListener(DatalineRemoteHandler _handler){
		this.handler = _handler;
	}
	@Override
	public void onResult(Bundle result) {
		// Posted commands expect no answer; the reply is only logged.
		if(QLog.isColorLevel()){
			QLog.d("DatalineRemoteHandler", 2, "remote result:" + result);
		}
	}

}
