/*
 * Runnable that holds the upload activity; running it has no effect at all.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileUploadActivity;

public class EmptyUploadTask implements Runnable {
    final LiteMpFileUploadActivity activity;

    public EmptyUploadTask(LiteMpFileUploadActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
