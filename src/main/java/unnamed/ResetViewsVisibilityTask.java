/*
 * Puts the main activity into its empty state: the empty view is shown while the loading view,
 * progress view, overlay panel and bottom bar are hidden. Because it changes views, it must run on
 * the UI thread.
 */
package unnamed;

import android.view.View;

import com.dranonia.mpfile.LiteMpFileMainActivity;

public class ResetViewsVisibilityTask implements Runnable {
    final LiteMpFileMainActivity activity;

    public ResetViewsVisibilityTask(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiteMpFileMainActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        LiteMpFileMainActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
        LiteMpFileMainActivity.getProgressView(this.activity).setVisibility(View.GONE);
        // Hiding the overlay also hides any verify view still attached to it.
        LiteMpFileMainActivity.getOverlayPanel(this.activity).setVisibility(View.GONE);
        LiteMpFileMainActivity.getBottomBar(this.activity).setVisibility(View.GONE);
    }
}
