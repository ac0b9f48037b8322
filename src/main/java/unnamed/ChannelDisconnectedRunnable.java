/*
 * Posted to the UI thread when the channel drops; it tells the handler's transfer SDK object that
 * it is disconnected.
 */
package unnamed;

class ChannelDisconnectedRunnable implements Runnable {

	final CheckPCCallbackImpl callback;

	ChannelDisconnectedRunnable(CheckPCCallbackImpl callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.dataLineHandler.getTransferSdk().disconnected();
	}

}
