/*
 * Implements the platform hooks that the Wi-Fi photo transfer library calls. Tip state changes
 * become handler UI notifications plus a broadcast that requires a permission to receive. Outgoing
 * messages go through DataLineHandler_WifiPhoto.sendMsg with a command type, and network queries
 * get small status codes or IPv4 addresses packed into longs. Report strings are parsed into a map
 * for StatisticCollector, and photo requests are passed to handler.photoLoader. The only handler
 * field it writes is lastShowType.
 */
package unnamed;

import android.content.Intent;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.activity.LiteWifiphotoActivity;
import com.dranonia.app.DataLineHandler_WifiPhoto;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.litetransfersdk.WifiPhotoPlatformOperator;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class WifiPhotoPlatformOperatorImpl implements WifiPhotoPlatformOperator{

	final DataLineHandler_WifiPhoto handler;
	final DatalineAppInterface app;
	
	public WifiPhotoPlatformOperatorImpl(DataLineHandler_WifiPhoto handler,DatalineAppInterface _app){
		this.handler = handler;
		this.app = _app;
	}
	@Override
	public void ShowWifiPhotoTip(int eShowType) {
		    if (QLog.isColorLevel()) {
	        QLog.w("DataLineHandler_WifiPhoto", 2, "ShowWifiPhotoTip eShowType[" + eShowType + "] lastShowType[" + handler.lastShowType + "]");
	      }
	    // Type 5 closes the tip and leaves lastShowType unchanged, so if the next type equals the
	    // one before the 5, it still counts as no change.
	    if (5 == eShowType)
	        handler.closeTip();
	      else {
	        // Type 0 triggers a refresh every time, even when it repeats the previous type.
	        if (eShowType == 0)
	          handler.refresh();
	        if (handler.lastShowType != eShowType) {
	          // The tip is shown only when moving away from type 0 and only when the Wi-Fi photo
	          // activity is not current. For example, 0 then 2 shows it; 2 then 3 does not.
	          if ((handler.lastShowType == 0) && (!(app.currentActivity instanceof LiteWifiphotoActivity))) {
	            handler.showTip();
	          }
	          if ((4 == eShowType) || (eShowType == 0))
	            handler.notifyUI(1134022, eShowType);
	          else {
	            handler.notifyUI(1134021, eShowType);
	          }
	          handler.lastShowType = eShowType;
	          Intent intent = new Intent();
	          intent.setAction("com.tencent.dataline.wifiphoto.ACTION_WIFIPHOTO_UPDATE");
	          // Only receivers that hold this permission get the update broadcast.
	          app.getAppContext().sendBroadcast(intent, "com.qidian.permission");
	        }
	      } 
	}

	@Override
	public void SendMsg(boolean bEnvironmentCheck, String reqContent) {
		 int cmdType;
		    // Environment checks go out as command 3 and all other requests as command 5.
		    if (bEnvironmentCheck)
		      cmdType = 3;
		    else {
		      cmdType = 5;
		    }
		    if (QLog.isColorLevel()) {
		      QLog.w("DataLineHandler_WifiPhoto", 2, new StringBuilder().append("SendMsg cmdType[").append(cmdType).append("] sCmd[").append(reqContent).append("]").toString());
		    }

		    DataLineHandler_WifiPhoto.sendMsg(handler, cmdType, reqContent);
	}

	@Override
	public void LockScreen(boolean bLock) {
		
	}


	@Override
	public int GetNetWorkStatus() {
		// Returns 0 with no network, 2 on a mobile connection and 1 for any other connected
		// network.
		int nStatus = 0;
		    if (!NetworkUtil.isNetworkAvailable( BaseApplicationImpl.getContext()))
		      nStatus = 0;
		    else {
		      boolean bMobile = AppNetConnInfo.isMobileConn();
		      if (bMobile)
		        nStatus = 2;
		      else
		        nStatus = 1;
		    }
		    return nStatus;
	}

	// Packs a dotted IPv4 string into a long, first octet in the lowest byte
	private long ipStringToLong(String ipString) {
		long lClientHost = 0L;
		// Null or empty input gives 0. Any other string needs at least four dot-separated numeric
		// parts, otherwise the index or the parse throws.
		if ((ipString == null) || (ipString.equals("")))
		        return lClientHost;
	      String[] octets = ipString.split("\\.");
	      lClientHost = (Long.valueOf(octets[3]).longValue() << 24) | (Long.valueOf(octets[2]).longValue() << 16) | (Long.valueOf(octets[1]).longValue() << 8) | Long.valueOf(octets[0]).longValue();
	    return lClientHost;
	}
	@Override
	public long GetDiviceWifiIp() {
		long lDeviceHost = ipStringToLong(DBNetworkUtil.getWifiIpAddress());
	    return lDeviceHost;
	}

	@Override
	public long GetClientWanIP() {
		long lClientHost = 0;
		    String ipString = DataLineHandler_WifiPhoto.getClientWanIp();
		    // A null or empty address yields 0 here, the same value ipStringToLong returns for it.
		    if ((ipString != null) && (ipString.length() != 0))
		      lClientHost = ipStringToLong(ipString);
		    return lClientHost;
	}

	@Override
	public long canSupportRelayChn() {
		return 1L;
	}


	@Override
	public long GetSelfUin() {
		return app.getLongAccountUin();
	}

	@Override
	public String GetAPN() {
		String strApnType = NetworkUtil.getApn(app.getApplication());
	      // A null APN is reported as "wifi".
	      return strApnType == null ? "wifi" : strApnType; 
	}

	@Override
	public void DoReport(String params) {
		
		// params must not be null; an empty string sends no report.
		if (params.length() == 0)   return;
	   
	    HashSet container = new HashSet();
	      int start = 0;
	    int end = 0;
	    // Splits on '&', and the final piece runs through the last character; "a=1&b=2" yields
	    // "a=1" and "b=2".
	    while (end < params.length()) {
	      if ((params.charAt(end) == '&') || (end == params.length() - 1))
	      {
	        // The pieces go into a set, so exact duplicate pairs collapse to one.
	        container.add(params.substring(start, end == params.length() - 1 ? end + 1 : end));
	        start = end + 1;
	        end = start;
	      }
	      else
	      {
	        end++;
	      }
	    }
	    if (container.size() == 0) {
	      return;
	    }
	    HashMap data = new HashMap();
	    String arrTmp = "";
	    for (Iterator iterator = container.iterator(); iterator.hasNext();) { arrTmp = (String)iterator.next();
	      if ((arrTmp == null) || (arrTmp.equals("")))
	        continue;
	      // Each pair is split at an '=' into key and value, so "a=1" maps a to 1; a piece without
	      // '=' adds nothing.
	      for (int j = 0; j < arrTmp.length(); j++)
	        if (arrTmp.charAt(j) == '=') {
	          data.put(arrTmp.substring(0, j), arrTmp.substring(j + 1));
	        }
	    }
	    if (QLog.isColorLevel()) {
	      QLog.d("wifiphoto data report", 2, data.toString());
	    }
	    // Sent under the current account as a successful actFAWifiphotoTransQuality event, with
	    // both numeric arguments set to 0.
	    StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(app.getAccount(), "actFAWifiphotoTransQuality", true, 0L, 0L, data, null);   
		
	}

	@Override
	public void ClearCache() {
		// This and the image requests below are passed unchanged to handler.photoLoader, keyed by
		// the library's task id.
		handler.photoLoader.clearCache();
	}

	@Override
	public void AsyncLoadImageInfo(long iTaskID) {
		handler.photoLoader.asyncLoadImageInfo(iTaskID);
	}

	@Override
	public void AsyncGetWifiPhotoImage(long iTaskID, String strThumbPath, boolean bThumb) {
		handler.photoLoader.asyncGetWifiPhotoImage(iTaskID, strThumbPath,bThumb);
	}

	@Override
	public void AsyncGetWifiPhotoGroupThumb(long iTaskID, String strAlbumID) {
		handler.photoLoader.asyncGetWifiPhotoGroupThumb(iTaskID, strAlbumID);
	}

	@Override
	public void AsyncGetAlbumInfoJson(long iTaskID, String strLocalID,
			String strPrefixWidth, String strPrefixHeight) {
		handler.photoLoader.asyncGetAlbumInfoJson(iTaskID, strLocalID, strPrefixWidth, strPrefixHeight);
	}

	@Override
	public void AsyncDelWifiPhotoImage(long iTaskID, String strThumbPath) {
		handler.photoLoader.asyncDelWifiPhotoImage(iTaskID, strThumbPath);
	}
}
