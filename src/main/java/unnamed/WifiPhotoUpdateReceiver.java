/*
 * Broadcast receiver that logs each broadcast and calls the activity's static refresh when the
 * wifi-photo update action arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranonia.activity.LiteWifiphotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class WifiPhotoUpdateReceiver extends BroadcastReceiver {
   
	final LiteWifiphotoActivity activity;
	
	public WifiPhotoUpdateReceiver(LiteWifiphotoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent data) {

		PreciseLogCat_raven.a().a(this,"mXDEVzc8B+TbRcr2TnUkh46QwiijP0PteMXazyf6uqFKTyHbKXzRxpwgZifooY7dEuFKZJ7uVVE7NgMqNQrVRdsq7oW8LBteW5fmu0t1v0WSojupuRkqNDek9CUA2W9D");
		// A null intent, or an intent with no action, is ignored after the log call.
		if(data!=null){
			String action = data.getAction();
			if(action!=null){
				// Only this exact action string triggers a refresh; any other action delivered
				// here is logged and otherwise ignored.
				if(action.equals("com.tencent.dataline.wifiphoto.ACTION_WIFIPHOTO_UPDATE")){
					LiteWifiphotoActivity.refresh(activity);
				}
			}
		}
	}
}
