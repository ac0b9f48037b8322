/*
 * Broadcast receiver that logs each broadcast and finishes the lite wifi-photo activity when the
 * refuse-auth action arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranonia.activity.LiteWifiphotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class WifiPhotoRefuseAuthReceiver extends BroadcastReceiver {
   
	final LiteWifiphotoActivity activity;
	
	public WifiPhotoRefuseAuthReceiver(LiteWifiphotoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent data) {

		PreciseLogCat_raven.a().a(this,"mXDEVzc8B+TbRcr2TnUkh46QwiijP0PteMXazyf6uqFKTyHbKXzRxpwgZifooY7dRr35ZFQl5klhycNKsfoSe8Jkgc+MM7eIzxgvh1cPmbovkBzWBafg+ZKjFS7WKIK3nivA/P4xVL0=");
		// A null intent, or an intent with no action, is ignored after the log call.
		if(data!=null){
			String action = data.getAction();
			if(action!=null){
				// Only this exact action string closes the screen; any other action delivered to
				// this receiver leaves the activity open.
				if(action.equals("com.tencent.dataline.wifiphoto.ACTION_WIFIPHOTO_REFUSE_AUTH")){
					activity.finish();
				}
			}
		}
	}
}
