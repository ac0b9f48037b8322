/*
 * Ties an album row's check box to the adapter's selection set. When a toggle disagrees with the
 * set, the item-changed listener is told, then a posted restorer sets the box back to whatever the
 * set holds, so the set decides the shown state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dranonia.wifiphoto.RouterWifiPhotoAlbumChooseAdapter;

public class AlbumCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RouterWifiPhotoAlbumChooseAdapter adapter;
    final String bucketId;

    public AlbumCheckChangeListener(RouterWifiPhotoAlbumChooseAdapter adapter, String bucketId) {
        this.adapter = adapter;
        this.bucketId = bucketId;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Equal values mean the box already matches the set, which is also how the restorer's own
        // setChecked call ends without looping.
        if (isChecked != this.adapter.selectedBucketIds.contains(this.bucketId)) {
            if (RouterWifiPhotoAlbumChooseAdapter.getItemChangedListener(this.adapter) != null) {
                RouterWifiPhotoAlbumChooseAdapter.getItemChangedListener(this.adapter).onItemChanged(this.bucketId, isChecked);
            }
            buttonView.post(new CheckStateRestorer(this, buttonView));
        }
    }
}
