/*
 * TimerTask that calls the wifi-photo handler's poll each time its timer fires, on the timer's
 * background thread rather than the UI thread.
 */
package unnamed;

import com.dranonia.app.DataLineHandler_WifiPhoto;

import java.util.TimerTask;

public class WifiPhotoPollTask extends TimerTask {
  
	final DataLineHandler_WifiPhoto photoHandler;
	
	public WifiPhotoPollTask(DataLineHandler_WifiPhoto photoHandler){
		this.photoHandler=photoHandler;
	}
	
	public void run() {
		photoHandler.poll();
	}
}
