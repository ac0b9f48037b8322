/*
 * Public-field record of a relay server address, port, channel, room, key and signature.
 */
package com.dranonia.mpfile;

/**
*中继http管理信息
*/
public class RelayHttpMgrInfo {
	public int chnid = 0;
	public String svrip;
	public int svrport = 0;
	public int roomno = 0;
	public String key;                                           
	public String sig;
}
