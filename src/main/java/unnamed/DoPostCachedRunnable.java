/*
 * Runnable that makes the handler send its queued remote commands when a looper runs it.
 */
package unnamed;

import com.dranonia.ipc.DatalineRemoteHandler;

public class DoPostCachedRunnable implements Runnable{

	final DatalineRemoteHandler handler;
	public DoPostCachedRunnable(DatalineRemoteHandler _handler){
		this.handler = _handler;
	}
	@Override
	public void run() {
		handler.doPostCachedRemoteCmd();
	}

}
