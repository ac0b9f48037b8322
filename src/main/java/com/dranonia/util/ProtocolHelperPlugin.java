/*
 * Supplies the caller's own account number to the protocol helper, choosing the source by
 * mUinType. Type 0 parses the current account string, type 1 reads the account info, and any other
 * type returns 0.
 */
package com.dranonia.util;

import com.dranonia.app.DatalineAppInterface;
import com.tencent.common.app.AppInterface;
import com.tencent.litetransfersdk.ProtocolHelper;

public class ProtocolHelperPlugin extends ProtocolHelper {
	public ProtocolHelperPlugin(AppInterface app, int type) {
		super(app, type);
	}

	@Override
	public long GetSelfUin() {
	    long selfuin = 0;
		if (mUinType == 0) {
			selfuin = Long.valueOf(mApp.getCurrentAccountUin());
		} else if (mUinType == 1) {
			// Type 1 relies on mApp being a DatalineAppInterface; any other app fails this cast.
			selfuin = ((DatalineAppInterface)mApp).getAccountInfo().getUin();
		} else {
			selfuin = 0;
		}
		return selfuin;
	}
}
