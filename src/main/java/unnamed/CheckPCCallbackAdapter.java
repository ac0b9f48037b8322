/*
 * Receives CheckPCCallback events from the transfer library and wraps each one, with its
 * arguments, in a small Runnable handed to app.runOnUiThread. The handler's per-task listener maps
 * and its file sender are then used only from those runnables, not inside the callback. Task
 * events are keyed by task id in the handler's maps; channel and hello events go to the file
 * sender. GetSelfUin is the only method that answers directly.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.litetransfersdk.CheckPCCallback;

public class CheckPCCallbackAdapter implements CheckPCCallback{

	final DataLineHandler_MpFile handler;
	final DatalineAppInterface app;
	public CheckPCCallbackAdapter(DataLineHandler_MpFile _handler, DatalineAppInterface _app){
		this.handler = _handler;
		this.app = _app;
	}
	
	@Override
	public void onDownloadProgress(final long taskId,
			final long uDownProgress, final long uTotalSize) {
		app.runOnUiThread(
				new DownloadProgressRunnable(this, taskId, uDownProgress, uTotalSize));
	}

	@Override
	public void onDownloadComplete(final long taskId, final boolean success,
			final int errorCode, final int extraCode, final int channelType) {
		app.runOnUiThread(
				new DownloadCompleteRunnable(this, taskId, success, errorCode, extraCode, channelType));
	}
	@Override
	public void onDownloadStart(final long taskId) {
		app.runOnUiThread(
				new DownloadStartRunnable(this, taskId));
	}
	@Override
	public long GetSelfUin() {
		return app.getLongAccountUin();
	}
	@Override
	public void onClearDownloadTask() {
		app.runOnUiThread(new EndCheckPCRunnable(this));
	}
	@Override
	public void onHandleCancel(final long taskId) {
		app.runOnUiThread(new HandleCancelRunnable(this, taskId));
	}
	@Override
	public void onProcReply(final long taskId,final byte[] replyData,final long uBufSize,
			final boolean zipIt) {
		// The arguments are reordered to match the runnable's constructor: data, zip flag, task
		// id, then buffer size.
		app.runOnUiThread(
				new CheckPCReplyRunnable(this, replyData, zipIt, taskId, uBufSize));
	}
	@Override
	 public void onChannelDisconnected(int channelType, int reason, int errorCode)
	    {
	        // The channel type, reason and error code are not passed on.
	        app.runOnUiThread(new DisconnectRunnable(this));
	    }

	@Override
	   public void onSelectChannel(int channelType)
	   {
		app.runOnUiThread(new ChannelSelectRunnable(this, channelType));
	   }


	@Override
	public void onHelloSuccess() {
		app.runOnUiThread(new HelloSuccessRunnable(this));
	}


}
