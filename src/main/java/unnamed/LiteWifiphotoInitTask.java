package unnamed;

import com.dranonia.activity.LiteWifiphotoActivity;

public class LiteWifiphotoInitTask
    implements Runnable
{

    final LiteWifiphotoActivity a;
    public LiteWifiphotoInitTask(LiteWifiphotoActivity litewifiphotoactivity)
    {
        
        super();
        this.a = litewifiphotoactivity;
    }

    
    /**
     * Runs the activity's static delayedInit for the captured activity.
     */
    public void run()
    {
        LiteWifiphotoActivity.delayedInit(a);
    }
}
