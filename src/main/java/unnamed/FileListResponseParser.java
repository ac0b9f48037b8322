/*
 * Parses the file-list JSON returned by the server and hands the outcome to the UI thread. When
 * result is 0 and an items array is present, it posts a ListItemAdder to build the list and sends
 * a report carrying the item count. A nonzero result posts a DelayedPcCheckTask with that code,
 * and malformed JSON posts a PcReportTask. A body without a result key, or with result 0 but no
 * items, leads to no UI action and no report.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileListResponseParser implements Runnable {
    final LiteMpFileMainActivity activity;
    final String json;

    public FileListResponseParser(LiteMpFileMainActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7YMUsdmQMkZ42XXmc0Le0eT1M05eMGkhsIAL6jODMV9Yf5TfxX3u7UQZReMA45FIuLW1SluJQST2KcTvIRnrleVPwmKH8Fitd");

        try {
            JSONObject root = new JSONObject(json);
            // When "result" is missing nothing is posted, so the activity receives neither a list
            // nor an error.
            if (root.has("result")) {
                int result = root.getInt("result");
                MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
                reportInfo.action = 1;
                reportInfo.ip = MpfileDataCenter.serverIp;
                reportInfo.networkType = DBNetworkUtil.getNetworkType();
                reportInfo.port = MpfileDataCenter.serverPort;
                reportInfo.startTime = LiteMpFileMainActivity.getStartTime(activity);
                reportInfo.endTime = LiteMpFileMainActivity.getEndTime(activity);
                if (result == 0) {
                    if (root.has("items")) {
                        JSONArray items = (JSONArray) root.get("items");
                        if (items != null) {
                            int count = items.length();
                            // ListItemAdder runs later on the UI thread, so the report below is
                            // sent before the list is built; an array of 12 entries gives
                            // fileCount 12.
                            activity.runOnUiThread(new ListItemAdder(this, count, items));

                            // 记录文件列表
                            reportInfo.result = result;
                            reportInfo.fileCount = count;
                            MpFileDataReportCenter.report(activity.app, reportInfo);
                        }
                    }
                } else {
                    // A nonzero result, for example 3, goes to DelayedPcCheckTask unchanged, and
                    // this path sends no report.
                    activity.runOnUiThread(new DelayedPcCheckTask(this, result));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure still leads to handling on the UI thread instead of ending silently.
            activity.runOnUiThread(new PcReportTask(this));
        }
    }
}
