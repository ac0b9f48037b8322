package unnamed;

class DownloadStartRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long session;
	
	DownloadStartRunnable(CheckPCCallbackAdapter _owner, long session){
		this.owner = _owner;
		this.session = session;
	}
	@Override
	public void run() {
		// Start only notifies; the session stays registered for later events.
		if (owner.file.downloadListeners.containsKey( session))
            owner.file.downloadListeners.get( session).onDownloadStart();
          
	}

}
