/*
 * Callbacks for the thumbnail download that follow the same pattern as ActivityDownloadListener.
 * Progress and start only log. A failure not caused by a local cancel stores the end time and
 * posts a ThumbnailCancelReporter to the UI thread. Success stores the end time, marks a response
 * as received and passes the text to the activity's file-list handler. Both handlers do nothing
 * while the activity is finishing.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpFileHttpDownloadListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ThumbnailDownloadListener implements MpFileHttpDownloadListener {
    final LiteMpFileMainActivity activity;

    public ThumbnailDownloadListener(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long length, long progress) {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7BKOHDoCQKofZDX4MX9zMACnkvPvU1sAENlwuA8ZEZ/xVouhO7JXD3O4g3kBJFxhJDvu0GLMwjfx1Mn4Uei+Z5esWlCBL6gb+umEGwqk4Su0QHrvDaHHM9vmImRak+Zd1");
    }

    @Override
    public void onFailed(boolean ifLocalCancel, int httpcode, int errno, int key) {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7BKOHDoCQKofZDX4MX9zMACnkvPvU1sAENlwuA8ZEZ/xVouhO7JXD3O4g3kBJFxhJDvu0GLMwjfx1Mn4Uei+Z5esWlCBL6gb+9G4Mt1xasmaukJvGZUVX6S4h6cbkdcpseDfswQV0X4g=");

        // A local cancel is dropped, so it raises no report or error.
        if (!activity.isFinishing() && !ifLocalCancel) {
            LiteMpFileMainActivity.setEndTime(activity, System.currentTimeMillis());
            // 非本地主动停止下载
            activity.runOnUiThread(new ThumbnailCancelReporter(this));
        }
    }

    @Override
    public void onStart() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7BKOHDoCQKofZDX4MX9zMACnkvPvU1sAENlwuA8ZEZ/xVouhO7JXD3O4g3kBJFxhJDvu0GLMwjfx1Mn4Uei+Z5esWlCBL6gb+iuYh5Ru7MRCeK8D8/jFUvQ==");
    }

    @Override
    public void onSuccess(String msg) {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7BKOHDoCQKofZDX4MX9zMACnkvPvU1sAENlwuA8ZEZ/xVouhO7JXD3O4g3kBJFxhJDvu0GLMwjfx1Mn4Uei+Z5UEL0rjgJkb/WBo5NG49L8CzRlxA7n5wGw==");

        if (!activity.isFinishing()) {
            LiteMpFileMainActivity.setEndTime(activity, System.currentTimeMillis());
            // Unlike ActivityDownloadListener, success here also sets the response-received flag
            // before the handler runs.
            LiteMpFileMainActivity.setResponseReceived(activity, true);
            // The downloaded text goes through the same handleFileListResponse path as a file-list
            // response.
            LiteMpFileMainActivity.handleFileListResponse(activity, msg);
        }
    }
}
