/*
 * Gallery adapter over a list of bucket ids. Each row looks up its bucket in the shared data
 * center and shows its thumbnail, name and photo count. setItems replaces the list only when the
 * contents really differ, but always notifies when the new list is non-null.
 */
package com.dranonia.wifiphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataline.util.widget.AsyncImageView;
import com.dranonia.R;

import java.util.ArrayList;
import java.util.List;

public class RouterWifiPhotoAlbumGalleryAdapter extends BaseAdapter {

	static class AlbumGalleryViewHolder {
		AsyncImageView thumbnail;
		TextView title;
		TextView count;
	}

	private final LayoutInflater inflater;
	List<String> items = new ArrayList<String>();

	public RouterWifiPhotoAlbumGalleryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List<String> items) {

		// A null list clears the items, and notifies only if something was there before.
		if (items == null) {
			if (this.items.size() != 0) {
				this.items.clear();
				notifyDataSetChanged();
			}
			return;
		}

		// Compared as sets, so order and duplicates are ignored: [a, b] against the current [b, a]
		// keeps the old order but still notifies.
		if (this.items.containsAll(items) && items.containsAll(this.items)) {
			notifyDataSetChanged();
			return;
		}

		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns null for an out-of-range position instead of throwing.
		return i >= 0 && i <= (getCount() - 1) ? items.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// An empty list yields a null view.
		if (items.size() == 0) {
			return null;
		}

		AlbumGalleryViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(2130903348, null);
			viewHolder = new AlbumGalleryViewHolder();

			viewHolder.thumbnail = (AsyncImageView) convertView.findViewById(R.id.album_gallery_thumb);
			viewHolder.title = (TextView) convertView.findViewById(R.id.album_gallery_title);
			viewHolder.count = (TextView) convertView.findViewById(R.id.album_gallery_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlbumGalleryViewHolder) convertView.getTag();
		}

		// An id that is missing from the data center's map yields a null view.
		WifiPhotoDataCenter.WpBucketData bucket = RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets.get(getItem(position));

		if (bucket == null) {
			return null;
		}

		viewHolder.thumbnail.setDefaultImage(2130843793);
		viewHolder.thumbnail.setAsyncImage(bucket.coverPath);
		viewHolder.count.setText(String.format("(%d)", bucket.photoIds.size()));
		viewHolder.title.setText(bucket.bucketName);

		return convertView;
	}
}
