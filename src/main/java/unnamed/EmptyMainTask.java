/*
 * Runnable that keeps a reference to the main activity; its run method does nothing.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;

public class EmptyMainTask implements Runnable {
    final LiteMpFileMainActivity activity;

    public EmptyMainTask(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
