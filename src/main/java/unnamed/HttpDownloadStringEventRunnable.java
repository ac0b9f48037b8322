/*
 * Captures a download id with its file path and size, so that a report of the download's start can
 * be queued and delivered to the listener pack later; nothing is checked or changed before the
 * call.
 */
package unnamed;

import com.dranonia.http.HttpDownload;

public class HttpDownloadStringEventRunnable implements Runnable{

	final HttpDownload.HttpDownloadListenerPack listenerPack;
	final long id;
	final String filePath;
	final long fileSize;
	public HttpDownloadStringEventRunnable(HttpDownload.HttpDownloadListenerPack listenerPack, long _id,String filePath, long fileSize){
		this.listenerPack = listenerPack;
		this.id = _id;
		this.filePath = filePath;
		this.fileSize = fileSize;
	}
	@Override
	public void run() {
		// Calls notifyStart with the captured id, filePath and fileSize.
		listenerPack.notifyStart(id, filePath, fileSize);
	}

}
