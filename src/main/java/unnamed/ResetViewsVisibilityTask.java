package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;

public class ResetViewsVisibilityTask implements Runnable {
    final LiteMpFileMainActivity activity;

    public ResetViewsVisibilityTask(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 8 is View.GONE and 0 is View.VISIBLE. Only the empty view stays shown; loading,
        // progress, overlay and bottom bar are hidden.
        LiteMpFileMainActivity.getLoadingView(this.activity).setVisibility(8);
        LiteMpFileMainActivity.getEmptyView(this.activity).setVisibility(0);
        LiteMpFileMainActivity.getProgressView(this.activity).setVisibility(8);
        LiteMpFileMainActivity.getOverlayPanel(this.activity).setVisibility(8);
        LiteMpFileMainActivity.getBottomBar(this.activity).setVisibility(8);
    }
}
