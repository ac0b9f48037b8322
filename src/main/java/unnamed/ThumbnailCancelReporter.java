/*
 * Runs on the UI thread after a thumbnail download fails without a local cancel. It builds the
 * same report as DownloadCancelReporter, with result 254, action 1, the server address, the
 * network type and the activity's start and end times. It sends the report and then raises error
 * 12 for the current session.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

class ThumbnailCancelReporter implements Runnable {
    final ThumbnailDownloadListener listener;

    ThumbnailCancelReporter(ThumbnailDownloadListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7BKOHDoCQKofZDX4MX9zMACnkvPvU1sAENlwuA8ZEZ/xVouhO7JXD3O4g3kBJFxhJDvu0GLMwjfx1Mn4Uei+Z5esWlCBL6gb+9G4Mt1xasmaukJvGZUVX6S4h6cbkdcpsEGaQvjbsmr3S9AplM2n02g==");
        MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
        reportInfo.result = 254;
        reportInfo.action = 1;
        reportInfo.ip = MpfileDataCenter.serverIp;
        reportInfo.networkType = DBNetworkUtil.getNetworkType();
        reportInfo.port = MpfileDataCenter.serverPort;
        reportInfo.startTime = LiteMpFileMainActivity.getStartTime(listener.activity);
        // ThumbnailDownloadListener.onFailed sets this end time before it posts this task.
        reportInfo.endTime = LiteMpFileMainActivity.getEndTime(listener.activity);
        MpFileDataReportCenter.report(listener.activity.app, reportInfo);

        listener.activity.handleError(listener.activity, LiteMpFileMainActivity.getSessionId(listener.activity), 12);
    }
}
