/*
 * Receives callbacks from the lite transfer SDK and forwards each one to the UI thread through the
 * app interface's runOnUiThread. Each callback's arguments are wrapped in a small runnable that
 * keeps a reference to this object, so the runnable can reach the data-line handler. GetSelfUin is
 * the only callback answered on the calling thread, because it returns the account number
 * directly. The runnables read the shared handler and app interface fields, which are final and
 * set once at construction.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.litetransfersdk.CheckPCCallback;

public class CheckPCCallbackImpl implements CheckPCCallback{
	
	final DataLineHandler_MpFile dataLineHandler;
	final DatalineAppInterface appInterface;
	
	public CheckPCCallbackImpl(DataLineHandler_MpFile dataLineHandler,DatalineAppInterface appInterface){
		this.dataLineHandler=dataLineHandler;
		this.appInterface=appInterface;
	}
	
	@Override
    public void onProcReply(long localSocketId, final byte[] reply, final long uBufferSize, final boolean zip) {
		// The reply array is passed along as the same reference and not copied here, so its
		// contents are read later, on the UI thread.
		appInterface.runOnUiThread(new CheckPCReplyRunnable(this, reply, zip, localSocketId, uBufferSize));
	}

	@Override
    public void onDownloadProgress(final long localSocketId, final long uProgress, final long uTotal) {
		appInterface.runOnUiThread(new DownloadProgressRunnable(this, localSocketId, uProgress, uTotal));
	}

	@Override
    public void onDownloadComplete(final long localSocketId, final boolean bComplete, final int kBezelId, final int errCode, final int errSubCode) {
		appInterface.runOnUiThread(new DownloadCompleteRunnable(this, localSocketId, bComplete, kBezelId, errCode, errSubCode));
	}

	@Override
    public void onDownloadStart(final long localSocketId) {
		appInterface.runOnUiThread(new DownloadStartRunnable(this, localSocketId));
	}

	@Override
    public long GetSelfUin() {
        // Answered synchronously because the SDK needs a return value here; there is no hop to the
        // UI thread.
        return appInterface.getLongAccountUin();
    }

	@Override
    public void onClearDownloadTask() {
		appInterface.runOnUiThread(new ClearDownloadTaskRunnable(this));
	}

	@Override
    public void onChannelDisconnected(int channelId, int channelType, int switchType) {
		appInterface.runOnUiThread(new ChannelDisconnectedRunnable(this));
	}

	@Override
    public void onSelectChannel(final int channelId) {
		appInterface.runOnUiThread(new SelectChannelRunnable(this, channelId));
	}

	@Override
    public void onHelloSuccess() {
		appInterface.runOnUiThread(new HelloSuccessRunnable(this));
	}

	@Override
    public void onHandleCancel(final long localSocketId) {
		appInterface.runOnUiThread(new HandleCancelRunnable(this, localSocketId));
	}
}
