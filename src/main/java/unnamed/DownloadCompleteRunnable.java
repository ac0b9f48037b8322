/*
 * Delivers one task's completion to its download listener, then drops the task from both handler
 * maps so later events for that id are ignored.
 */
package unnamed;

class DownloadCompleteRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long taskId;
	final boolean success;
	final int resultCode;
	/**
	 * Holds the callback's extraCode; secondValue holds its channelType.
	 */
	final int firstValue;
	final int secondValue;
	
	DownloadCompleteRunnable(CheckPCCallbackAdapter _owner, long _taskId,
			boolean _success, int _result, int _fvalue, int _svalue){
		this.owner = _owner;
		this.taskId = _taskId;
		this.success = _success;
		this.resultCode = _result;
		this.firstValue = _fvalue;
		this.secondValue = _svalue;
	}
	@Override
	public void run() {
		if (owner.handler.downloadListeners.containsKey( taskId))
	          owner.handler.downloadListeners.get( taskId).onDownloadComplete( success,  resultCode,  firstValue,  secondValue);
	        // The task is removed even when no listener was registered.
	        owner.handler.downloadListeners.remove( Long.valueOf(taskId));
	        owner.handler.cancelCallbacks.remove( Long.valueOf(taskId));
	}

}
