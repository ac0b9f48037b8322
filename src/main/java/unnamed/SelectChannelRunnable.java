/*
 * Carries a channel id from an SDK callback to the UI thread and passes it there to the transfer
 * SDK's selectChannel.
 */
package unnamed;

class SelectChannelRunnable implements Runnable {

	final CheckPCCallbackImpl callback;
	/**
	 * Final, so the id captured when the callback fired is the one that gets applied.
	 */
	final int channelId;

	SelectChannelRunnable(CheckPCCallbackImpl callback, int channelId) {
		this.callback = callback;
		this.channelId = channelId;
	}

	@Override
	public void run() {
		callback.dataLineHandler.getTransferSdk().selectChannel(channelId);
	}

}
