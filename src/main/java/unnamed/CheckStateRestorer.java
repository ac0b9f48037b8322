/*
 * Posted runnable that sets a check box to match whether the listener's bucket id is in the
 * adapter's selection set.
 */
package unnamed;

import android.widget.CompoundButton;

class CheckStateRestorer implements Runnable {
    final AlbumCheckChangeListener listener;
    final CompoundButton buttonView;

    CheckStateRestorer(AlbumCheckChangeListener listener, CompoundButton compoundButton) {
        this.listener = listener;
        this.buttonView = compoundButton;
    }

    @Override // java.lang.Runnable
    public void run() {
        // setChecked fires onCheckedChanged again, which then sees matching values and does
        // nothing.
        this.buttonView.setChecked(this.listener.adapter.selectedBucketIds.contains(this.listener.bucketId));
    }
}
