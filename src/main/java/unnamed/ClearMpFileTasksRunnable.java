/*
 * Empties the handler's download listener collection and then its cancel callback collection,
 * dropping every registered entry in one step.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;

public class ClearMpFileTasksRunnable implements Runnable {

	final DataLineHandler_MpFile handler;
	
	public ClearMpFileTasksRunnable(DataLineHandler_MpFile handler){
		this.handler=handler;
	}
	
	@Override
	public void run() {
		handler.downloadListeners.clear();
		handler.cancelCallbacks.clear();
	}
}
