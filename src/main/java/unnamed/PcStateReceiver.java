/*
 * Broadcast receiver for PC answers to the folder screen. Each matching intent is first checked
 * against the screen's session id and then split by EXTRA_TYPE. Type 0 carries a result code that
 * selects one activity callback. Any other type is a failure and leads either to a toast alone, or
 * to a report followed by an error state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.R;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.qphone.base.util.QLog;

import cooperation.qqdataline.MpFileConstant;

/**
 * Routes the PC's answers to the folder screen. Any intent without ACTION_PC_STATE, and any
 * answer to another session than the screen's, is ignored.
 */
public class PcStateReceiver extends BroadcastReceiver {
    final LiteMpFileFileListActivity activity;

    public PcStateReceiver(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals(MpFileConstant.ACTION_PC_STATE)) {

                // An intent with this action must carry extras, because they are read without a
                // null check. A missing type reads as 0 and takes the success branch.
                Bundle bundle = intent.getExtras();
                int type = bundle.getInt(MpFileConstant.EXTRA_TYPE);
                long sessionId = intent.getLongExtra(MpFileConstant.EXTRA_SESSION_ID, 0);

                // A missing session extra reads as 0. Answers to any session other than the
                // screen's current one stop here.
                if (LiteMpFileFileListActivity.getSessionId(activity) != sessionId) {
                    return;
                }

                if (type == 0) {
                    int result = bundle.getInt("result");
                    byte[] content = bundle.getByteArray("bytes_json");
                    // A missing power reads as 0. The connection type is set for every type-0
                    // answer before the result is examined, so error answers update it as well.
                    int power = bundle.getInt("power");
                    activity.setConnectionType(power);
                    // Read for every answer but passed on only with result 5; it defaults to
                    // false.
                    boolean inputPwdError = bundle.getBoolean("inputPwdError", false);

                    switch (result) {
                        case 0:
                            // content is null when bytes_json is absent; each callback receives it
                            // unchanged.
                            activity.onRelayInfoReceived(content);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // Codes 1 to 4 become error codes 2001 to 2004; for example, result 3
                            // gives 2003.
                            activity.showErrorState(activity, LiteMpFileFileListActivity.getCurDin(activity), 2000 + result);
                            break;
                        case 5:
                            activity.onVerifyResult(content, inputPwdError);
                            break;
                        case 6:
                            activity.onChangePwdResult(content);
                            break;
                        case 7:
                            activity.onAuthStatusChanged();
                            break;
                        case 8:
                            activity.onPcDisconnected();
                            break;
                        // Unknown codes are only logged and leave the screen unchanged.
                        default:
                            QLog.d("[MPFile]LiteMpFileFileListActivity", 1, "unknown PC answer:" + result);
                            break;
                    }

                } else {

                    // Any nonzero type is a failure. Types 1013 and 1014 only show a toast, with
                    // no report and no error state.
                    if (type == 1013) {
                        FMToastUtil.showToast(R.string.mpfile_secret_exception);
                    } else if (type == 1014) {
                        FMToastUtil.showToast(R.string.mpfile_secret_codebook_null);
                    } else {
                        // All other failure types are reported, then passed on unchanged as the
                        // error code.
                        MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
                        reportInfo.resultCode = type;
                        reportInfo.networkType = DBNetworkUtil.getNetworkType();
                        MpFileDataReportCenter.report(activity.app, reportInfo);
                        activity.showErrorState(activity, LiteMpFileFileListActivity.getCurDin(activity), type);
                    }
                }
            }
        }
    }
}
