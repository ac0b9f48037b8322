package unnamed;

import com.dranonia.http.HttpDownload;

public class HttpDownloadStringEventRunnable implements Runnable{

	final HttpDownload.HttpDownloadListenerPack listenerPack;
	final long id;
	final String text;
	final long value;
	public HttpDownloadStringEventRunnable(HttpDownload.HttpDownloadListenerPack l, long _id,String text, long value){
		this.listenerPack = l;
		this.id = _id;
		this.text = text;
		this.value = value;
	}
	@Override
	public void run() {
		// Calls notifyStart with the captured id, text and value.
		listenerPack.notifyStart(id, text, value);
	}

}
