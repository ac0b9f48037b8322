/*
 * Runs the backup screen that sends a device's chosen phone albums over the router connection,
 * with the device picked by the numeric id in the launching intent. On create it reads the saved
 * album selection for that device. With no selection it opens the choose screen; otherwise it
 * starts the shared album load task, unless the data center already holds buckets. updateView runs
 * on resume and when loading completes: it trims the selection to albums that still exist, checks
 * album modification dates, and turns the device's entry in the HTTP client's taskStates into
 * status text, button label and gallery. The button's current label decides what a click does, and
 * upload progress callbacks rewrite that label.
 */
package com.dranonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.dataline.util.widget.AsyncImageView;
import com.dranonia.R;
import com.dranonia.app.QQRouterHandler;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig.OnWifiPhotoDataLoadCompletedListener;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumGalleryAdapter;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient.OnWifiPhotoUploadPorgressNotify;
import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpBucketData;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackupActivityClickListener;
import unnamed.BackupTimeoutTask;

/**
 * Three listener roles meet here: clicks on the action button, completion of the album load task,
 * and upload progress from the HTTP client once setProgressNotify(this) has been called.
 */
public class RouterWifiPhotoAlbumBackupActivity extends DranoNiaBaseActivity implements OnClickListener, OnWifiPhotoDataLoadCompletedListener, OnWifiPhotoUploadPorgressNotify{
    public static String TAG = "dataline.WifiPhotoAlbumBackupActivity";
    public TextView statusText;
    public Button actionButton;
    AsyncImageView placeholderView;
    Gallery gallery;
    private RouterWifiPhotoAlbumGalleryAdapter galleryAdapter;
    /**
     * Photos across selected albums that still exist. collectBuckets only adds to it, so each
     * caller resets it to 0 first, or counts from earlier passes would pile up.
     */
    int photoCount;
    /**
     * While true, updateView returns at once. It is cleared in onCreate when buckets are already
     * loaded, on return from the choose screen, and when a load completes.
     */
    boolean albumsNotReady = true;
    /**
     * Created on the first backup start and reused after that. A cancel stops it and sets it to
     * null.
     */
    public Timer timeoutTimer;
    public long deviceDin;
    boolean reloadingAlbums = false;
    public QQToast toast;

    @Override
    public boolean isForceReload() {
        // Returns reloadingAlbums, so it is true only from a change found by syncModifiedAlbums
        // until the end of the following onDataLoadCompleted.
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAfnATMKTCEiHyj+evR2eQJ0=");
        return reloadingAlbums;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAdzOaG/7oLu8QxmumP6/1oOeK8D8/jFUvQ==");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataline_wireless_album_backup_layout);
        setTitle(R.string.phone_to_pc_title);
        this.statusText = (TextView) findViewById(R.id.status_textview);//上传进度提示 textview
        this.actionButton = (Button) findViewById(R.id.action_button);//底部按钮
        this.actionButton.setOnClickListener(this);
        // Defaults to 0 when the extra is absent. Its decimal string keys all per-device storage
        // and taskStates.
        this.deviceDin = getIntent().getLongExtra("device_din", 0);
        this.galleryAdapter = new RouterWifiPhotoAlbumGalleryAdapter(this);
        this.gallery = (Gallery) findViewById(R.id.gallery_view);//获取图集 显示在了上面那个gallery上
        this.gallery.setAdapter(this.galleryAdapter);
        this.placeholderView = (AsyncImageView) findViewById(R.id.placeholder);//占位图
        this.toast = new QQToast(this);
        titleOptionButton.setImageResource(R.drawable.qx_main_titlebar_option_icon_selector);
        titleOptionButton.setVisibility(View.VISIBLE);
        titleOptionButton.setOnClickListener(new BackupActivityClickListener(this));

        // Three start paths. With no saved albums, the choose screen opens for result with request
        // 0. With albums saved but no buckets loaded, a load task runs and its completion calls
        // onDataLoadCompleted. With buckets already present, the data is ready and the updateView
        // in onResume can render at once.
        List<String> collectAlbums = RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(getApplicationContext(), String.valueOf(this.deviceDin));
        if (collectAlbums.size() == 0) {
            Intent intent = new Intent(this, RouterWifiPhotoAlbumChooseActivity.class);
            intent.putExtra("device_din", this.deviceDin);
            startActivityForResult(intent, 0);
        } else if (RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets == null) {
            new RouterWifiPhotoAlbumBackupConfig.LoadAlbumTask(this).execute(new Void[0]);
        } else {
            albumsNotReady = false;
        }
    }

    @Override
    protected void onResume() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAadY+A0dATBEix8R45us2JM=");
        super.onResume();
        // Android delivers onActivityResult before onResume, so after the choose screen returns,
        // albumsNotReady is already false when this refresh runs.
        updateView();
    }

    @Override
    protected void onDestroy() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAfyhDWLVQnXCXkrPH4Hit0U=");
        super.onDestroy();
        // Resetting the shared client when this screen goes away ties the client's state to this
        // screen's lifetime. The null check matches the other null-checked uses of this client.
        RouterWifiPhotoHttpClient wifiPhotoClient = app.getQQRouterHandler().getWifiPhotoClient();
        if (wifiPhotoClient != null) {
            wifiPhotoClient.reset();
        }
        this.placeholderView = null;
        this.gallery = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAYIZV0WPQaKceURTtLvjzpGmfX/UZgV+AJKjFS7WKIK3nivA/P4xVL0=");
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the choose screen started in onCreate. Any result, cancel included, marks
        // the data ready, and the updateView that follows finishes this screen if the selection is
        // still empty.
        switch (requestCode) {
            case 0://从相册选择页返回
                albumsNotReady = false;
                break;
            default:
                break;
        }
    }

    //从相册加载图片完成
    @Override
    public void onDataLoadCompleted() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaASneb5NEDB3tY36pOa4zEvVBmQUZQ0VUJLd4LDFwBupVitdqoN/9ki8=");
        albumsNotReady = false;
        // updateView runs while reloadingAlbums is still true, and the flag is cleared only
        // afterwards.
        updateView();
        reloadingAlbums = false;
    }

    /**
     * Renders the screen from shared state. It does nothing while albumsNotReady is set, while the
     * config is loading, or when buckets are null or empty, and it finishes the activity when the
     * device has no selected albums.
     */
    private void updateView() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAQ9kaHMye+cFGCld6hVjfII=");
        if (!this.albumsNotReady) {
            String din = String.valueOf(this.deviceDin);
            List collectAlbums = RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(getApplicationContext(), din);
            int size = collectAlbums.size();
            if (size == 0) {
                finish();
            } else {
                if (!RouterWifiPhotoAlbumBackupConfig.loading) {
                    if (RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets != null) {//获取手机相册
                        if (RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets.size() <= 0) {
                            return;
                        }
                        this.photoCount = 0;
                        List existingAlbums = new ArrayList();
                        // collectBuckets fills existingAlbums and photoCount. If any selected
                        // album has no bucket, the saved selection is cut down to the rest:
                        // selected [a,b,c] with only a and c loaded saves [a,c].
                        if (collectBuckets(collectAlbums, existingAlbums)) {//有相册已不存在时只保存仍存在的相册
                            RouterWifiPhotoAlbumBackupConfig.saveCollectedAlbums(getApplicationContext(), din, existingAlbums.iterator());
                        }
                        RouterWifiPhotoHttpClient wifiPhotoClient = app.getQQRouterHandler().getWifiPhotoClient();//和设备端进行通信
                        // The first time this device is seen, the in-memory state is seeded from
                        // the persisted backup state so later reads have a value.
                        if (wifiPhotoClient.taskStates.get(din) == null) {//如果没有检测到手机端有将要或者正备份的状态
                            wifiPhotoClient.taskStates.put(din, RouterWifiPhotoAlbumBackupConfig.getBackupState(getApplicationContext(), din));
                        }
                        int state = (int) wifiPhotoClient.taskStates.get(din).longValue();
                        // While uploading or reloading, syncModifiedAlbums is skipped because ||
                        // short-circuits. Otherwise a date change makes it start a reload, and
                        // control falls to the placeholder branch below until that reload finishes
                        // and calls updateView again.
                        if (state == RouterWifiPhotoHttpClient.STATE_UPLOADING || state == RouterWifiPhotoHttpClient.STATE_RELOADING || !syncModifiedAlbums(collectAlbums)) {
                            this.actionButton.setVisibility(View.VISIBLE);
                            switch (state) {
                                case RouterWifiPhotoHttpClient.STATE_SUCCESS:
                                    this.statusText.setText(getString(R.string.phone_to_pc_status_success, new Object[] { Integer.valueOf(this.photoCount) }));
                                    this.actionButton.setText(R.string.phone_to_pc_done);
                                    break;
                                case RouterWifiPhotoHttpClient.STATE_PARTIAL:
                                    // The resume text shows how many selected albums still exist
                                    // and their total photo count.
                                    this.statusText.setText(getString(R.string.phone_to_pc_status_resume, new Object[] { Integer.valueOf(existingAlbums.size()), Integer.valueOf(this.photoCount) }));
                                    this.actionButton.setText(R.string.phone_to_pc_continue);
                                    break;
                                case RouterWifiPhotoHttpClient.STATE_WAITING:
                                // A finished reload lands here: RELOADING skipped the date check
                                // above, and storing WAITING turns the next check back on while
                                // the button offers a backup.
                                case RouterWifiPhotoHttpClient.STATE_RELOADING:
                                    wifiPhotoClient.taskStates.put(din, Long.valueOf(RouterWifiPhotoHttpClient.STATE_WAITING));
                                    this.actionButton.setText(R.string.phone_to_pc_backup);
                                    this.statusText.setText(getString(R.string.phone_to_pc_status_resume, new Object[] { Integer.valueOf(existingAlbums.size()), Integer.valueOf(this.photoCount) }));
                                    break;
                                case RouterWifiPhotoHttpClient.STATE_UPLOADING:
                                    this.actionButton.setText(R.string.phone_to_pc_cancel);
                                    this.statusText.setText(getString(R.string.phone_to_pc_status_uploading, new Object[] { Integer.valueOf(wifiPhotoClient.getDoneCount()), Integer.valueOf(this.photoCount) }));
                                    // Re-registers for progress, so an upload already running when
                                    // this screen is rebuilt keeps updating it through onProgress.
                                    wifiPhotoClient.setProgressNotify(this);
                                    break;
                                case RouterWifiPhotoHttpClient.STATE_CANCELED:
                                    this.statusText.setText(getString(R.string.phone_to_pc_status_default));
                                    this.actionButton.setText(R.string.phone_to_pc_start);
                                    break;
                            }
                            // No selected album exists any more, so the placeholder is shown and
                            // the button becomes Done, which onClick treats as finish.
                            if (existingAlbums.size() == 0) {
                                this.placeholderView.setVisibility(View.VISIBLE);
                                this.gallery.setVisibility(View.GONE);
                                this.actionButton.setText(R.string.phone_to_pc_done);
                                return;
                            }
                            this.placeholderView.setVisibility(View.GONE);
                            this.gallery.setVisibility(View.VISIBLE);
                            this.galleryAdapter.setItems(existingAlbums);
                            // Centres the gallery on the middle album: 5 albums select index 2,
                            // and 4 albums also select index 2.
                            int middleIndex = existingAlbums.size() / 2;
                            if (size > 0 && this.gallery.getSelectedItemPosition() != middleIndex) {
                                this.gallery.setSelection(middleIndex);
                                return;
                            }
                            return;
                        }
                        // Reached only when syncModifiedAlbums found a change and started a
                        // reload, so the gallery stays empty until that load completes.
                        this.placeholderView.setVisibility(View.VISIBLE);
                        this.galleryAdapter.setItems(null);
                        this.gallery.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Appends to result, in input order, each id in albumIds that has a bucket in the shared data
     * center, and adds that bucket's photo count to photoCount. Buckets must be non-null. result
     * should start empty, because the return value compares sizes. Ids [a,b] with only a loaded
     * give result [a] and return true.
     */
    private boolean collectBuckets(List<String> albumIds, List<String> result) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAemfL3nKEcpxdVv0kEkpJxr2YW0BsBuZZufVjOyY7YVunivA/P4xVL0=");
        for (String bucketId : albumIds) {
            WpBucketData bucket = RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets.get(bucketId);
            if (bucket != null) {
                result.add(bucketId);
                this.photoCount += bucket.photoIds.size();
            }
        }
        return result.size() != albumIds.size();
    }

    /**
     * For each album, compares its current modification time with the "modifyDate" in its stored
     * record. A current time of 0 removes the record and counts as a change. When both times are
     * nonzero and the current one is later, the record is rewritten and counts as a change: stored
     * 1000 and current 1500 store 1500. Albums with no record, or whose record fails to parse, are
     * left alone. Any change starts a reload; the return value says whether one was started.
     */
    private boolean syncModifiedAlbums(List<String> needSyncAlbums) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAV1Fe/5te8sinTyPwmuXIGqwvdWYHQGyjy7CGq1gjpVH");
        String din = String.valueOf(this.deviceDin);
        boolean changed = false;
        Iterator<String> it = needSyncAlbums.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String bucketId = it.next();
            long albumModifiedTime = RouterWifiPhotoAlbumBackupConfig.getAlbumModifiedDate(getApplicationContext().getContentResolver(), bucketId);
            long savedModifyDate = 0;
            if (albumModifiedTime == 0) {
                RouterWifiPhotoAlbumBackupConfig.removeValue(getApplicationContext(), din, bucketId);
                changed = true;
            } else {
                String albumRecord = RouterWifiPhotoAlbumBackupConfig.getValue(getApplicationContext(), din, bucketId);
                if (albumRecord != null) {
                    try {
                        // A record that fails to parse leaves savedModifyDate at 0, and the check
                        // below then treats the album as unchanged.
                        savedModifyDate = new JSONObject(albumRecord).getLong("modifyDate");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!(albumModifiedTime == 0 || savedModifyDate == 0 || albumModifiedTime <= savedModifyDate)) {
                        changed = true;
                        JSONObject record = new JSONObject();
                        try {
                            record.put("modifyDate", albumModifiedTime);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RouterWifiPhotoAlbumBackupConfig.saveValue(getApplicationContext(), din, bucketId, record.toString());
                    }
                }
            }
        }
        if (changed) {
            // While this flag is true, isForceReload reports true. onDataLoadCompleted clears it
            // only after its updateView call has finished.
            this.reloadingAlbums = true;
            // RELOADING makes the updateView that follows the load skip this check and reset the
            // state to WAITING, so the same change is not detected twice.
            app.getQQRouterHandler().getWifiPhotoClient().taskStates.put(din, Long.valueOf(RouterWifiPhotoHttpClient.STATE_RELOADING));
            new RouterWifiPhotoAlbumBackupConfig.LoadAlbumTask(this).execute(new Void[0]);
        }
        return changed;
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaAT46vBcORxAzCe2njSxYSRk=");
        // The branch is picked by comparing the button's shown text with string resources, so
        // whatever label updateView or onProgress last set decides what a click does.
        switch (view.getId()) {
            case R.id.action_button:
                QQRouterHandler routerHandler = app.getQQRouterHandler();
                List collectAlbums = RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(getApplicationContext(), String.valueOf(this.deviceDin));
                // The Backup, Continue and Start labels all mean "start a backup".
                if (this.actionButton.getText().equals(getString(R.string.phone_to_pc_backup)) || this.actionButton.getText().equals(getString(R.string.phone_to_pc_continue)) || this.actionButton.getText().equals(getString(R.string.phone_to_pc_start))) {
                    if (collectAlbums.size() != 0) {
                        List existingAlbums = new ArrayList();
                        this.photoCount = 0;
                        // When some albums are gone, this click only trims the saved selection and
                        // runs the date check. No backup command is sent.
                        if (collectBuckets(collectAlbums, existingAlbums)) {
                            RouterWifiPhotoAlbumBackupConfig.saveCollectedAlbums(getApplicationContext(), String.valueOf(this.deviceDin), existingAlbums.iterator());
                            syncModifiedAlbums(collectAlbums);
                            return;
                        } else if (!syncModifiedAlbums(collectAlbums)) {
                            RouterWifiPhotoHttpClient wifiPhotoClient = routerHandler.getWifiPhotoClient();
                            if (wifiPhotoClient != null) {
                                wifiPhotoClient.setProgressNotify(this);
                            }
                            // The full saved list is sent; collectBuckets returned false, so every
                            // id in it has a loaded bucket.
                            routerHandler.sendCommand(QQRouterHandler.CMD_START_BACKUP, this, collectAlbums, this.deviceDin);
                            this.statusText.setText(getString(R.string.phone_to_pc_status_uploading, new Object[] { Integer.valueOf(0), Integer.valueOf(this.photoCount) }));//改变备注信息的正在上传
                            this.actionButton.setText(R.string.phone_to_pc_cancel);
                            if (this.timeoutTimer == null) {
                                this.timeoutTimer = new Timer();
                            }
                            // BackupTimeoutTask runs once, 10000 ms (10 s) after the start, on the
                            // Timer's own thread.
                            this.timeoutTimer.schedule(new BackupTimeoutTask(this), 10000);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } else if (this.actionButton.getText().equals(getString(R.string.phone_to_pc_cancel))) {
                    // A cancelled java.util.Timer cannot schedule again, so it is set to null here
                    // and the next start creates a new one.
                    if (this.timeoutTimer != null) {
                        this.timeoutTimer.cancel();
                        this.timeoutTimer.purge();
                        this.timeoutTimer = null;
                    }
                    routerHandler.sendCommand(QQRouterHandler.CMD_STOP_BACKUP, this, null, this.deviceDin);
                    this.statusText.setText(getString(R.string.phone_to_pc_status_default));
                    this.actionButton.setText(R.string.phone_to_pc_start);
                    return;
                } else if (this.actionButton.getText().equals(getString(R.string.phone_to_pc_done))) {
                    finish();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onProgress(int progress, int sumNum, boolean isUploadFinished, boolean isFailed) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "mXDEVzc8B+TbRcr2TnUkh46QwiijP0PtLah4H8r3EAwmPrZClln3iFJ8bTR0FZJoPCadHe7NRQS5Mv5tByTaASneb5NEDB3tTs4/NVO0l38b4mJmdpRrsVX7gczSw1ytYhVcJZgDZPBBUJaxHZ4gCsh2ytg3B+M7");
        if (isFailed) {
            // On failure the stop command is sent and Continue is offered, which onClick handles
            // as a fresh start.
            app.getQQRouterHandler().sendCommand(QQRouterHandler.CMD_STOP_BACKUP, this, null, this.deviceDin);
            this.statusText.setText(R.string.phone_to_pc_status_faild);
            this.actionButton.setText(R.string.phone_to_pc_continue);
        } else if (isUploadFinished && sumNum == 0) {
            this.statusText.setText(getString(R.string.phone_to_pc_scan_faild));
            this.actionButton.setText(R.string.phone_to_pc_done);
            RouterWifiPhotoAlbumBackupConfig.saveCollectedAlbums(getApplicationContext(), String.valueOf(this.deviceDin), null);
        } else if (isUploadFinished && sumNum != progress) {
            this.statusText.setText(getString(R.string.phone_to_pc_status_partsuccess, new Object[] { Integer.valueOf(sumNum - progress) }));
            this.actionButton.setText(R.string.phone_to_pc_continue);
        } else if (progress == sumNum) {
            this.statusText.setText(getString(R.string.phone_to_pc_status_success, new Object[] { Integer.valueOf(sumNum) }));
            this.actionButton.setText(R.string.phone_to_pc_done);
        } else {
            this.statusText.setText(getString(R.string.phone_to_pc_status_uploading, new Object[] { Integer.valueOf(progress), Integer.valueOf(sumNum) }));
            this.actionButton.setText(R.string.phone_to_pc_cancel);
        }
    }
}
