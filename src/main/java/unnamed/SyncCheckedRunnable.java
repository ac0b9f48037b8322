/*
 * Sets the switch to whether selectedIds holds the album name. The onCheckedChanged this may fire
 * finds no difference from selectedIds and does nothing.
 */
package unnamed;

import android.widget.CompoundButton;

class SyncCheckedRunnable implements Runnable {
   final AlbumCheckListener listener;
   final CompoundButton button;

   SyncCheckedRunnable(AlbumCheckListener listener, CompoundButton button) {
      this.listener = listener;
      this.button = button;
   }

   public void run() {
      this.button.setChecked(this.listener.adapter.selectedIds.contains(this.listener.albumName));
   }
}
