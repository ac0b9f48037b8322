/*
 * Cancel handler with the same effect as ResumeCancelListener: it raises error 12 for the current
 * session only while the activity is resumed.
 */
package unnamed;

import com.dranonia.mpfile.CancelDownloadListener;
import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ThumbnailResumeCancelListener implements CancelDownloadListener {
    final LiteMpFileMainActivity activity;

    public ThumbnailResumeCancelListener(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7BKOHDoCQKofZDX4MX9zMACnkvPvU1sAENlwuA8ZEZ/xVouhO7JXD3O4g3kBJFxhJDvu0GLMwjfx1Mn4Uei+Z5aAarS/3tcZcm5lNiY53jhU=");
        // A cancel that arrives while the activity is not resumed is dropped, not deferred.
        if (activity.isResume()) {
            activity.handleError(activity, LiteMpFileMainActivity.getSessionId(activity), 12);
        }
    }
}
