/*
 * Runs a task's cancel callback if one is registered, then removes the id from both maps, so no
 * later progress or completion reaches its download listener.
 */
package unnamed;

class HandleCancelRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long taskId;
	
	HandleCancelRunnable(CheckPCCallbackAdapter _owner, long taskId){
		this.owner = _owner;
		this.taskId = taskId;
	}
	@Override
	public void run() {
		if (owner.handler.cancelCallbacks.containsKey( taskId))
	          owner.handler.cancelCallbacks.get( taskId).onCancel();
	        owner.handler.cancelCallbacks.remove( Long.valueOf(taskId));
	        owner.handler.downloadListeners.remove( Long.valueOf(taskId));
	}

}
