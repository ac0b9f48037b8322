/*
 * Runs on the UI thread after a file-list download fails without a local cancel. It builds a
 * report with result 254 and action 1, fills it with the server address, the network type and the
 * start and end times stored on the activity, sends it, and then raises error 3104 for the current
 * session.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

class DownloadCancelReporter implements Runnable {
    final ActivityDownloadListener listener;

    DownloadCancelReporter(ActivityDownloadListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7HqapS+aUT6axqlBINUqwQGxOKcM94ale6zFXxSyzgs/dJt/oF6xQWU2wl8LacvGR5GBnM4u+g+2gDRWvpZ1bjIgMq8JiXPawyFW6BaoNrZqJoJhzouTkAdnRjpWTnPESHGxjHn9oYfvGfRdFUjDSDpWaFXl1cZeZPXVvTUighffjiJ6esn3DY665dBOTCvAHU/CYofwWK10=");
        MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
        reportInfo.result = 254;
        reportInfo.action = 1;
        reportInfo.ip = MpfileDataCenter.serverIp;
        reportInfo.networkType = DBNetworkUtil.getNetworkType();
        reportInfo.port = MpfileDataCenter.serverPort;
        reportInfo.startTime = LiteMpFileMainActivity.getStartTime(listener.activity);
        // ActivityDownloadListener.onFailed sets this end time just before it posts this task.
        reportInfo.endTime = LiteMpFileMainActivity.getEndTime(listener.activity);
        MpFileDataReportCenter.report(listener.activity.app, reportInfo);

        // ThumbnailCancelReporter sends an identical report but raises code 12 instead of 3104.
        listener.activity.handleError(listener.activity, LiteMpFileMainActivity.getSessionId(listener.activity), 3104);
    }
}
