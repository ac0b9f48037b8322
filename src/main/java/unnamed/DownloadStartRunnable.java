/*
 * Tells a task's download listener that the transfer has started. It does nothing when the id has
 * no listener and leaves both maps as they are.
 */
package unnamed;

class DownloadStartRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long taskId;
	
	DownloadStartRunnable(CheckPCCallbackAdapter _owner, long taskId){
		this.owner = _owner;
		this.taskId = taskId;
	}
	@Override
	public void run() {
		if (owner.handler.downloadListeners.containsKey( taskId))
            owner.handler.downloadListeners.get( taskId).onDownloadStart();
          
	}

}
