package unnamed;

class DownloadProgressRunnable  implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long session;
	final long position;
	final long fileSize;
	DownloadProgressRunnable(CheckPCCallbackAdapter _owner, long _session, long _pos, long _total){
		this.owner = _owner;
		this.session= _session;
		this.position = _pos;
		this.fileSize = _total;
	}
	@Override
	public void run() {
		// Progress for a session with no listener is dropped, and nothing is removed.
		if (owner.file.downloadListeners.containsKey( Long.valueOf(session)))
	          owner.file.downloadListeners.get( session).onDownloadProgress(position,  fileSize);
	}

}
