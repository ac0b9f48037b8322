/*
 * Binds a list of MpfileItemInfo rows to the qfile_mpfile_list_item layout. setFileList swaps the
 * backing list without notifying, so callers must call notifyDataSetChanged after it, as
 * TaskChangeReceiver does when a download changes. getView reuses convertView and picks each row's
 * icon in a fixed order: a folder icon first, then the decoded local picture if its file exists,
 * else an icon chosen by file name.
 */
package com.dranonia.mpfile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonia.R;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.filemanager.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one PC folder: icon (folder, file type, or the picture's thumbnail once it is on the
 * phone), name, and size and time.
 */
public class MpfileFileListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * A raw List: getView casts every element to MpfileItemInfo, so anything else stored here
     * fails only when the row is drawn.
     */
    private List fileList = new ArrayList();

    public MpfileFileListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear after the
     * next notifyDataSetChanged.
     */
    public void setFileList(List fileList) {
        this.fileList = fileList;
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null here, while getView would throw for them.
        return position >= 0 && position < fileList.size() ? fileList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qfile_mpfile_list_item, parent, false);
        }
        MpfileItemInfo item = (MpfileItemInfo) fileList.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
        if (item.type == 0) {
            icon.setImageResource(R.drawable.qfile_mpfile_folder);
        } else if (item.localPath != null && new File(item.localPath).exists()) {
            icon.setImageBitmap(BitmapFactory.decodeFile(item.localPath));
        } else {
            FileManagerUtil.setFileIcon(icon, item.name);
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(item.name);
        // Folders show a fixed label instead of a size; in both cases the time string follows
        // after two spaces.
        String size = item.type == 0 ? context.getString(R.string.mpfile_folder) : FileUtil.formatFileSize(item.size);
        ((TextView) convertView.findViewById(R.id.item_desc)).setText(size + "  " + item.time);
        return convertView;
    }
}
