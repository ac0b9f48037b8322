/*
 * Thread that, once started, logs the package name at color level and then kills its own process
 * with Process.killProcess on myPid; no code after that call runs.
 */
package unnamed;

import com.dranonia.app.DatalineAppInterface;
import com.tencent.qphone.base.util.QLog;

public class ProcessKillThread extends Thread{

	final DatalineAppInterface app;
	public ProcessKillThread(DatalineAppInterface _app){
		this.app = _app;
	}
	@Override
	 public void run()
	    {
	        if(QLog.isColorLevel())
	            QLog.d("DatalineAppInterface", 2, (new StringBuilder()).append("Kill process ").append(DatalineAppInterface.contextOf( app).getPackageName()).toString());
	        android.os.Process.killProcess(android.os.Process.myPid());
	    }

}
