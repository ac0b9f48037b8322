/*
 * Runs on the UI thread when ParseFileListResponseTask hits a JSONException. It sends a report
 * with result code 253 and report type 0, carrying the server address, network type and the
 * activity's start and last-request times, then shows the activity's error state with code 3104.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

class ReportListParseErrorTask
  implements Runnable
{
  final ParseFileListResponseTask parseTask;
  
  ReportListParseErrorTask(ParseFileListResponseTask parseTask)
  {
    this.parseTask = parseTask;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUmJIQD0TrqzlE3u2yrnapbOl1ds4bEY1jdmW89t7PBhqpxG1fUjf8N1OKlUkgMVuPHEp1WZb/xK8EaDAU+9D6Z9RN729F/SYnscGPBFhKomZA==");
    MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
    reportInfo.resultCode = 253;
    reportInfo.reportType = 0;
    reportInfo.serverHost = MpfileDataCenter.serverHost;
    reportInfo.networkType = DBNetworkUtil.getNetworkType();
    reportInfo.serverPort = MpfileDataCenter.serverPort;
    // The activity is reached through the parse task that failed, so these times belong to the
    // request whose response could not be parsed.
    reportInfo.startTime = LiteMpFileFileListActivity.getStartTime(this.parseTask.activity);
    reportInfo.lastRequestTime = LiteMpFileFileListActivity.getLastRequestTime(this.parseTask.activity);
    MpFileDataReportCenter.report(this.parseTask.activity.app, reportInfo);
    this.parseTask.activity.showErrorState(this.parseTask.activity, LiteMpFileFileListActivity.getCurDin(this.parseTask.activity), 3104);
  }
}
