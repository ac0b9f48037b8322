/*
 * Reports a channel disconnect to the handler's file sender; no reason or error code reaches it.
 */
package unnamed;

class DisconnectRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	
	DisconnectRunnable(CheckPCCallbackAdapter _owner){
		this.owner = _owner;
	}
	@Override
	public void run() {
		owner.handler.getFileSender().onDisconnected();
      
	}

}
