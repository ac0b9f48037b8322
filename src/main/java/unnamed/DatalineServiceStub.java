/*
 * Implements the IDatalineService binder on top of the DranoNiaService app runtime. sendSyncMsg
 * returns the remote handler's reply Bundle, or null while no app interface exists. sendAsyncMsg
 * only posts that same call to the worker handler. Its reply is therefore dropped, and the app
 * check happens when the task runs, not when it is posted.
 */
package unnamed;

import android.os.Bundle;

import com.dranonia.app.DatalineAppInterface;
import com.dranonia.ipc.DranoNiaService;

import cooperation.qqdataline.ipc.IDatalineService;

/**
 * The binder the service hands the host: each notification goes to the runtime's remote handler,
 * synchronously with its reply, or later on the service's worker thread.
 */
public class DatalineServiceStub extends IDatalineService.Stub{

	final DranoNiaService service;
	public DatalineServiceStub(DranoNiaService _service){
		this.service = _service;
	}
	@Override
	public Bundle sendSyncMsg(String cmd, Bundle data) {
		DatalineAppInterface app = DranoNiaService.getAppInterface(service);
		if(app == null){
			return null;
		}
		return app.getRemoteHandler().onRemoteActionNotify(cmd, data);
	}
	@Override
	public void sendAsyncMsg(final String cmd, final Bundle data) {
		DranoNiaService.getWorkerHandler(service).post(new Runnable() {
			public void run() {
				sendSyncMsg(cmd, data);
			}
		});
	}

}
