/*
 * List adapter for choosing which albums to back up. Each row shows a bucket's thumbnail, title
 * and photo count, and a switch whose checked state comes from selectedBucketIds. Every bind
 * attaches a fresh AlbumCheckChangeListener for that row's bucket id. selectAlbum and
 * deselectAlbum change the in-memory set and then write the whole set to the backup config. Titles
 * are capped to the width left after fixed margins and the measured count text.
 */
package com.dranonia.wifiphoto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataline.util.widget.AsyncImageView;
import com.dranonia.R;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.widget.Switch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumCheckChangeListener;

/**
 * Each toggle rewrites the selected set, and the per-bucket values, in the backup config for that
 * din.
 */
public class RouterWifiPhotoAlbumChooseAdapter extends BaseAdapter {

	static class AlbumChooseViewHolder {
		AsyncImageView thumbnail;
		TextView title;
		TextView count;
		Switch checkBox;
	}

	/**
	 * Null until setBuckets runs; row positions follow the iteration order of the map passed
	 * there.
	 */
	public List<WifiPhotoDataCenter.WpBucketData> buckets;

	/**
	 * Written to the config in full on every select or deselect.
	 */
	public HashSet<String> selectedBucketIds = new HashSet<String>();

	private LayoutInflater inflater;

	private Context context;

	/**
	 * One Paint, reused to measure each row's count text at that view's text size.
	 */
	private Paint textPaint = new Paint();

	/**
	 * Computed once in the constructor from the display width, so a later width change is not
	 * picked up.
	 */
	private int availableTextWidth;

	private OnItemChangedListener itemChangedListener;

	public RouterWifiPhotoAlbumChooseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		availableTextWidth = this.computeTextWidth();
	}

	public void clearBuckets() {
		if (buckets != null) {
			buckets.clear();
		}
	}

	/**
	 * Copies the map's values into a new list and does not notify the view; the caller must do
	 * that.
	 */
	public void setBuckets(Map<String, WifiPhotoDataCenter.WpBucketData> albums) {
		buckets = new ArrayList<WifiPhotoDataCenter.WpBucketData>(albums.values());
	}

	@Override
	public int getCount() {
		return buckets != null ? buckets.size() : 0;
	}

	public WifiPhotoDataCenter.WpBucketData getBucket(int index) {
		return buckets != null ? buckets.get(index) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getBucket(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With no buckets, the recycled view is returned unchanged.
		if (buckets == null) {
			return convertView;
		}

		AlbumChooseViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(2130903349, null);
			viewHolder = new AlbumChooseViewHolder();

			viewHolder.thumbnail = (AsyncImageView) convertView
					.findViewById(R.id.album_choose_thumb);
			viewHolder.title = (TextView) convertView.findViewById(R.id.album_choose_title);
			viewHolder.count = (TextView) convertView.findViewById(R.id.album_choose_count);
			viewHolder.checkBox = (Switch) convertView.findViewById(R.id.album_choose_switch);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlbumChooseViewHolder) convertView.getTag();
		}

		WifiPhotoDataCenter.WpBucketData bucket = getBucket(position);

		if (bucket != null) {
			String bucketId = bucket.bucketId;
			// Replaced on every bind, because a recycled row may now show a different bucket.
			viewHolder.checkBox.setOnCheckedChangeListener(new AlbumCheckChangeListener(this, bucketId));
			bindData(viewHolder, bucket);
		}

		return convertView;
	}

	private void bindData(AlbumChooseViewHolder holder, WifiPhotoDataCenter.WpBucketData bucket) {
		holder.thumbnail.setDefaultImage(2130843793);
		holder.thumbnail.setAsyncImage(bucket.coverPath);
		// The count shown is the number of photo ids in the bucket.
		holder.count.setText(String.format("(%d)", bucket.photoIds.size()));
		holder.checkBox.setChecked(selectedBucketIds.contains(bucket.bucketId));

		/*
		 * 动态计算标题与数量文字长度，并设置标题文字最大长度
		 */
		textPaint.setTextSize(holder.count.getTextSize());
		// The count text is measured, and the title gets the rest. For example, with 600 available
		// and 150 measured, the title may use 450.
		float textWidth = textPaint.measureText(holder.count.getText().toString());
		holder.title.setMaxWidth(availableTextWidth - (int) textWidth);

		holder.title.setText(bucket.bucketName);
	}

	/**
	 * Display width minus four dimension resources; the result is the shared budget for the title
	 * and count text.
	 */
	private int computeTextWidth() {
		final Resources res = context.getResources();
		int availableWidth = (int) DeviceInfoUtil.getDisplayWidth();
		availableWidth -= res.getDimensionPixelSize(2131232684);
		availableWidth -= res.getDimensionPixelSize(2131232685);
		availableWidth -= res.getDimensionPixelSize(2131232687);
		availableWidth -= res.getDimensionPixelSize(2131232688);

		return availableWidth;
	}

	/**
	 * Adds the id and saves the whole set. If the bucket is in the current list, it also stores a
	 * JSON record of the folder's modified date, for example {"modifyDate":0} when the folder is
	 * missing.
	 */
	public void selectAlbum(String bucketId, String din) {
		this.selectedBucketIds.add(bucketId);
		RouterWifiPhotoAlbumBackupConfig.saveCollectedAlbums(context, din, selectedBucketIds.iterator());

		WifiPhotoDataCenter.WpBucketData bucket = findBucket(bucketId);
		if (bucket != null) {
			JSONObject record = new JSONObject();
			try {
				record.put("modifyDate",
						RouterWifiPhotoAlbumBackupConfig.getAlbumModifiedDate(context.getContentResolver(), bucketId));
			} catch (JSONException e) {
				// If the put fails, the record is still saved, just without the field.
				e.printStackTrace();
			}

			RouterWifiPhotoAlbumBackupConfig.saveValue(context, din, bucketId, record.toString());
		}
	}

	/**
	 * Removes the bucket's stored value even when the bucket is not in the current list.
	 */
	public void deselectAlbum(String bucketId, String din) {
		this.selectedBucketIds.remove(bucketId);
		RouterWifiPhotoAlbumBackupConfig.saveCollectedAlbums(context, din, selectedBucketIds.iterator());

		RouterWifiPhotoAlbumBackupConfig.removeValue(context, din, bucketId);
	}

	public void setOnItemChangedListener(OnItemChangedListener itemChangedListener) {
		this.itemChangedListener = itemChangedListener;
	}

	private WifiPhotoDataCenter.WpBucketData findBucket(String bucketId) {
		if (buckets != null) {
			int size = buckets.size();
			for (int i = 0; i < size; i++) {
				// Linear scan that returns the first bucket with an equal id, or null.
				if (bucketId.equals(buckets.get(i).bucketId)) {
					return buckets.get(i);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Returns whatever listener was last set on the given adapter, or null if none was set.
	 */
	public static OnItemChangedListener getItemChangedListener(RouterWifiPhotoAlbumChooseAdapter adapter) {
		return adapter.itemChangedListener;
	}

	public interface OnItemChangedListener {
		void onItemChanged(String bucketId, boolean isChecked);
	}

}
