/*
 * Forwards the hello-success event to the handler's file sender when run.
 */
package unnamed;

class HelloSuccessRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	
	HelloSuccessRunnable(CheckPCCallbackAdapter _owner){
		this.owner  = _owner;
	}
	@Override
	public void run() {
		owner.handler.getFileSender().onHelloSuccess();
	}

}
