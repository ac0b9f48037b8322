/*
 * Callback for the plug-in interface load. It stores the interface, null included, and clears the
 * handler's loading flag. Only a non-null interface goes on to start the proxy service.
 */
package unnamed;

import com.dranonia.ipc.DatalineRemoteHandler;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.pluginsdk.PluginInterfaceHelper;

public class PluginLoadedListener implements PluginInterfaceHelper.OnPluginInterfaceLoadedListener{

	final DatalineRemoteHandler handler;
	public PluginLoadedListener(DatalineRemoteHandler _handler){
		this.handler = _handler;
	}
	@Override
	public void onPluginInterfaceLoaded(PluginInterface pluginInterface) {
		DatalineRemoteHandler.setPluginInterface(handler, pluginInterface);
		DatalineRemoteHandler.setPluginLoading(handler, false);
		// Connected: the proxy-service command is posted, which first sends the queued commands.
		if(pluginInterface != null){
			DatalineRemoteHandler.callMakeSureProxyServiceStart(handler);
		}
	}

}
