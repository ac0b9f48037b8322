/*
 * Runnable that logs and then calls the activity's static checkUpdate with the activity it holds.
 */
package unnamed;

import com.dranonia.activity.LiteWifiphotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class LiteWifiphotoUpdateTask implements Runnable {

	final LiteWifiphotoActivity activity;
	
	public LiteWifiphotoUpdateTask(LiteWifiphotoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		
		PreciseLogCat_raven.a().a(this,"mXDEVzc8B+TbRcr2TnUkh46QwiijP0PteMXazyf6uqFKTyHbKXzRxpwgZifooY7dpJYDY6h/VHN6/bKs0FcSjCyXgu2FszfHKZwOEwOpyDvH/0RN7dzy6A==");
		// checkUpdate is static and takes the activity as its argument, so this task keeps a
		// strong reference to the activity until it runs.
		LiteWifiphotoActivity.checkUpdate(activity);
	}
}
