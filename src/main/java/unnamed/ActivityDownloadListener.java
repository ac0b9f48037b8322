/*
 * Receives the callbacks of an HTTP download of the file list and turns them into actions on the
 * owning activity. On success it records the end time and passes the response text to the
 * activity's file-list handler. A failure not caused by a local cancel also records the end time,
 * then posts a DownloadCancelReporter to the UI thread, which sends a report with result 254 and
 * raises error 3104. Progress and start callbacks only log. Both handlers do nothing while the
 * activity is finishing.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpFileHttpDownloadListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ActivityDownloadListener implements MpFileHttpDownloadListener {
    /**
     * Owning activity; DownloadCancelReporter reads its timing, session id and report context
     * through this field.
     */
    final LiteMpFileMainActivity activity;

    public ActivityDownloadListener(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override public void onProgress(long length, long progress) {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7HqapS+aUT6axqlBINUqwQGxOKcM94ale6zFXxSyzgs/dJt/oF6xQWU2wl8LacvGR5GBnM4u+g+2gDRWvpZ1bjIgMq8JiXPawyFW6BaoNrZqJoJhzouTkAdnRjpWTnPESHGxjHn9oYfvGfRdFUjDSDmBQcchd2LTPyiNbfgNyKh4JZgXd2aLqYA==");
    }

    @Override public void onFailed(boolean ifLocalCancel, int httpcode, int errno, int key) {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7HqapS+aUT6axqlBINUqwQGxOKcM94ale6zFXxSyzgs/dJt/oF6xQWU2wl8LacvGR5GBnM4u+g+2gDRWvpZ1bjIgMq8JiXPawyFW6BaoNrZqJoJhzouTkAdnRjpWTnPESHGxjHn9oYfvGfRdFUjDSDpWaFXl1cZeZPXVvTUighffjiJ6esn3DY665dBOTCvAHLsIarWCOlUc=");

        // A local cancel raises no report or error; only failures that were not cancelled locally
        // reach the UI.
        if (!activity.isFinishing() && !ifLocalCancel) {
            // The end time is stored before the reporter is posted, so the reporter reads this
            // timestamp when it later runs on the UI thread.
            LiteMpFileMainActivity.setEndTime(activity, System.currentTimeMillis());
            // 非本地主动停止下载
            activity.runOnUiThread(new DownloadCancelReporter(this));
        }
    }

    @Override public void onStart() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7HqapS+aUT6axqlBINUqwQGxOKcM94ale6zFXxSyzgs/dJt/oF6xQWU2wl8LacvGR5GBnM4u+g+2gDRWvpZ1bjIgMq8JiXPawyFW6BaoNrZqJoJhzouTkAdnRjpWTnPESHGxjHn9oYfvGfRdFUjDSDv+Q0PO/dAIKzFGxyq7KRQ0=");
    }

    @Override public void onSuccess(String msg) {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7HqapS+aUT6axqlBINUqwQGxOKcM94ale6zFXxSyzgs/dJt/oF6xQWU2wl8LacvGR5GBnM4u+g+2gDRWvpZ1bjIgMq8JiXPawyFW6BaoNrZqJoJhzouTkAdnRjpWTnPESHGxjHn9oYftxKSX1ss4iK63MEyrYhkttRrxQxTYHc+s=");
        if (!activity.isFinishing()) {
            // The end time is set before the handler runs, so any report built from the response
            // carries it.
            LiteMpFileMainActivity.setEndTime(activity, System.currentTimeMillis());
            LiteMpFileMainActivity.handleFileListResponse(activity, msg);
        }
    }
}
