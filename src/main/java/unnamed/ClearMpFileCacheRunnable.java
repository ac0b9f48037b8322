/*
 * Empties the handler's download-listener and cancel-callback maps, dropping every registered task
 * without calling any of them.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;

public class ClearMpFileCacheRunnable implements Runnable{

	final DataLineHandler_MpFile handler;
	public ClearMpFileCacheRunnable(DataLineHandler_MpFile h){
		handler = h;
	}
	@Override
	public void run() {
		 handler.downloadListeners.clear();
         handler.cancelCallbacks.clear();
	}

}
