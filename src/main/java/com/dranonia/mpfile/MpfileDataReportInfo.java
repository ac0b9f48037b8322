/*
 * Plain holder of the figures one report carries; PcStateReceiver fills resultCode and networkType
 * and passes it to MpFileDataReportCenter.report.
 */
package com.dranonia.mpfile;

/**
 * The figures of one PC-file statistics report.
 */
public class MpfileDataReportInfo {
    public int reportType;
    public int networkType;
    public int serverPort;
    public int errorCode;
    public int resultCode;
    public int fileCount;
    public String serverIp;
    public String serverHost;
    public long startTime;
    public long lastRequestTime;
}
