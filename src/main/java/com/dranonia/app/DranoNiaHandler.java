/*
 * handleReceivedMsg records the PC's address in MpfileDataCenter's static fields only when both
 * type and result are 0. It then broadcasts every answer's extras, with the raw content under
 * bytes_json, limited to this app's package.
 */
package com.dranonia.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dataline.util.DatalineMathUtil;
import com.dranonia.mpfile.MpfileDataCenter;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qqdataline.MpFileConstant;

/**
 * Receives the PC's answers that the host hands back. The answer's extras (session id, type,
 * result, the PC's address and flags) and its content go to the folder screens as an
 * ACTION_PC_STATE broadcast; a successful answer also sets the PC's address.
 */
public class DranoNiaHandler {
    protected final DatalineAppInterface app;

    public DranoNiaHandler(DatalineAppInterface app) {
        this.app = app;
    }

    public void handleReceivedMsg(ToServiceMsg request, FromServiceMsg response, byte[] data) {
        Bundle extras = response.extraData;
        // Bundle.getInt yields 0 for a missing key, so an answer without type and result also
        // takes this path.
        if (extras.getInt(MpFileConstant.EXTRA_TYPE) == 0 && extras.getInt("result") == 0) {
            MpfileDataCenter.serverIp = DatalineMathUtil.longToIp(extras.getLong("ip"));
            MpfileDataCenter.serverHost = MpfileDataCenter.serverIp;
            MpfileDataCenter.serverPort = extras.getInt("port");
        }
        Context context = app.getAppContext();
        context.sendBroadcast(new Intent(MpFileConstant.ACTION_PC_STATE).setPackage(context.getPackageName())
                .putExtras(extras).putExtra("bytes_json", data));
    }
}
