/*
 * Feeds a ListView with MpfileItemInfo entries, mixing title rows that cannot be clicked with
 * clickable entry rows that carry an icon. The list comes in through setItems, and getCount,
 * getItemViewType and getView then read it by position. Each row kind inflates its own layout, so
 * a recycled view is only reused for a row of the same kind.
 */
package com.dranonia.mpfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataline.util.widget.AsyncImageView;
import com.dranonia.R;

import java.util.List;

/**
 * 文件助手菜单列表的adapter
 */
public class MpfileMenuListAdapter extends BaseAdapter {

	private Context context = null;

	private LayoutInflater inflater;
	private List<MpfileItemInfo> items;

	/**
	 * Only replaces the reference and does not refresh the view; a null list makes getCount report
	 * 0.
	 */
	public void setItems(List<MpfileItemInfo> items) {
		this.items = items;
	}

	public MpfileMenuListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, 0 for TYPE_TITLE rows and 1 for all
		// others, so the ListView recycles each layout only for its own kind.
		return 2;
	}

	@Override
	public int getItemViewType(int listPos) {
		return items.get(listPos).type == MpfileItemInfo.TYPE_TITLE ? 0
				: 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// Title rows are reported as disabled, so they cannot be clicked or selected.
		return items.get(position).type != MpfileItemInfo.TYPE_TITLE;
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end of the list or when no list is set, instead of throwing.
		return items != null && items.size() > position ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			if (convertView == null)
				convertView = inflater.inflate(
						R.layout.qfile_mpfile_folder_list_title, null);
			MpfileItemInfo data = items.get(position);
			TextView tv = (TextView) convertView.findViewById(R.id.textView1);
			tv.setText(data.name);
		} else {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.qfile_mpfile_folder_list_item, null);
			}
			MpfileItemInfo data = items.get(position);
			TextView tv = (TextView) convertView.findViewById(R.id.textView1);
			tv.setText(data.name);
			AsyncImageView imageView = (AsyncImageView) convertView
					.findViewById(R.id.imageView1);
			// Icon choice: TYPE_CUSTOM entries get icon8. Otherwise the name is compared, ignoring
			// case, with string resources mpfile_list_name1 to 7, which map to icon1 to icon7, and
			// a name matching none keeps icon5. For example, a non-custom entry whose name equals
			// mpfile_list_name3 gets icon3.
			int archId = R.drawable.qfile_mpfile_menu_icon5;
			if (MpfileItemInfo.TYPE_CUSTOM == data.type) {
				archId = R.drawable.qfile_mpfile_menu_icon8;
			} else if (data.name.equalsIgnoreCase(context.getResources()
					.getString(R.string.mpfile_list_name1))) {
				archId = R.drawable.qfile_mpfile_menu_icon1;
			} else if (data.name.equalsIgnoreCase(context.getResources()
					.getString(R.string.mpfile_list_name2))) {
				archId = R.drawable.qfile_mpfile_menu_icon2;
			} else if (data.name.equalsIgnoreCase(context.getResources()
					.getString(R.string.mpfile_list_name3))) {
				archId = R.drawable.qfile_mpfile_menu_icon3;
			} else if (data.name.equalsIgnoreCase(context.getResources()
					.getString(R.string.mpfile_list_name4))) {
				archId = R.drawable.qfile_mpfile_menu_icon4;
			} else if (data.name.equalsIgnoreCase(context.getResources()
					.getString(R.string.mpfile_list_name5))) {
				archId = R.drawable.qfile_mpfile_menu_icon5;
			} else if (data.name.equalsIgnoreCase(context.getResources()
					.getString(R.string.mpfile_list_name6))) {
				archId = R.drawable.qfile_mpfile_menu_icon6;
			} else if (data.name.equalsIgnoreCase(context.getResources()
					.getString(R.string.mpfile_list_name7))) {
				archId = R.drawable.qfile_mpfile_menu_icon7;
			}
			imageView.setImageResource(archId);
		}
		return convertView;
	}

}
