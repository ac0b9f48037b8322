/*
 * Runs on the UI thread and, when the handler has a check-PC wrapper, ends that wrapper for exit
 * from the mp-file flow.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;

class ClearDownloadTaskRunnable implements Runnable {

	final CheckPCCallbackImpl callback;
	
	ClearDownloadTaskRunnable(CheckPCCallbackImpl callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		
		// When the handler has no wrapper, nothing happens.
		if (DataLineHandler_MpFile.getCheckPCWrapper(callback.dataLineHandler) != null)
      	  {
			DataLineHandler_MpFile.getCheckPCWrapper(callback.dataLineHandler).endCheckPCWrapperForExitMpFile();
      	  }
	}

}
