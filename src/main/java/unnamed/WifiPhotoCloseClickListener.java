/*
 * Closes the Wi-Fi photo screen: a click on the view this listener is attached to calls finish on
 * the activity, and no result is set.
 */
package unnamed;

import android.view.View;

import com.dranonia.activity.LiteWifiphotoActivity;

public class WifiPhotoCloseClickListener implements android.view.View.OnClickListener
{

    final LiteWifiphotoActivity activity;
    public WifiPhotoCloseClickListener(LiteWifiphotoActivity liteWifiphotoActivity)
    {
        
        super();
        this.activity = liteWifiphotoActivity;
    }

	@Override
	public void onClick(View v) { activity.finish(); }

    
}
