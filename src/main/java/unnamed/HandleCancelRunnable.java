package unnamed;

class HandleCancelRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long session;
	
	HandleCancelRunnable(CheckPCCallbackAdapter _owner, long session){
		this.owner = _owner;
		this.session = session;
	}
	@Override
	public void run() {
		if (owner.file.cancelCallbacks.containsKey( session))
	          owner.file.cancelCallbacks.get( session).onCancel();
	        // Cancel ends the session, so both entries are removed even when no cancel callback
	        // exists.
	        owner.file.cancelCallbacks.remove( Long.valueOf(session));
	        owner.file.downloadListeners.remove( Long.valueOf(session));
	}

}
