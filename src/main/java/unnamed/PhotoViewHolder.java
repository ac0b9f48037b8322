/*
 * Plain holder for the thumbnail, name and size views of one photo row.
 */
package unnamed;

import android.widget.TextView;

import com.dataline.util.widget.AsyncImageView;

public class PhotoViewHolder {
   public AsyncImageView thumbView;
   public TextView nameView;
   public TextView sizeView;

   private PhotoViewHolder() {
   }

   /**
    * The adapter argument is not used; this only delegates to the private constructor.
    */
   public PhotoViewHolder(AlbumAdapter adapter) {
      this();
   }
}
