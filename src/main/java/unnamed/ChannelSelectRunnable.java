/*
 * When run, passes the selected channel type to the handler's file sender;
 * CheckPCCallbackAdapter.onSelectChannel queues it.
 */
package unnamed;

class ChannelSelectRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final int channel;
	ChannelSelectRunnable(CheckPCCallbackAdapter _owner, int _channel){
		this.owner = _owner;
		this.channel = _channel;
	}
	@Override
	public void run() {
		owner.handler.getFileSender().onSelectChannel(channel);
	}

}
