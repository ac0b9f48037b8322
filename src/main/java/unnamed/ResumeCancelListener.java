/*
 * Handles the cancel of a download by raising error 12 for the current session, but only while the
 * activity reports that it is resumed; otherwise the cancel has no visible effect.
 */
package unnamed;

import com.dranonia.mpfile.CancelDownloadListener;
import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ResumeCancelListener implements CancelDownloadListener {
    final LiteMpFileMainActivity activity;

    public ResumeCancelListener(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7HqapS+aUT6axqlBINUqwQGxOKcM94ale6zFXxSyzgs/dJt/oF6xQWU2wl8LacvGR5GBnM4u+g+2gDRWvpZ1bjIgMq8JiXPawyFW6BaoNrZqJoJhzouTkAdnRjpWTnPESHGxjHn9oYfuuDIm0bEbSCX19ILzZqaNW");
        if (activity.isResume()) {
            // ThumbnailResumeCancelListener and ThumbnailCancelReporter raise the same code 12.
            activity.handleError(activity, LiteMpFileMainActivity.getSessionId(activity), 12);
        }
    }
}
