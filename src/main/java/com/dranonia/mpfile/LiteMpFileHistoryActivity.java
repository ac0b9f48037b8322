/*
 * Shows the manager's own task list, not a copy, so each ACTION_TASK_CHANGE broadcast only needs
 * the adapter to redraw from it.
 */
package com.dranonia.mpfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.dranonia.R;
import com.dranonia.activity.DranoNiaBaseActivity;
import com.dranonia.app.DataLineHandler_MpFile;

import cooperation.qqdataline.MpFileConstant;

/**
 * The download history: every PC-file download with its name, size and progress, redrawn when a
 * download changes.
 */
public class LiteMpFileHistoryActivity extends DranoNiaBaseActivity {
    private MpfileTaskListAdapter taskListAdapter;
    private final BroadcastReceiver taskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any task change redraws the whole list; the intent's extras are not read.
            taskListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first, because setBackButtonText needs the title bar that setContentView builds.
        setContentView(R.layout.qfile_mpfile_download);
        setTitle(R.string.mpfile_history);
        setBackButtonText(R.string.mpfile_back);
        taskListAdapter = new MpfileTaskListAdapter(this, null, null);
        taskListAdapter.setTaskList(((DataLineHandler_MpFile) app.getMpfileHandler()).getMpfileManager().getTaskList());
        ((ListView) findViewById(R.id.mpfile_task_list)).setAdapter(taskListAdapter);
        // Registered here and removed in onDestroy, so updates arrive even while the screen is
        // paused.
        registerReceiver(taskReceiver, new IntentFilter(MpFileConstant.ACTION_TASK_CHANGE));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(taskReceiver);
        super.onDestroy();
    }
}
