/*
 * TimerTask that calls handler.refresh each time the Timer fires it, on the Timer's thread rather
 * than the main thread.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_WifiPhoto;

import java.util.TimerTask;

public class WifiPhotoRefreshTask extends TimerTask{

	final DataLineHandler_WifiPhoto handler;
	public WifiPhotoRefreshTask(DataLineHandler_WifiPhoto handler){
		this.handler = handler;
	}
	@Override
	public void run() {
		handler.refresh();
	}

}
