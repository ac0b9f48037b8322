package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.litetransfersdk.CheckPCCallback;

/**
 * Adapts SDK callbacks to the MpFile handler; every event except GetSelfUin is re-posted to the UI
 * thread.
 */
public class CheckPCCallbackAdapter implements CheckPCCallback{

	final DataLineHandler_MpFile file;
	final DatalineAppInterface app;
	public CheckPCCallbackAdapter(DataLineHandler_MpFile _file, DatalineAppInterface _app){
		this.file = _file;
		this.app = _app;
	}
	
	@Override
	public void onDownloadProgress(final long session,
			final long uDownProgress, final long uTotalSize) {
		// Arguments are captured in the runnable because it runs after this callback has returned.
		app.runOnUiThread(
				new DownloadProgressRunnable(this, session, uDownProgress, uTotalSize));
	}

	@Override
	public void onDownloadComplete(final long session, final boolean result,
			final int updateCmd, final int updateType, final int isForce) {
		app.runOnUiThread(
				new DownloadCompleteRunnable(this, session, result, updateCmd, updateType, isForce));
	}
	@Override
	public void onDownloadStart(final long session) {
		app.runOnUiThread(
				new DownloadStartRunnable(this, session));
	}
	/**
	 * Answered on the calling thread with no switch to the UI thread.
	 */
	@Override
	public long GetSelfUin() {
		return app.getLongAccountUin();
	}
	@Override
	public void onClearDownloadTask() {
		app.runOnUiThread(new EndCheckPCRunnable(this));
	}
	@Override
	public void onHandleCancel(final long session) {
		app.runOnUiThread(new HandleCancelRunnable(this, session));
	}
	@Override
	public void onProcReply(final long session,final byte[] replyData,final long uBufSize,
			final boolean zipIt) {
		app.runOnUiThread(
				new CheckPCReplyRunnable(this, replyData, zipIt, session, uBufSize));
	}
	/**
	 * The three int arguments are not forwarded; only the event reaches the file sender.
	 */
	@Override
	 public void onChannelDisconnected(int i, int j, int k)
	    {
	        app.runOnUiThread(new DisconnectRunnable(this));
	    }

	@Override
	   public void onSelectChannel(int i)
	   {
		app.runOnUiThread(new ChannelSelectRunnable(this, i));
	   }


	@Override
	public void onHelloSuccess() {
		app.runOnUiThread(new HelloSuccessRunnable(this));
	}


}
