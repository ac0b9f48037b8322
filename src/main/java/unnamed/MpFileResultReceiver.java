/*
 * Receives broadcast C2C responses for the activity and dispatches them by type and result code,
 * handling only intents with the expected action. A type 0 response with result 0 marks a response
 * as received even before the buddy check; responses for a different buddy uin are then dropped. A
 * type 0 response updates power, reports the result with the server address, and switches on the
 * result code to server info, error, password, network info, network switch or list reload. Any
 * other type either shows one of two toasts or is reported and raised as an error, with the type
 * as the code.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dataline.util.DBNetworkUtil;
import com.dataline.util.DatalineMathUtil;
import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.qphone.base.util.QLog;

import cooperation.qqdataline.MpFileConstant;

public class MpFileResultReceiver extends BroadcastReceiver {
    final LiteMpFileMainActivity activity;

    public MpFileResultReceiver(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7k9D2GNEsk7EwHOz7+nlBWFQb04DUFEYnpQaHneX5urIqXcFEA+GLD3oaA12gNtfe");

        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals(MpFileConstant.ACTION_C2C_RESPONSE)) {

                // 获取返回包内容
                Bundle bundle = intent.getExtras();
                int type = bundle.getInt(MpFileConstant.EXTRA_TYPE);
                int result = bundle.getInt("result");
                if(type == 0 && result == 0){
                    LiteMpFileMainActivity.setResponseReceived(activity, true);
                }
                // A missing extra reads as 0, which matches only when the activity's buddy uin is
                // also 0.
                long buddyUin = intent.getLongExtra(MpFileConstant.EXTRA_BUDDY_UIN, 0);

                if (LiteMpFileMainActivity.getBuddyUin(activity) != buddyUin) {
                    return;
                }

                if (type == 0) {
                    // C2C回包
                    String ip = DatalineMathUtil.longToIp(bundle.getLong("ip"));
                    int port = bundle.getInt("port");
                    byte[] content = bundle.getByteArray("bytes_json");
                    int power = bundle.getInt("power");
                    // Power is applied for every type 0 response, whatever its result.
                    activity.updatePower(power);
                    // This flag is false when the sender leaves it out, and it is used only by the
                    // password handler for result 5.
                    boolean inputPwdError = bundle.getBoolean("inputPwdError", false);

                    MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
                    reportInfo.result = result;
                    reportInfo.action = 1;
                    reportInfo.networkType = DBNetworkUtil.getNetworkType();
                    reportInfo.ip = ip;
                    reportInfo.port = port;
                    // This report has no start or end time, unlike the file-list reports.
                    MpFileDataReportCenter.report(activity.app, reportInfo);

                    switch (result) {
                        case 0:
                            activity.handleServerInfo(content);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // Codes 1 to 4 become error codes 2001 to 2004; for example, result 3
                            // gives 2003.
                            activity.handleError(activity, LiteMpFileMainActivity.getSessionId(activity), 2000 + result);
                            break;
                        case 5:
                            activity.handlePassword(content, inputPwdError);
                            break;
                        case 6:
                            activity.handleNetworkInfo(content);
                            break;
                        case 7:
                            activity.handleNetworkSwitch();
                            break;
                        case 8:
                            activity.reloadFileList();
                            break;
                        default:
                            // Unknown result codes are only logged and the UI does not change.
                            QLog.d("[MPFile]LiteMpFileMainActivity", 1, "andorid 6.3.0 accept valid C2C response:" + result);
                            break;
                    }

                } else {

                    // Types 1013 and 1014 only show a toast; they send no report and raise no
                    // error.
                    if (type == 1013) {
                        FMToastUtil.showToast(R.string.mpfile_secret_exception);
                    }else if(type == 1014){
                        FMToastUtil.showToast(R.string.mpfile_secret_codebook_null);
                    } else {
                        MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
                        reportInfo.result = type;
                        reportInfo.networkType = DBNetworkUtil.getNetworkType();
                        reportInfo.action = 1;
                        MpFileDataReportCenter.report(activity.app, reportInfo);
                        // Any other type is reported as the result and passed to handleError
                        // unchanged; type 20, for example, gives error 20.
                        activity.handleError(activity, LiteMpFileMainActivity.getSessionId(activity), type);
                    }
                }
            }
        }
    }
}
