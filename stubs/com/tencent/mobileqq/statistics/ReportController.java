package com.tencent.mobileqq.statistics;

import com.tencent.qphone.base.util.QLog;

/**
 * Stand-in for the host's click statistics: the event is only logged.
 */
public class ReportController {
    public static void reportClickEvent(Object app, String type, String toUin, String fromUin, String action, String name,
                                        int fromType, int result, String r2, String r3, String r4, String r5) {
        QLog.d("ReportController", 2, type + " " + action);
    }
}
