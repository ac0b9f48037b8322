/*
 * Captures an outgoing request, its service response and the payload bytes, and hands all three
 * unchanged to handler.handleReceivedMsg when run, so the handling can be queued instead of done
 * in the caller.
 */
package unnamed;

import com.dranonia.app.DranoNiaHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

public class ServiceMsgHandleRunnable implements Runnable{

	final DranoNiaHandler handler;
	final ToServiceMsg toMsg;
	final FromServiceMsg fromMsg;
	final byte[] data;
	public ServiceMsgHandleRunnable(DranoNiaHandler _handler, ToServiceMsg _toMsg,FromServiceMsg _fromMsg,byte[] _data){
		this.handler = _handler;
		this.toMsg = _toMsg;
		this.fromMsg = _fromMsg;
		this. data = _data;
	}
	@Override
	public void run() {
		handler.handleReceivedMsg(toMsg, fromMsg, data);
	}

}
