/*
 * Carries one command bundle to the handler's postInvokeRemoteCmd when run. The bundle is held as
 * given, so changes made to it before the run are sent too.
 */
package unnamed;

import android.os.Bundle;

import com.dranonia.ipc.DatalineRemoteHandler;

public class PostBundleRunnable implements Runnable{

	final DatalineRemoteHandler handler;
	final Bundle bundle;
	public PostBundleRunnable(DatalineRemoteHandler _handler, Bundle _bundle){
		this.handler = _handler;
		this.bundle = _bundle;
	}
	@Override
	public void run() {
		// On the main thread now: queued if the host is still not connected, sent otherwise.
		handler.postInvokeRemoteCmd(bundle);
	}

}
