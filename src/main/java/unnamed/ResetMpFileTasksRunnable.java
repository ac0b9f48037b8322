/*
 * Clears the handler's download listeners and then its cancel callbacks, leaving both collections
 * empty once it returns.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;

public class ResetMpFileTasksRunnable implements Runnable {

	final DataLineHandler_MpFile handler;
	
	public ResetMpFileTasksRunnable(DataLineHandler_MpFile handler){
		this.handler=handler;
	}
	
	@Override
	public void run() {
		handler.downloadListeners.clear();
		handler.cancelCallbacks.clear();
	}
}
