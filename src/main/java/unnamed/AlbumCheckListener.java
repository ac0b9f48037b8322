/*
 * Keeps an album switch in line with the adapter's selection. When the new checked state differs
 * from whether selectedIds holds the album name, it tells the adapter's item-changed listener,
 * then posts a SyncCheckedRunnable that sets the switch back to whatever selectedIds holds.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dranonia.wifiphoto.RouterWifiPhotoAlbumChooseAdapter;

public class AlbumCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RouterWifiPhotoAlbumChooseAdapter adapter;
    final String albumName;

    public AlbumCheckListener(RouterWifiPhotoAlbumChooseAdapter adapter, String name) {
        this.adapter = adapter;
        this.albumName = name;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Comparing against selectedIds turns a toggle that already matches the selection into a
        // no-op, such as the one fired by SyncCheckedRunnable's setChecked, so the listener hears
        // each change once.
        boolean pre = this.adapter.selectedIds.contains(this.albumName);
        if (isChecked != pre) {
            if (RouterWifiPhotoAlbumChooseAdapter.getItemChangedListener(this.adapter) != null) {
                RouterWifiPhotoAlbumChooseAdapter.getItemChangedListener(this.adapter).onItemChanged(this.albumName, isChecked);
            }

            // The resync is posted, not run inline, so it happens after the listener has had its
            // chance to update selectedIds; a change the listener did not record is flipped back.
            buttonView.post(new SyncCheckedRunnable(this, buttonView));
        }

    }
}
