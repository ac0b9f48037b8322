/*
 * Click listener that logs the click and then finishes the lite wifi-photo activity it was built
 * with, closing that screen.
 */
package unnamed;

import android.view.View;

import com.dranonia.activity.LiteWifiphotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class LiteWifiphotoCloseListener implements View.OnClickListener{

	final LiteWifiphotoActivity activity;
	
	public LiteWifiphotoCloseListener(LiteWifiphotoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {

		// The shared logger is given this listener as the source, and the log call runs before the
		// screen closes.
		PreciseLogCat_raven.a().a(this,"mXDEVzc8B+TbRcr2TnUkh46QwiijP0PteMXazyf6uqFKTyHbKXzRxpwgZifooY7d4qYHk0M3iOf6ir5D7n8RSExdo8MLAeOjEOftKCeUvHKL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu");
		activity.finish();
	}
}
