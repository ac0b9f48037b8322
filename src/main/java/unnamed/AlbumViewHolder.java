/*
 * Plain holder for the name, switch, thumbnail and count views of one album row.
 */
package unnamed;

import android.widget.TextView;

import com.dataline.util.widget.AsyncImageView;
import com.tencent.widget.Switch;

public class AlbumViewHolder {
    public TextView nameView;
    public Switch switchView;
    public AsyncImageView thumbView;
    public TextView countView;

    private AlbumViewHolder() {
    }

    /**
     * The listener argument is not used; this only delegates to the private constructor.
     */
    public AlbumViewHolder(AlbumCheckListener listener) {
        this();
    }
}
