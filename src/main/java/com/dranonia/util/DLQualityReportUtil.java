/*
 * Holds two public static ints that any code can read or reassign.
 */
package com.dranonia.util;

public class DLQualityReportUtil
{

    public DLQualityReportUtil()
    {
    }

    public static int reportVersion = 19;
    public static int reportFlag = 1;

}
