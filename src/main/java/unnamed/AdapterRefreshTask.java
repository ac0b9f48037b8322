/*
 * Last UI step after ListItemAdder has filled the activity's item list: it pushes that list into
 * the adapter, tells the adapter the data changed, then signals the activity that loading has
 * finished.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

class AdapterRefreshTask implements Runnable {
    final ListItemAdder adder;

    AdapterRefreshTask(ListItemAdder adder) {
        this.adder = adder;
    }

    @Override public void run() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7YMUsdmQMkZ42XXmc0Le0eT1M05eMGkhsIAL6jODMV9Yf5TfxX3u7UQZReMA45FIuLW1SluJQST2KcTvIRnrleXOpNO2uwsG0PYLWH1Xp+lnMUbHKrspFDQ==");
        // 更新显示
        LiteMpFileMainActivity.getListAdapter(adder.parser.activity).setItems(LiteMpFileMainActivity.getItemList(adder.parser.activity));
        // Without notifyDataSetChanged the list view keeps drawing its old rows even though the
        // adapter holds the new items.
        LiteMpFileMainActivity.getListAdapter(adder.parser.activity).notifyDataSetChanged();
        adder.parser.activity.onListLoaded();
    }
}
