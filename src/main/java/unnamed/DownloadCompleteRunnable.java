package unnamed;

class DownloadCompleteRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final long session;
	final boolean success;
	final int resultCode;
	final int firstValue;
	final int secondValue;
	
	DownloadCompleteRunnable(CheckPCCallbackAdapter _owner, long _session,
			boolean _success, int _result, int _fvalue, int _svalue){
		this.owner = _owner;
		this.session = _session;
		this.success = _success;
		this.resultCode = _result;
		this.firstValue = _fvalue;
		this.secondValue = _svalue;
	}
	@Override
	public void run() {
		// Completion ends the session.
		if (owner.file.downloadListeners.containsKey( session))
	          owner.file.downloadListeners.get( session).onDownloadComplete( success,  resultCode,  firstValue,  secondValue);
	        // These removals run whether or not a listener was found; only the call above is
	        // guarded.
	        owner.file.downloadListeners.remove( Long.valueOf(session));
	        owner.file.cancelCallbacks.remove( Long.valueOf(session));
	}

}
