/*
 * Captures a download id, the current position and the total size, and passes them to
 * listenerPack.notifyProgress when run, so a progress report can be queued and delivered later.
 */
package unnamed;

import com.dranonia.http.HttpDownload;

public class HttpDownloadProgressEventRunnable implements Runnable{

	final HttpDownload.HttpDownloadListenerPack listenerPack;
	final long id;
	final long position;
	final long fileSize;
	public HttpDownloadProgressEventRunnable(HttpDownload.HttpDownloadListenerPack listenerPack, long id, long pos, long total){
		this.listenerPack = listenerPack;
		this.id = id;
		this.position = pos;
		this.fileSize = total;
	}
	@Override
	public void run() {
		listenerPack.notifyProgress(id, position, fileSize);
	}

}
