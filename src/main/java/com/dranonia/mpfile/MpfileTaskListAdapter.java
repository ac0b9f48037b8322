/*
 * Binds a list of MpfileTaskInfo transfer tasks to rows that show a name, an icon or thumbnail, a
 * sent or received size line and a progress bar. It builds on BaseFileAdapter, which also receives
 * actionListener and supplies bindShaderLayout. The task list comes from setTaskList and getView
 * reads it by position. Each row keeps an ItemHolder as its tag so later binds skip the view
 * lookups. Row clicks go to itemClickListener and long clicks to a TaskItemLongClickListener built
 * on this adapter, and the holder is also the item layout's tag, so a handler given that layout
 * can reach the holder and its taskInfo.
 */
package com.dranonia.mpfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dataline.util.widget.AsyncImageView;
import com.dranonia.R;
import com.dranonia.activity.DranoNiaBaseActivity;
import com.tencent.mobileqq.filemanager.data.BaseFileAdapter;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.filemanager.util.FileUtil;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

import java.io.File;
import java.util.List;

import unnamed.TaskItemLongClickListener;

/**
 * 传输助手传输任务列表的adapter类
 *
 */
public class MpfileTaskListAdapter extends BaseFileAdapter {

	/**
	 * item holder类
	 */
	public class ItemHolder implements Cloneable {
		public long mark;
		public boolean pendingFlag;
		
		public ImageView	errorIcon;
		public RelativeLayout errorLayout;
		public CheckBox 		selectBox;		//选择框
		public RelativeLayout     itemLayout;		//item
		public TextView           timeText;		//时间
		public ShaderAnimLayout  shaderLayout;
		public Button			delButton;
		
		public AsyncImageView 		iconView;		//文件图标
		public ImageView           typeIcon;		//文件类型的icon
		public TextView			nameText;		//文件名
		public TextView 			descText;		//描述
		public ProgressBar		progressBar;	//进度条
		public TextView			extraText;
		
		public long sessionId;
		/**
		 * Rebound on each getView call for a non-null task, so after recycling it names the row's
		 * current task.
		 */
		public MpfileTaskInfo taskInfo;

	}
	
	/**
	 * Starts at -1 until setSelectedPosition is called.
	 */
	int selectedPosition = -1;
	private Context context;
	private LayoutInflater inflater;
	
	private View.OnClickListener actionListener = null;
	private View.OnClickListener itemClickListener = null;
	
	private List<MpfileTaskInfo> taskList;
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param actionListener 传给父类的监听
	 * @param itemClickListener item单击监听
	 */
	public MpfileTaskListAdapter(Context context, 
			View.OnClickListener actionListener, 
			View.OnClickListener itemClickListener) 
	{
		// actionListener goes to BaseFileAdapter and is also kept in this class's own field.
		super(context, actionListener);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.actionListener = actionListener;
		this.itemClickListener = itemClickListener;
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	/**
	 * 设置Adapter内的任务列表
	 * @param taskList 内容为MpfileTaskInfo的列表
	 */
	public void setTaskList(List<MpfileTaskInfo> taskList) {
		// Only swaps the reference; a null list yields a count of 0.
		this.taskList = taskList;
	}
	
	@Override
	public int getCount() {
		return taskList == null ? 0 : taskList.size();
	}
	

	@Override
	public Object getItem(int position) {
		return taskList != null && taskList.size()>position? taskList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView gets a fresh row inflated without a parent. That row still has no
		// holder, which the check below handles.
		if(null == convertView) {
			convertView = inflater.inflate(R.layout.qfile_mpfile_task_list_item, null);
		}
		
		
		MpfileTaskInfo item = taskList.get(position);
		View item_ret = convertView;
		if (item != null) {
			
			// A view without an ItemHolder tag, such as one just inflated above, causes a second
			// row to be inflated against parent. That new row, not convertView, is filled, tagged
			// and returned. A view that already has a holder is reused as it is.
			ItemHolder holder = (ItemHolder) convertView.getTag();
            if (holder == null) {
                holder = new ItemHolder();
                item_ret = inflater.inflate(R.layout.qfile_mpfile_task_list_item, parent, false);

                holder.itemLayout = (RelativeLayout) item_ret.findViewById(R.id.recentFileItem);
                
                holder.itemLayout.setOnClickListener(itemClickListener);
				holder.itemLayout.setLongClickable(true);
				holder.itemLayout.setOnLongClickListener(new TaskItemLongClickListener(this));
				holder.itemLayout.setTag(holder);
                holder.errorLayout = (RelativeLayout) item_ret.findViewById(R.id.errIconLayout);
                holder.selectBox = (CheckBox) item_ret.findViewById(R.id.fileSelected);
                holder.errorIcon = (ImageView) item_ret.findViewById(R.id.errIcon);
                holder.iconView = (AsyncImageView) item_ret.findViewById(R.id.fileIcon);
                holder.typeIcon = (ImageView) item_ret.findViewById(R.id.fileTypeIcon);
                holder.nameText = (TextView) item_ret.findViewById(R.id.fileName);
                holder.progressBar = (ProgressBar) item_ret.findViewById(R.id.fileProgressBar);
                holder.descText = (TextView) item_ret.findViewById(R.id.fileDescription);
                holder.timeText = (TextView) item_ret.findViewById(R.id.lastMsgTime);
                holder.shaderLayout = (ShaderAnimLayout) item_ret.findViewById(R.id.shader);
                holder.delButton = (Button) item_ret.findViewById(R.id.delConBtn);
               
                item_ret.setTag(holder);

            }
            holder.taskInfo = item;
            holder.nameText.setText(item.fileName);
            
            // Thumbnail choice: for an extension of file type 0, an existing local file is loaded
            // directly. Failing that, if MpfileDataCenter has a non-empty serverIp, a thumbnail
            // URL is built from serverIp, serverPort and fileId. Otherwise, and for every other
            // type or a null extension, FileManagerUtil sets the standard icon.
            String sExt = FileUtil.getExtension(item.filePath);
            // 类型0的文件显示缩略图
            if(sExt !=null  && FileManagerUtil.getFileType(sExt) == 0) 
			{
				File localFile = new File(item.filePath);
				if(localFile.exists()){
					holder.iconView.setDefaultImage(R.drawable.qfile_file_icon_default_pic);
					holder.iconView.setAsyncImage(item.filePath);
				}else if(MpfileDataCenter.serverIp!= null && MpfileDataCenter.serverIp.length()>0){
					String url = String.format(
							"http://%s:%d/qqmpfile/?action=thumbnail&fileid=%s", MpfileDataCenter.serverIp, 
							MpfileDataCenter.serverPort, item.fileId);
					holder.iconView.setDefaultImage(R.drawable.qfile_file_icon_default_pic);
					holder.iconView.setAsyncImage(url);
				}else{
					FileManagerUtil.setFileIcon(holder.iconView,
							item.filePath);
				}
			}else{
				FileManagerUtil.setFileIcon(holder.iconView,
						item.filePath);
			}
            
            String sTips = "";
            // A senderUin of 0 or the logged-in account counts as sent from here; anything else
            // counts as received. context must be a DranoNiaBaseActivity, and the account string
            // must parse as a long.
            if (item.senderUin == 0
					|| item.senderUin == Long.valueOf(((DranoNiaBaseActivity) context).app.getAccount())) {
				sTips = String.format(context.getString(R.string.mpfile_file_desc),
						FileUtil.formatFileSize(item.fileSize));
			} else {
				sTips = String.format(context.getString(R.string.dataline_received_desc),
						FileUtil.formatFileSize(item.fileSize));
			}
            
            holder.descText.setText(sTips);
            
            // Progress shows only while transferring and with a non-zero size, which also keeps
            // the division from dividing by zero; for example, 50 of 200 bytes gives 0.25, shown
            // as 25.
            if (item.status == MpfileTaskInfo.STATUS_TRANSFERRING && item.fileSize !=0 )
            {
            	float progress = (float)item.transferredSize / (float)item.fileSize;
            	holder.progressBar.setProgress((int)(progress * 100f));
            	holder.progressBar.setVisibility(View.VISIBLE);
            }else{
            		holder.progressBar.setVisibility(View.GONE);
            }
            
            // When bindShaderLayout reports a shader layout for this row, the error icon, time and
            // progress bar are hidden, overriding the progress state set just above.
            boolean shaderExist = bindShaderLayout(
					position, item_ret, holder.shaderLayout,
					holder.delButton, item);
			if(shaderExist){
				holder.errorLayout.setVisibility(View.GONE);
				holder.timeText.setVisibility(View.INVISIBLE);
				holder.progressBar.setVisibility(View.GONE);
				
			}else{
				// A recycled row may come from one that hid them.
				holder.errorLayout.setVisibility(View.VISIBLE);
				holder.timeText.setVisibility(View.VISIBLE);
			}
        }
		
		// If the task at this position is null, the inflated or recycled row comes back with no
		// binding.
		return item_ret;
	}
}
