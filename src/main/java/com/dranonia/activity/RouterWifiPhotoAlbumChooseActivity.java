/*
 * Lets the user pick which phone albums belong to a device's backup selection. On create it starts
 * an album load task and marks the albums already saved for the device id as selected in the
 * adapter. When the load completes it fills the list, or shows the empty view when there are no
 * albums. Each check change goes through the adapter's select or deselect with the same device
 * key, and the device's task state is set to WAITING.
 */
package com.dranonia.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dranonia.R;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig.OnWifiPhotoDataLoadCompletedListener;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumChooseAdapter;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumChooseAdapter.OnItemChangedListener;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.tencent.mobileqq.PreciseLogCat_raven;

import unnamed.ChooseConfirmClickListener;

public class RouterWifiPhotoAlbumChooseActivity extends DranoNiaBaseActivity implements OnWifiPhotoDataLoadCompletedListener, OnItemChangedListener{
    private static String TAG = "dataline.WifiPhotoAlbumChooseActivity";
    private RouterWifiPhotoAlbumChooseAdapter albumAdapter;
    private ListView albumList;
    private long deviceDin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJonbzxoT0nHNK5Mv5tByTaAdzOaG/7oLu8QxmumP6/1oOeK8D8/jFUvQ==");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataline_wireless_album_choose_layout);
        setTitle(R.string.phone_to_pc_choose_title);
        // Uses the same intent extra and default 0 as the backup screen, so both screens key their
        // storage with the same decimal string.
        this.deviceDin = getIntent().getLongExtra("device_din", 0);
        this.albumList = (ListView) findViewById(R.id.album_list);
        this.albumAdapter = new RouterWifiPhotoAlbumChooseAdapter(this);
        this.albumAdapter.setOnItemChangedListener(this);
        this.albumList.setAdapter(this.albumAdapter);
        new RouterWifiPhotoAlbumBackupConfig.LoadAlbumTask(this).execute(new Void[0]);
        // Saved albums are marked selected with the same device key that onItemChanged uses.
        for (String bucketId : RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(getApplicationContext(), String.valueOf(this.deviceDin))) {
            this.albumAdapter.selectAlbum(bucketId, String.valueOf(this.deviceDin));
        }
        confirmButton.setVisibility(android.view.View.VISIBLE);
        confirmButton.setOnClickListener(new ChooseConfirmClickListener(this));
    }

    @Override
    protected void onDestroy() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJonbzxoT0nHNK5Mv5tByTaAfyhDWLVQnXCXkrPH4Hit0U=");
        super.onDestroy();
        this.albumAdapter = null;
    }

    @Override
    public void onItemChanged(String bucketId, boolean isChecked) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJonbzxoT0nHNK5Mv5tByTaARPsOFUc/AYEt+4l8FXnitrc5ppn5/pYphczv5bJtxsDQMHxPtp0Mh0=");
        String din = String.valueOf(this.deviceDin);
        if (isChecked) {
            this.albumAdapter.selectAlbum(bucketId, din);
        } else {
            this.albumAdapter.deselectAlbum(bucketId, din);
        }
        RouterWifiPhotoHttpClient wifiPhotoClient = app.getQQRouterHandler().getWifiPhotoClient();
        // Only the state update depends on the client; the selection change above happens either
        // way.
        if (wifiPhotoClient != null) {
            wifiPhotoClient.taskStates.put(din, Long.valueOf(RouterWifiPhotoHttpClient.STATE_WAITING));
        }
    }

    @Override
    public void onDataLoadCompleted() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJonbzxoT0nHNK5Mv5tByTaASneb5NEDB3tY36pOa4zEvVBmQUZQ0VUJLd4LDFwBupVitdqoN/9ki8=");
        // The load task can complete after this screen starts finishing, or after a configuration
        // change destroyed it without finishing, so adapter work is skipped then.
        if (!isFinishing() && !isDestroyed()) {
            // Old rows are cleared first, so an empty result shows only the empty view and no
            // stale buckets.
            this.albumAdapter.clearBuckets();
            // Buckets are read without a null check, so the load task must have filled them before
            // this callback.
            if (RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets.size() == 0) {
                this.albumList.setEmptyView(findViewById(R.id.empty_view));
            } else {
                this.albumAdapter.setBuckets(RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets);
                this.albumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isForceReload() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJonbzxoT0nHNK5Mv5tByTaAfnATMKTCEiHyj+evR2eQJ0=");
        // Always true, so every load this screen starts tells the load task to reload.
        return true;
    }
}
