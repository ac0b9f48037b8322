/*
 * Runs for onClearDownloadTask: ends the handler's check-PC wrapper through
 * endCheckPCWrapperForExitMpFile, and does nothing when getCheckPCWrapper returns null.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;

class EndCheckPCRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	EndCheckPCRunnable(CheckPCCallbackAdapter _owner){
		this.owner = _owner;
	}
	@Override
	public void run() {
		if (DataLineHandler_MpFile.getCheckPCWrapper( owner.handler) != null)
            DataLineHandler_MpFile.getCheckPCWrapper( owner.handler).endCheckPCWrapperForExitMpFile();
	}

}
