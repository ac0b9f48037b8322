/*
 * Forwards the network layer's Wi-Fi gained and Wi-Fi lost events to the matching remote handler
 * methods.
 */
package unnamed;

import com.dranonia.ipc.DatalineRemoteHandler;
import com.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;

public class NetInfoHandler implements INetInfoHandler{

	final DatalineRemoteHandler handler;
	public NetInfoHandler(DatalineRemoteHandler _handler){
		this.handler = _handler;
	}
	@Override
	public void onNetToWifi() {
		handler.onWifiConnected();
	}
	@Override
	public void onNetWifiLost() {
		handler.onWifiLost();
	}

}
