/*
 * Forwards a task's position and total size to its download listener. Events that arrive after the
 * task was completed, cancelled or cleared find no entry and are dropped; the map is not changed.
 */
package unnamed;

class DownloadProgressRunnable  implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long taskId;
	final long position;
	final long fileSize;
	DownloadProgressRunnable(CheckPCCallbackAdapter _owner, long _taskId, long _pos, long _total){
		this.owner = _owner;
		this.taskId= _taskId;
		this.position = _pos;
		this.fileSize = _total;
	}
	@Override
	public void run() {
		if (owner.handler.downloadListeners.containsKey( Long.valueOf(taskId)))
	          owner.handler.downloadListeners.get( taskId).onDownloadProgress(position,  fileSize);
	}

}
