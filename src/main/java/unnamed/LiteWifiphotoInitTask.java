/*
 * When run, calls the static LiteWifiphotoActivity.delayedInit for its activity, so that setup can
 * be posted and run later instead of inline.
 */
package unnamed;

import com.dranonia.activity.LiteWifiphotoActivity;

public class LiteWifiphotoInitTask
    implements Runnable
{

    final LiteWifiphotoActivity activity;
    public LiteWifiphotoInitTask(LiteWifiphotoActivity activity)
    {
        
        super();
        this.activity = activity;
    }

    
    public void run()
    {
        LiteWifiphotoActivity.delayedInit(activity);
    }
}
