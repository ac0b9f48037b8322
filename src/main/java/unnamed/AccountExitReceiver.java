/*
 * Ends the app process when a broadcast reports that the account changed, was kicked or expired,
 * that the user logged out, or an exit aimed at this package; other actions, a null intent and a
 * null action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranonia.app.DatalineAppInterface;
import com.tencent.qphone.base.util.QLog;

public class AccountExitReceiver extends BroadcastReceiver{

	final DatalineAppInterface app;
	public AccountExitReceiver(DatalineAppInterface _app){
		this.app = _app;
	}
	@Override
	 public void onReceive(Context context, Intent intent)
	    {
	        if(intent != null && intent.getAction() != null)
	        {
	            String action = intent.getAction();
	            // The exit action is built from the package name when the broadcast arrives, so
	            // only exit broadcasts that name this package match.
	            if(action.equals("mqq.intent.action.ACCOUNT_CHANGED") || action.equals("mqq.qidian.intent.action.ACCOUNT_KICKED") || action.equals("mqq.intent.action.ACCOUNT_EXPIRED") || action.equals("mqq.intent.action.LOGOUT") || action.equals((new StringBuilder()).append("mqq.intent.action.EXIT_").append(DatalineAppInterface.applicationOf(app).getPackageName()).toString()))
	            {
	                if(QLog.isColorLevel())
	                    QLog.e("DatalineAppInterface", 2, (new StringBuilder()).append("***exitProcexx*** receive broacast action=").append(intent.getAction()).toString());
	                app.exitProcess();
	            }
	        }
	    }

}
