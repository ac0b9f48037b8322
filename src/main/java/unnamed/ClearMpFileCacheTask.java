/*
 * Does the same as ClearMpFileCacheRunnable: it clears both per-task maps of the handler, so
 * pending tasks get no further download or cancel events.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;

public class ClearMpFileCacheTask implements Runnable{

	final DataLineHandler_MpFile handler;
	public ClearMpFileCacheTask(DataLineHandler_MpFile _handler){
		handler = _handler;
	}
	@Override
	public void run() {
		 handler.downloadListeners.clear();
         handler.cancelCallbacks.clear();
	}

}
