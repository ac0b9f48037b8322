package unnamed;

import com.dranonia.http.HttpDownload;

/**
 * Captures every completion field at construction, so notifyComplete later receives exactly these
 * values on whichever thread runs this.
 */
public class HttpDownloadCompleteRunnable implements Runnable{

	final HttpDownload.HttpDownloadListenerPack listenerPack;
	final long id;
	final boolean success;
	final long value;
	final int resultCode;
	final int firstValue;
	final int secondValue;
	final String url;
	final String message;
	public HttpDownloadCompleteRunnable(HttpDownload.HttpDownloadListenerPack l,long _id, boolean b, long v, int res,int fv, int sv, String _url, String _message){
		this.listenerPack = l;
		this.id = _id;
		this.success = b;
		this.value = v;
		this.resultCode = res;
		this.firstValue = fv;
		this.secondValue = sv;
		this.url = _url;
		this.message =_message;
	}
	@Override
	public void run() {
		listenerPack.notifyComplete(id, success, value, resultCode, firstValue, secondValue, url, message);
	}

}
