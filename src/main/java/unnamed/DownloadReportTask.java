/*
 * Builds and sends a failure report with result code 254 and report type 0, then shows the
 * activity's error state with code 3104. The activity is reached through a
 * FileListDownloadListener.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

class DownloadReportTask
  implements Runnable
{
  final FileListDownloadListener listener;
  
  /**
   * run reads listener.activity, so the listener must hold a non-null activity by the time this
   * task runs.
   */
  DownloadReportTask(FileListDownloadListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NydtaBRP6IppTTFsAP3nY5Mb1WUfd4s+Sy33qkiZKStvHwWf/XVkG0WisEWfVvkTE9uhaWNBa4zHz7dk38ONsKXI6D3ognK0TpWX6nAIPdtPd/IE52S6yHEYu9BfCxKHkg31f3cl5dpHWCdTE4uontwnbRtyCPerqLsIarWCOlUc=");
    MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
    reportInfo.resultCode = 254;
    reportInfo.reportType = 0;
    // Server host and port are read from MpfileDataCenter's static fields when run executes, not
    // when the task is created.
    reportInfo.serverHost = MpfileDataCenter.serverHost;
    reportInfo.serverPort = MpfileDataCenter.serverPort;
    reportInfo.networkType = DBNetworkUtil.getNetworkType();
    reportInfo.startTime = LiteMpFileFileListActivity.getStartTime(this.listener.activity);
    reportInfo.lastRequestTime = LiteMpFileFileListActivity.getLastRequestTime(this.listener.activity);
    MpFileDataReportCenter.report(this.listener.activity.app, reportInfo);
    this.listener.activity.showErrorState(this.listener.activity, LiteMpFileFileListActivity.getCurDin(this.listener.activity), 3104);
  }
}
