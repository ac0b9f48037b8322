/*
 * Turns a reply buffer into text, gunzipping it when flagged, and gives it to the task's download
 * listener. It then removes the task from both handler maps.
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

class CheckPCReplyRunnable implements Runnable{

	final CheckPCCallbackAdapter owner;
	final byte[] data;
	final boolean compressed;
	final long taskId;
	final long bufferSize;
	CheckPCReplyRunnable(CheckPCCallbackAdapter _owner, byte[] _data, boolean _compressed, long _taskId, long _bufferSize){
		this.owner = _owner;
		this.data = _data;
		this.compressed = _compressed;
		this.taskId = _taskId;
		this.bufferSize = _bufferSize;
	}
	@Override
	public void run() {
		// A null or empty buffer returns early and leaves the task's listener and cancel callback
		// registered.
		if ((data == null) || (data.length == 0))
        {
          QLog.d("[MPFile]DataLineHandler_MpFile", 2, new StringBuilder().append("SendCheckPCReply return null!!").toString());
          return;
        }
        String res = "";
        if (compressed) {
          try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            GZIPInputStream is = new GZIPInputStream(bais);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            StringBuilder buffer = new StringBuilder();
            // readLine drops line terminators, so a reply of "a\nb" becomes "ab".
            while ((res = br.readLine()) != null) {
              buffer.append(res);
            }
            res = buffer.toString();
            br.close();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
        else {
          // Decodes with the platform default charset.
          res = new String(data);
        }

        if (owner.handler.downloadListeners.containsKey(Long.valueOf(taskId))) {
          owner.handler.downloadListeners.get(Long.valueOf(taskId)).onReply(  res);
        }

        // Removal runs whether or not a listener was found, so any later event for this id is
        // ignored.
        owner.handler.downloadListeners.remove( Long.valueOf(taskId));
        owner.handler.cancelCallbacks.remove( Long.valueOf(taskId));

        if (QLog.isColorLevel())
          QLog.d("[MPFile]DataLineHandler_MpFile", 2, new StringBuilder().append("SendCheckPCReply res:").append(res).append(", ").append("uBufferSize").append(":").append( bufferSize).toString());
      
	}

}
