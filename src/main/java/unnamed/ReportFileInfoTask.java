/*
 * Sends one data report for the host's main activity, filled with fixed command and result codes,
 * the account, network type, app id, and the activity's uin and session key. It then dispatches
 * the activity's request parameters with code 3104.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;

class ReportFileInfoTask implements Runnable {
    final ActivityHost host;

    ReportFileInfoTask(ActivityHost host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        MpfileDataReportInfo ri = new MpfileDataReportInfo();
        ri.commandId = 253;
        ri.resultCode = 1;
        ri.account = MpfileDataCenter.account;
        ri.networkType = DBNetworkUtil.getNetworkType();
        ri.appId = MpfileDataCenter.appId;
        ri.uin = LiteMpFileMainActivity.getUin(this.host.activity);
        ri.sessionKey = LiteMpFileMainActivity.getSessionKey(this.host.activity);
        // The activity is cast here to read reportKey, and the report is filed before the dispatch
        // starts.
        MpFileDataReportCenter.report(((LiteMpFileMainActivity) this.host.activity).reportKey, ri);
        this.host.activity.dispatch(this.host.activity, LiteMpFileMainActivity.getRequestParams(this.host.activity), 3104);
    }
}
