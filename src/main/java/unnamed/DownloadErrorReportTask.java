/*
 * Runs on the UI thread after a failed download reported to OfflineFileDownloadListener: it fills
 * a report record with result code 254 and report type 1, plus the current server address, network
 * type and the activity's start and last-request times, sends it through MpFileDataReportCenter,
 * then switches the activity into its error state with code 3104.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

class DownloadErrorReportTask
  implements Runnable
{
  final OfflineFileDownloadListener listener;
  
  /**
   * The listener supplies the activity, and every value read in run goes through
   * listener.activity.
   */
  DownloadErrorReportTask(OfflineFileDownloadListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwCWiAFAyQ3/AGPFaWNEYJ2q4qmKcoooN1WBPZAQhA7PPRtzNYpBTgP2n/EofRhK1qTDtXx4amseThi4+Ufaa+yQ+Eo2OWS/VnwuV0DutDboIsxFLBMKpNv30VH1xvb0vsXmjAYhAx/znq8nwrbFFb7fWw9YkwJr/k10oYs+RyFBGdPWuH4CEJxGQ4x1zVc1AizMUbHKrspFDQ==");
    MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
    reportInfo.resultCode = 254;
    reportInfo.reportType = 1;
    reportInfo.serverHost = MpfileDataCenter.serverHost;
    reportInfo.networkType = DBNetworkUtil.getNetworkType();
    reportInfo.serverPort = MpfileDataCenter.serverPort;
    reportInfo.startTime = LiteMpFileFileListActivity.getStartTime(this.listener.activity);
    // OfflineFileDownloadListener stamps lastRequestTime just before it posts this task, so the
    // report carries the time of the failure.
    reportInfo.lastRequestTime = LiteMpFileFileListActivity.getLastRequestTime(this.listener.activity);
    MpFileDataReportCenter.report(this.listener.activity.app, reportInfo);
    this.listener.activity.showErrorState(this.listener.activity, LiteMpFileFileListActivity.getCurDin(this.listener.activity), 3104);
  }
}
