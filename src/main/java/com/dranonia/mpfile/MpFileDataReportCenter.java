/*
 * Writes one debug line per report with its type, result, error code and file count, and only when
 * color-level logging is on.
 */
package com.dranonia.mpfile;

import com.dranonia.app.DatalineAppInterface;
import com.tencent.qphone.base.util.QLog;

/**
 * Statistics of the PC-file screens. The reports are only logged.
 */
public class MpFileDataReportCenter {
    public static void report(DatalineAppInterface app, MpfileDataReportInfo info) {
        if (QLog.isColorLevel()) {
            QLog.d("[MPFile]MpFileDataReportCenter", 2, "report type:" + info.reportType + ",result:" + info.resultCode
                    + ",error:" + info.errorCode + ",count:" + info.fileCount);
        }
    }
}
