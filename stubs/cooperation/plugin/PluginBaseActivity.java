package cooperation.plugin;

import android.app.Activity;

/**
 * Stand-in for the host's base class of plug-in screens: a plain Activity.
 */
public class PluginBaseActivity extends Activity {
}
