/*
 * Holds every value of one download's completion report and passes them unchanged, in constructor
 * order, to listenerPack.notifyComplete when run. The report can therefore be made by whichever
 * thread or queue executes the runnable.
 */
package unnamed;

import com.dranonia.http.HttpDownload;

public class HttpDownloadCompleteRunnable implements Runnable{

	final HttpDownload.HttpDownloadListenerPack listenerPack;
	final long id;
	final boolean success;
	final long size;
	final int resultCode;
	/**
	 * firstValue and secondValue are not read here, only passed on.
	 */
	final int firstValue;
	final int secondValue;
	final String url;
	final String filePath;
	public HttpDownloadCompleteRunnable(HttpDownload.HttpDownloadListenerPack listenerPack,long _id, boolean success, long size, int resultCode,int fv, int sv, String _url, String filePath){
		this.listenerPack = listenerPack;
		this.id = _id;
		this.success = success;
		this.size = size;
		this.resultCode = resultCode;
		this.firstValue = fv;
		this.secondValue = sv;
		this.url = _url;
		this.filePath = filePath;
	}
	@Override
	public void run() {
		listenerPack.notifyComplete(id, success, size, resultCode, firstValue, secondValue, url, filePath);
	}

}
