/*
 * An Android activity that lists one folder of files held on a connected computer and lets the
 * user open subfolders or download files. onCreate reads the folder id, device id and connection
 * flag from the intent, builds the views, registers broadcast receivers and observers, and asks
 * for the first page of the listing. A request either goes straight to the manager over HTTP when
 * the computer is connected, or first opens a session, later continuing over the relay path once
 * relay info arrives. Password prompts, retry and authorisation requests, and the error screen all
 * switch between the same few layouts. Static accessors at the end expose private state and
 * methods to code outside the class.
 */
package com.dranonia.mpfile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dataline.util.DBNetworkUtil;
import com.dranonia.R;
import com.dranonia.activity.DranoNiaBaseActivity;
import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.http.HttpThumbnailDownload;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.app.MessageObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.msf.sdk.handler.INetEventHandler;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.utils.QQCustomSingleButtonDialog;
import com.tencent.qphone.base.util.QLog;

import cooperation.plugin.PluginBaseActivity;
import cooperation.qqdataline.MpFileConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileListDownloadListener;
import unnamed.TaskChangeReceiver;
import unnamed.HistoryButtonListener;
import unnamed.ResumeOnCancelListener;
import unnamed.OfflineFileDownloadListener;
import unnamed.ResumeOnCancelListenerAlt;
import unnamed.ParseFileListResponseTask;
import unnamed.RefreshAdapterTask;
import unnamed.VerifyPasswordListener;
import unnamed.ShowEmptyStateTask;
import unnamed.AuthRequestTask;
import unnamed.RetryTask;
import unnamed.FileListMessageObserver;
import unnamed.FileListNetEventHandler;
import unnamed.PcStateReceiver;
import unnamed.ErrorDialogOkListener;

public class LiteMpFileFileListActivity extends DranoNiaBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, HttpThumbnailDownload.HttpThumbnailDownloadListener, Observer
{
  /**
   * Items of this folder. The adapter first gets this list itself, but refreshFileList hands it a
   * copy, so later edits here show only after the next refresh.
   */
  private List fileItems = new ArrayList();
  /**
   * Format arguments in order: server ip, server port, offset, page size, folder id. With offset 0
   * and page size 40 the query reads "offset=0&limit=40&fileId=" followed by the id.
   */
  private String fileListUrlFormat = "http://%s:%d/qqmpfile/?action=fileList&offset=%d&limit=%d&fileId=%s";
  /**
   * Paging offset for the listing URL. It starts at 0 and is changed only through setListOffset.
   */
  private int listOffset;
  /**
   * Number of entries asked for per request.
   */
  private int pageLimit = 40;
  /**
   * Id of the folder this screen lists, taken from the intent extras in onCreate.
   */
  public String fileId = "";
  /**
   * Static, so one list is shared by every instance of this activity.
   */
  public static ArrayList sSharedFileList = new ArrayList();
  private LinearLayout failedLayout;
  private RelativeLayout loadingLayout;
  private Button retryButton;
  private TextView statusTextView;
  private RelativeLayout emptyLayout;
  private ListView fileListView;
  private MpfileFileListAdapter fileListAdapter;
  /**
   * Chooses the path in requestFileList: true sends the HTTP request directly, false opens a
   * session first. It is set from extras, set to true by onRelayInfoReceived and set to false by
   * onPcDisconnected.
   */
  private boolean isPcConnected = false;
  /**
   * Device id from the intent. 0 means none, which changes the loading and error wording and skips
   * the online check in onItemClick.
   */
  private long curDin;
  private RelativeLayout verifyPwdLayout;
  public View verifyPwdContentView = null;
  public VerifyPwdView verifyPwdView = null;
  private DataLineHandler_MpFile mpFileHandler;
  /**
   * The observer, net handler and receivers are created once as fields so that onDestroy can
   * unregister the same instances it registered.
   */
  private MessageObserver messageObserver = new unnamed.FileListMessageObserver(this);
  private INetEventHandler netEventHandler = new FileListNetEventHandler(this);
  private BroadcastReceiver pcStateReceiver = new unnamed.PcStateReceiver(this);
  /**
   * Rejected password attempts. It is reset to 0 when relay info arrives, and at 3 or more
   * onVerifyResult shows the error dialog.
   */
  private int pwdErrorCount;
  QQCustomSingleButtonDialog errorDialog;
  private BroadcastReceiver taskChangeReceiver = new unnamed.TaskChangeReceiver(this);
  /**
   * Nonce from the last verify reply, passed to the file manager each time.
   */
  private String nonce;
  /**
   * 1 or 0, as set by setConnectionType. It selects tip strings and decides whether relay JSON is
   * parsed.
   */
  private int connectionType;
  private long sessionId;
  /**
   * Id of the request in flight. onDestroy cancels this id, which is still 0 if no request was
   * ever sent.
   */
  public long requestId;
  /**
   * Time the latest file-list request was sent, set by both request paths.
   */
  private long startTime;
  private long lastRequestTime;
  /**
   * Last id handed out by nextRequestId. 0 means none has been issued yet.
   */
  private Long lastRequestId = Long.valueOf(0L);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NbZlqNTIuj3chEJOQV28VkSR7OP94rK3l");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qfile_mpfile_folder_list);
    // getExtras() assumes the intent carries extras. The keys match the ones onItemClick writes
    // when it opens a subfolder.
    String folderFileId = getIntent().getExtras().getString("fileId");
    String folderName = getIntent().getExtras().getString("name");
    this.isPcConnected = getIntent().getExtras().getBoolean("ConnPC");
    this.curDin = getIntent().getExtras().getLong("sCurDIN", 0L);
    setBackButtonText(R.string.mpfile_back);
    this.fileId = folderFileId;
    // Only an empty name gets the generic title. Any other value, null included, is passed to
    // setTitle as is.
    if ((folderName != null) && (folderName.length() == 0))
      setTitle(getResources().getString(R.string.mpfile_pcfile));
    else
      setTitle(folderName);
    // Every state layout starts hidden except loading, so the screen shows progress until a result
    // arrives.
    this.failedLayout = ((LinearLayout)findViewById(R.id.Layout_failed));
    this.failedLayout.setVisibility(View.GONE);
    this.emptyLayout = ((RelativeLayout)findViewById(R.id.Layout_NoFile));
    this.emptyLayout.setVisibility(View.GONE);
    this.verifyPwdLayout = ((RelativeLayout)findViewById(R.id.verifypwd));
    this.verifyPwdLayout.setVisibility(View.GONE);
    this.loadingLayout = ((RelativeLayout)findViewById(R.id.Layout_loading));
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.statusTextView = ((TextView)findViewById(R.id.textView1));
    this.retryButton = ((Button)findViewById(R.id.button1));
    this.retryButton.setOnClickListener(this);
    // The adapter is bound to fileItems before the list view exists, so the list is never shown
    // without data behind it.
    this.fileListAdapter = new MpfileFileListAdapter(this);
    this.fileListAdapter.setFileList(this.fileItems);
    this.fileListView = ((ListView)findViewById(R.id.filelist));
    this.fileListView.setVerticalFadingEdgeEnabled(false);
    this.fileListView.setAdapter(this.fileListAdapter);
    this.fileListView.setOnItemClickListener(this);
    // Changes the loading text only when a device id is present.
    showLoadingState(this, this.curDin);
    this.mpFileHandler = app.getDranoNiaHandler();
    IntentFilter taskChangeFilter = new IntentFilter();
    taskChangeFilter.addAction(MpFileConstant.ACTION_TASK_CHANGE);
    // Both receivers use priority 190 for ordered delivery of these actions.
    taskChangeFilter.setPriority(190);
    registerReceiver(this.taskChangeReceiver, taskChangeFilter);
    IntentFilter pcStateFilter = new IntentFilter();
    pcStateFilter.addAction(MpFileConstant.ACTION_PC_STATE);
    pcStateFilter.setPriority(190);
    registerReceiver(this.pcStateReceiver, pcStateFilter);
    // Network changes are sent to netEventHandler until onDestroy unregisters it.
    AppNetConnInfo.registerNetChangeReceiver(getActivity(), this.netEventHandler);
    app.addObserver(this.messageObserver, true);
    this.mpFileHandler = app.getDranoNiaHandler();
    // A request is made only for a non-empty folder id. With an empty id the screen stays in the
    // loading state.
    if ((folderFileId != null) && (folderFileId.length() != 0))
    {
      // listOffset is still 0 here and pageLimit is 40, so the first request asks for entries 0 to
      // 39.
      String url = String.format(this.fileListUrlFormat, new Object[] { MpfileDataCenter.serverIp, Integer.valueOf(MpfileDataCenter.serverPort), Integer.valueOf(this.listOffset), Integer.valueOf(this.pageLimit), this.fileId });
      showLoading();
      requestFileList(url, this.fileId);
    }
    // The history button on the right is prepared but hidden. showFileListView reveals it once the
    // list is shown.
    this.titleRightText.setVisibility(View.GONE);
    this.titleRightImage.setVisibility(View.GONE);
    this.titleRightImage.setImageResource(2130840689);
    this.titleRightImage.setContentDescription(getString(R.string.mpfile_history));
    this.titleRightImage.setOnClickListener(new unnamed.HistoryButtonListener(this));
    // refreshFileList shows the list or the empty layout, and showLoading then hides both again,
    // so the screen ends in loading until a response refreshes it.
    refreshFileList();
    showLoading();
  }

  /**
   * With din 0 the layout's own loading text stays. Otherwise the device wording replaces it and
   * the second line is hidden.
   */
  public void showLoadingState(PluginBaseActivity activity, long din)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NcRZMRnyrpTrrcnCmZrOJeAKR8OTxdaNBVK7kBhOjIQG5Mv5tByTaAQlmBd3Zoupg");
    if (din != 0L)
    {
      ((TextView)activity.findViewById(R.id.textView3)).setText(R.string.datalinerouter_file_loading);
      ((TextView)activity.findViewById(R.id.textView4)).setVisibility(View.GONE);
    }
  }

  /**
   * Sets the connecting image and picks the tip by connectionType. Values other than 0 and 1 leave
   * both texts unchanged.
   */
  public void showConnectingState(PluginBaseActivity activity, long din)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NcRZMRnyrpTrrcnCmZrOJeE6Pvh3Kpzv9NlXULo50aGs6AKp3kMQs9ipw6wC8F5npwfZMQ1Zu3O4=");
    ((ImageView)activity.findViewById(R.id.imageView2)).setImageResource(R.drawable.qfile_mpfile_connecting);
    if (this.connectionType == 1)
    {
      ((TextView)activity.findViewById(R.id.textView3)).setText(R.string.mpfile_loading);
      ((TextView)activity.findViewById(R.id.textView4)).setText(R.string.mpfile_loading_tips_new);
    }
    else if (this.connectionType == 0)
    {
      ((TextView)activity.findViewById(R.id.textView3)).setText(R.string.mpfile_loading);
      ((TextView)activity.findViewById(R.id.textView4)).setText(R.string.mpfile_loading_tips_old);
    }
  }

  /**
   * Shows the list and the history button and hides the other states, but leaves the password
   * layout as it is.
   */
  public void showFileListView()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwA8za5iyBkv0FK+KuJ9NA7K");
    this.emptyLayout.setVisibility(View.GONE);
    this.failedLayout.setVisibility(View.GONE);
    this.loadingLayout.setVisibility(View.GONE);
    this.fileListView.setVisibility(View.VISIBLE);
    this.titleRightImage.setVisibility(View.VISIBLE);
  }

  /**
   * Starts from the list state, then swaps in the empty layout when there are no items, and
   * finally gives the adapter a new copy of the items and redraws.
   */
  public void refreshFileList()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NMTEN8z4GFLvQuVERJ7jLL+4rIOYmCki/");
    showFileListView();
    if (this.fileItems.size() == 0)
    {
      this.emptyLayout.setVisibility(View.VISIBLE);
      this.fileListView.setVisibility(View.GONE);
    }
    else
    {
      this.emptyLayout.setVisibility(View.GONE);
    }
    this.fileListAdapter.setFileList(new ArrayList(this.fileItems));
    this.fileListAdapter.notifyDataSetChanged();
  }

  /**
   * Each call builds a new VerifyPwdView and adds its content to the layout. onVerifyResult calls
   * this only while verifyPwdView is null, so the view is added once.
   */
  private void showVerifyPwd()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwC6xpeox3yrF6eplZXyZ4N8");
    this.failedLayout.setVisibility(View.GONE);
    this.loadingLayout.setVisibility(View.GONE);
    this.titleRightImage.setVisibility(View.GONE);
    this.verifyPwdView = new VerifyPwdView(this);
    this.verifyPwdContentView = this.verifyPwdView.createView(this.verifyPwdLayout, new unnamed.VerifyPasswordListener(this));
    this.verifyPwdView.show();
    this.verifyPwdLayout.setVisibility(View.VISIBLE);
    this.verifyPwdLayout.addView(this.verifyPwdContentView);
    // The password view fills its container in both directions.
    this.verifyPwdContentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
  }

  /**
   * Hides every other state, including the password layout and the history button.
   */
  public void showLoading()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwD8bKR3M17+sfkwWvmYnuq7");
    this.emptyLayout.setVisibility(View.GONE);
    this.failedLayout.setVisibility(View.GONE);
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.fileListView.setVisibility(View.GONE);
    this.verifyPwdLayout.setVisibility(View.GONE);
    this.titleRightImage.setVisibility(View.GONE);
  }

  /**
   * Everything registered in onCreate is removed first, then the current request is cancelled and
   * this activity is removed as a manager listener. Only after that is the handler cleared,
   * because the calls above still use it.
   */
  @Override
  protected void onDestroy()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NbZlqNTIuj3cR9eKljd0/scxRscquykUN");
    unregisterReceiver(this.taskChangeReceiver);
    unregisterReceiver(this.pcStateReceiver);
    AppNetConnInfo.unregisterNetEventHandler(this.netEventHandler);
    app.removeObserver(this.messageObserver);
    this.mpFileHandler.cancelTask(this.requestId);
    this.mpFileHandler.getMpFileManager().removeListener(this);
    // After this, getMpFileHandler returns null for any late callback.
    this.mpFileHandler = null;
    super.onDestroy();
  }

  /**
   * Observer callbacks can arrive on any thread, so the view change is posted to the UI thread.
   */
  @Override
  public void update(Observable observable, Object arg)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78Nf6LlZ0A031PH1T8EoICfzIMQrnFpA6naVDWyfyszp5YuwhqtYI6VRw==");
    runOnUiThread(new unnamed.ShowEmptyStateTask(this));
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NbZlqNTIuj3eQp/MrdNg7AwrKV06DjaCf");
    // Only the retry button is handled. Clicks on other views are ignored.
    if (view == this.retryButton)
    {
      // Reports the retry click before any state change.
      ReportController.reportClickEvent(null, "CliOper", "", "", "0X800421A", "0X800421A", 0, 0, "", "", "", "");
      showLoading();
      // The label decides the action. showErrorState sets the authorisation label for codes 2001,
      // 2003 and 2110, so those post the auth task, and any other label posts a plain retry. The
      // comparison ignores case.
      if (this.retryButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.mpfile_requir_auth)))
        this.retryButton.post(new unnamed.AuthRequestTask(this));
      else
        this.retryButton.post(new unnamed.RetryTask(this));
    }
  }

  /**
   * True when the intent carried no device id, or a device id of 0.
   */
  private boolean hasNoCurDin()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N7v7x+slhgly3UB523zBDicnYWqiAKRDQ");
    return this.curDin == 0L;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NbZlqNTIuj3dNwhEJL6ubgJNta7T7sHjSgyFOvUmofJk+Ozro72mfP/mImRak+Zd1");
    // Report info is filled with the server and network details up front, so each error branch
    // only adds its code.
    MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
    reportInfo.reportType = 0;
    reportInfo.serverIp = MpfileDataCenter.serverIp;
    reportInfo.networkType = DBNetworkUtil.getNetworkType();
    reportInfo.serverPort = MpfileDataCenter.serverPort;
    // With a device id the device must be online. Otherwise a toast is shown and nothing is
    // reported.
    if ((!hasNoCurDin()) && (!app.getQQRouterHandler().isDeviceOnline(this.curDin)))
    {
      FMToastUtil.showToast(2131362397);
      return;
    }
    // A missing item or an empty id is reported with error code 253 and the tap is ignored.
    MpfileItemInfo item = (MpfileItemInfo)this.fileListAdapter.getItem(position);
    if (item == null)
    {
      reportInfo.errorCode = 253;
      MpFileDataReportCenter.report(app, reportInfo);
      return;
    }
    if ((item.fileId == null) || (item.fileId.equalsIgnoreCase("")))
    {
      reportInfo.errorCode = 253;
      MpFileDataReportCenter.report(app, reportInfo);
      Toast.makeText(getApplicationContext(), "fileId为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // Type 0 opens the entry as a folder in a new instance of this activity. It passes the
    // connection flag and device id under the keys onCreate reads.
    if (item.type == 0)
    {
      if (QLog.isColorLevel())
        QLog.d("[MPFile]LiteMpFileFileListActivity", 1, "onItemClick,info.type:" + item.type);
      Bundle extras = new Bundle();
      extras.putString("fileId", item.fileId);
      extras.putString("name", item.name);
      extras.putBoolean("ConnPC", this.isPcConnected);
      extras.putLong("sCurDIN", this.curDin);
      Intent intent = new Intent(this, LiteMpFileFileListActivity.class);
      intent.putExtras(extras);
      startActivity(intent);
      return;
    }
    if (QLog.isColorLevel())
      QLog.d("[MPFile]LiteMpFileFileListActivity", 1, "onItemClick,info.type:" + item.type);
    DataLineHandler_MpFile handler = app.getDranoNiaHandler();
    // An existing task for the same file id is reused, keeping its state. Otherwise a new task
    // starts in the default state.
    MpfileTaskInfo taskInfo = handler.getMpFileManager().findTaskByFileId(item.fileId);
    if (taskInfo == null)
    {
      taskInfo = new MpfileTaskInfo();
      taskInfo.fileName = item.name;
      taskInfo.fileSize = item.size;
      // The target is the download directory plus the last part of the name, so "docs/a.txt"
      // becomes "<download dir>/a.txt".
      taskInfo.filePath = String.format("%s/%s", new Object[] { MpfileDataCenter.getDownloadDir(), lastPathComponent(item.name) });
      taskInfo.fileId = item.fileId;
      taskInfo.status = MpfileTaskInfo.STATE_DEFAULT;
    }
    // Both reused and new tasks go through the same download call with the device id.
    handler.startDownload(taskInfo, this.curDin);
  }

  /**
   * Takes the text after the last '/' or '\', so "a\b/c.txt" gives "c.txt". With no separator both
   * indexes are -1 and the whole name is kept. "." and ".." become "_" so the result cannot name
   * the directory itself or its parent.
   */
  private static String lastPathComponent(String name)
  {
    if (name == null)
      return null;
    int separatorIndex = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    String lastComponent = name.substring(separatorIndex + 1);
    if ((lastComponent.equals(".")) || (lastComponent.equals("..")))
      return "_";
    return lastComponent;
  }

  /**
   * Only bit 0x2 counts. For example power 3 gives 3 & 2 = 2, so connectionType is 1, while power
   * 1 gives 0.
   */
  public void setConnectionType(int power)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUkWo6eIPyWpbqtNq4ZiSGLkThwBSBfNUQs=");
    if ((power & 0x2) == 2)
      this.connectionType = 1;
    else
      this.connectionType = 0;
  }

  /**
   * Relay info ends password entry: the error count is reset, the connection is marked up, and the
   * screen moves to connecting and loading before the list is requested.
   */
  public void onRelayInfoReceived(byte[] replyJson)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUnIz6kJ8b75/mWWwjhI+vvJlz29Dpc1N52eK8D8/jFUvQ==");
    this.pwdErrorCount = 0;
    this.isPcConnected = true;
    if (this.verifyPwdView != null)
      this.verifyPwdView.hide();
    this.verifyPwdLayout.setVisibility(View.GONE);
    showConnectingState(this, this.curDin);
    showLoading();
    // Same URL as in onCreate, built from the current offset and page size.
    String url = String.format(this.fileListUrlFormat, new Object[] { MpfileDataCenter.serverIp, Integer.valueOf(MpfileDataCenter.serverPort), Integer.valueOf(this.listOffset), Integer.valueOf(this.pageLimit), this.fileId });
    RelayHttpMgrInfo relayInfo = new RelayHttpMgrInfo();
    // Relay fields are parsed only for connectionType 1. For 0 the info goes out empty.
    if (this.connectionType == 1)
    {
      String json = new String(replyJson);
      try
      {
        JSONObject reply = new JSONObject(json);
        relayInfo.chnid = reply.getInt("chnid");
        relayInfo.sig = reply.getString("sig");
        relayInfo.key = reply.getString("key");
        relayInfo.svrip = reply.getString("svrip");
        relayInfo.svrport = reply.getInt("svrport");
        relayInfo.roomno = reply.getInt("roomno");
      }
      catch (JSONException e)
      {
        // On a parse error, fields read before the failure keep their values, the rest stay at
        // their defaults, and the request is still sent.
        e.printStackTrace();
      }
    }
    requestFileListWithRelay(url, this.connectionType, relayInfo, app.getDranoNiaHandler());
  }

  /**
   * Handles a verify reply, with passwordRejected marking a wrong password, and then shows the
   * password screen again.
   */
  public void onVerifyResult(byte[] replyJson, boolean passwordRejected)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUnIz6kJ8b75/glXcB+thbLRW66TXnOWM2M4dx8xxqTVcEDB8T7adDId");
    try
    {
      String json = new String(replyJson);
      JSONObject reply = new JSONObject(json);
      this.nonce = reply.getString("nonce");
    }
    catch (JSONException e)
    {
      // If the reply cannot be parsed, nonce keeps its previous value and that value is still
      // passed on below.
      e.printStackTrace();
    }
    if (passwordRejected)
      this.pwdErrorCount += 1;
    // Counts 1 and 2 show a toast. From the third rejection on, the dialog is shown instead of the
    // toast.
    if (this.pwdErrorCount >= 3)
    {
      this.errorDialog = new QQCustomSingleButtonDialog(this, 2131559005);
      this.errorDialog.setContentView(2130903261);
      this.errorDialog.setTitle(R.string.mpfile_errorpwd_over_title);
      this.errorDialog.setMessage(R.string.mpfile_errorpwd_over_tips);
      this.errorDialog.setOptions(0, 0, null);
      this.errorDialog.setButton(R.string.lite_ok, new unnamed.ErrorDialogOkListener(this));
      this.errorDialog.show();
    }
    if ((passwordRejected) && (this.pwdErrorCount < 3))
      FMToastUtil.showToast(2131362291);
    // The password view is still shown after the dialog, so the dialog appears on top of it.
    app.getDranoNiaHandler().getMpFileManager().setNonce(this.nonce);
    // The first result creates the password view; later results show it again.
    if (this.verifyPwdView == null)
      showVerifyPwd();
    else
    {
      this.failedLayout.setVisibility(View.GONE);
      this.loadingLayout.setVisibility(View.GONE);
      this.verifyPwdLayout.setVisibility(View.VISIBLE);
      this.verifyPwdView.show();
    }
  }

  /**
   * A changePwd value of 1 shows the success toast. Any other value, or a parse failure, shows the
   * failure toast. Both cases reset the password view.
   */
  public void onChangePwdResult(byte[] replyJson)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUnIz6kJ8b75/rOGocce6ebX+OZDi1M6aTnylMWIf61K2A==");
    int changePwdResult = 0;
    try
    {
      String json = new String(replyJson);
      JSONObject reply = new JSONObject(json);
      // If parsing fails, changePwdResult stays 0 and the failure toast is shown.
      changePwdResult = reply.getInt("changePwd");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    if (changePwdResult == 1)
    {
      FMToastUtil.showToast(2131362297);
      if (this.verifyPwdView != null)
        this.verifyPwdView.reset();
    }
    else
    {
      FMToastUtil.showToast(2131362299);
      if (this.verifyPwdView != null)
        this.verifyPwdView.reset();
    }
  }

  /**
   * Only logs. The status change itself triggers no view update here.
   */
  public void onAuthStatusChanged()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUnIz6kJ8b75/vI//Ng1Vp0y7O/kcVuLjcAuwhqtYI6VRw==");
  }

  /**
   * Only clears the flag, so the next requestFileList opens a session instead of sending a direct
   * request.
   */
  public void onPcDisconnected()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUnIz6kJ8b75/pvmQogMv/rPnIQumo0ZveME3IMY1yPQ7Q==");
    this.isPcConnected = false;
    if (QLog.isColorLevel())
      QLog.d("[MPFile]LiteMpFileFileListActivity", 1, "pc disconnect!");
  }

  /**
   * Maps an error code to the failure screen's image, title, tip, tip visibility and button label.
   * din 0 means no device id, which selects the timeout wording.
   */
  public void showErrorState(PluginBaseActivity activity, long din, int errorCode)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwD+L3XE+4/XTcZS/OSCnqgWXctFy/E12vxu+AV7zO/IClv/B+/7xPW7");
    // Any password view is hidden first so the failure screen is not covered.
    if (this.verifyPwdView != null)
      this.verifyPwdView.hide();
    ImageView errorImage = (ImageView)activity.findViewById(R.id.imageView1);
    TextView titleText = (TextView)activity.findViewById(R.id.textView1);
    TextView tipText = (TextView)activity.findViewById(R.id.textView2);
    TextView requestTipsText = (TextView)activity.findViewById(R.id.textView_request_tips);
    // The request tip is hidden here and again after the switch, whatever the code.
    requestTipsText.setVisibility(View.GONE);
    // The failure screen's image, title, tip, tip visibility and button label, chosen by the code.
    int imageRes = 0;
    // Defaults used by branches that don't assign these values, such as 1101 and the device branch
    // of the default case.
    int titleRes = R.string.mpfile_loading;
    int tipRes = R.string.mpfile_pc_refuse_auth_two_new;
    int tipVisibility = View.GONE;
    // Every branch, including default, assigns buttonTextRes, so the button label is always set.
    int buttonTextRes;
    switch (errorCode)
    {
    // For 12 and 1004, din 0 gives the timeout title with a visible tip chosen by connectionType.
    // A device id gives the same-network title with the tip left hidden.
    case 12:
    case 1004:
      imageRes = R.drawable.qfile_mpfile_local_network_error;
      if (din == 0L)
      {
        titleRes = R.string.mpfile_http_timeout;
        if (this.connectionType == 1)
          tipRes = R.string.mpfile_http_timeout_tips_new;
        else if (this.connectionType == 0)
          tipRes = R.string.mpfile_http_timeout_tips_old;
        tipVisibility = View.VISIBLE;
      }
      else
      {
        titleRes = R.string.datalinerouter_file_error_not_same_wifi;
      }
      buttonTextRes = R.string.mpfile_retry;
      break;
    // Timeout on the host. The wording differs by whether a device id is present, and the tip
    // stays hidden.
    case 1001:
      imageRes = R.drawable.qfile_mpfile_pc_host_error;
      if (din == 0L)
      {
        titleRes = R.string.mpfile_req_timeout;
        tipRes = R.string.mpfile_req_timeout;
        tipVisibility = View.GONE;
      }
      else
      {
        titleRes = R.string.datalinerouter_file_error_req_timeout;
      }
      buttonTextRes = R.string.mpfile_retry;
      break;
    // 1003 and 2109 map to the same offline screen.
    case 1003:
      imageRes = R.drawable.qfile_mpfile_pc_offline;
      titleRes = R.string.mpfile_pc_qq_not_login;
      tipRes = R.string.mpfile_pc_qq_not_login;
      tipVisibility = View.GONE;
      buttonTextRes = R.string.mpfile_retry;
      break;
    case 1010:
      imageRes = R.drawable.qfile_mpfile_local_network_error;
      titleRes = 2131368823;
      tipRes = 2131368823;
      tipVisibility = View.GONE;
      buttonTextRes = R.string.mpfile_retry;
      break;
    // Keeps imageRes at 0 and the tip hidden by the initial tipVisibility value.
    case 1101:
      titleRes = R.string.datalinerouter_file_error_no_support;
      tipRes = R.string.mpfile_pc_refuse_auth_two_new;
      buttonTextRes = R.string.mpfile_retry;
      break;
    // The auth label set here makes onClick post the authorisation task on the next tap.
    case 2001:
      imageRes = R.drawable.qfile_mpfile_require_authentication;
      titleRes = R.string.mpfile_pc_refuse_auth_old;
      tipRes = R.string.mpfile_pc_refuse_auth_old;
      tipVisibility = View.GONE;
      buttonTextRes = R.string.mpfile_requir_auth;
      break;
    case 2002:
      imageRes = R.drawable.qfile_mpfile_pc_host_error;
      titleRes = R.string.mpfile_server_control_bit_on;
      tipVisibility = View.GONE;
      tipRes = R.string.mpfile_pc_refuse_auth_two_new;
      buttonTextRes = R.string.mpfile_retry;
      break;
    // Like 2001 but with the newer refusal wording and a visible second tip.
    case 2003:
      imageRes = R.drawable.qfile_mpfile_require_authentication;
      titleRes = R.string.mpfile_pc_refuse_auth_one_new;
      tipRes = R.string.mpfile_pc_refuse_auth_two_new;
      tipVisibility = View.VISIBLE;
      buttonTextRes = R.string.mpfile_requir_auth;
      break;
    // Same as 12 and 1004, except that the device branch sets the tip and its visibility
    // explicitly.
    case 2004:
      imageRes = R.drawable.qfile_mpfile_local_network_error;
      if (din == 0L)
      {
        titleRes = R.string.mpfile_http_timeout;
        if (this.connectionType == 1)
          tipRes = R.string.mpfile_http_timeout_tips_new;
        else if (this.connectionType == 0)
          tipRes = R.string.mpfile_http_timeout_tips_old;
        tipVisibility = View.VISIBLE;
      }
      else
      {
        titleRes = R.string.datalinerouter_file_error_not_same_wifi;
        tipRes = R.string.mpfile_pc_refuse_auth_two_new;
        tipVisibility = View.GONE;
      }
      buttonTextRes = R.string.mpfile_retry;
      break;
    // Host load error. The tip text is set but hidden.
    case 2101:
    case 2106:
      imageRes = R.drawable.qfile_mpfile_pc_host_error;
      titleRes = R.string.mpfile_http_load_error;
      tipRes = R.string.mpfile_need_auth;
      tipVisibility = View.GONE;
      buttonTextRes = R.string.mpfile_retry;
      break;
    // All five codes show the same not-found title.
    case 2102:
    case 2103:
    case 2104:
    case 2105:
    case 2108:
      imageRes = R.drawable.qfile_mpfile_pc_host_error;
      titleRes = R.string.mpfile_http_not_exist;
      tipRes = R.string.mpfile_need_auth;
      tipVisibility = View.GONE;
      buttonTextRes = R.string.mpfile_retry;
      break;
    // Same screen as 2002.
    case 2107:
      imageRes = R.drawable.qfile_mpfile_pc_host_error;
      titleRes = R.string.mpfile_server_control_bit_on;
      tipVisibility = View.GONE;
      tipRes = R.string.mpfile_pc_refuse_auth_two_new;
      buttonTextRes = R.string.mpfile_retry;
      break;
    case 2109:
      imageRes = R.drawable.qfile_mpfile_pc_offline;
      titleRes = R.string.mpfile_pc_qq_not_login;
      tipRes = R.string.mpfile_pc_qq_not_login;
      tipVisibility = View.GONE;
      buttonTextRes = R.string.mpfile_retry;
      break;
    // Wording follows connectionType. Any other value keeps the default title and tip while still
    // showing the auth label.
    case 2110:
      imageRes = R.drawable.qfile_mpfile_require_authentication;
      if (this.connectionType == 1)
      {
        titleRes = R.string.mpfile_pc_refuse_auth_one_new;
        tipRes = R.string.mpfile_pc_refuse_auth_two_new;
        tipVisibility = View.VISIBLE;
      }
      else if (this.connectionType == 0)
      {
        titleRes = R.string.mpfile_pc_refuse_auth_old;
        tipRes = R.string.mpfile_need_auth;
        tipVisibility = View.GONE;
      }
      buttonTextRes = R.string.mpfile_requir_auth;
      break;
    // Unlisted codes, including 7 and 1006, use the local-network screen. Its wording depends on
    // din as in the 12 and 1004 case.
    default:
      imageRes = R.drawable.qfile_mpfile_local_network_error;
      if (din == 0L)
      {
        titleRes = R.string.mpfile_http_timeout;
        if (this.connectionType == 1)
          tipRes = R.string.mpfile_http_timeout_tips_new;
        else if (this.connectionType == 0)
          tipRes = R.string.mpfile_http_timeout_tips_old;
        tipVisibility = View.VISIBLE;
      }
      else
      {
        // The device-id variant of the default case leaves tipRes and tipVisibility at their
        // initial values.
        titleRes = 2131362399;
      }
      buttonTextRes = R.string.mpfile_retry;
      break;
    }

    // The chosen values are applied only after the switch, so each branch only has to pick
    // resources.
    View failedView = activity.findViewById(R.id.Layout_failed);
    failedView.setVisibility(View.VISIBLE);
    errorImage.setImageResource(imageRes);
    titleText.setText(titleRes);
    titleText.setVisibility(View.VISIBLE);
    tipText.setText(tipRes);
    tipText.setVisibility(tipVisibility);
    requestTipsText.setVisibility(View.GONE);
    this.retryButton.setText(buttonTextRes);
    // Code 7 hides the retry button, though its label is still set above; other codes show it.
    if (7 == errorCode)
      this.retryButton.setVisibility(View.GONE);
    else
      this.retryButton.setVisibility(View.VISIBLE);
    // Loading, empty and list views are looked up on the given activity and hidden, leaving the
    // failure view as the only state shown.
    RelativeLayout loadingView = (RelativeLayout)activity.findViewById(R.id.Layout_loading);
    RelativeLayout emptyView = (RelativeLayout)activity.findViewById(R.id.Layout_NoFile);
    ListView listView = (ListView)activity.findViewById(R.id.filelist);
    loadingView.setVisibility(View.GONE);
    if (emptyView != null)
      emptyView.setVisibility(View.GONE);
    listView.setVisibility(View.GONE);
    // Code 1006 first gets the default failure content, but then shows the empty layout and hides
    // the failure view.
    if (1006 == errorCode)
    {
      emptyView.setVisibility(View.VISIBLE);
      failedView.setVisibility(View.GONE);
    }
    // The history button is hidden on every error.
    this.titleRightImage.setVisibility(View.GONE);
  }

  // Ids start from the current time and grow by one per request.
  private Long nextRequestId()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NwJvjTg2VTC9HbjJcce0oPcxRscquykUN");
    // With start time T the first call returns T+1 and the next returns T+2, so ids from one
    // instance never repeat.
    if (this.lastRequestId.longValue() == 0L)
      this.lastRequestId = Long.valueOf(System.currentTimeMillis());
    this.lastRequestId = Long.valueOf(1L + this.lastRequestId.longValue());
    return this.lastRequestId;
  }

  /**
   * The url and fileId arguments are used only on the direct path. Without a connection a session
   * is opened and the listing waits for relay info.
   */
  private void requestFileList(String url, String fileId)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NydtaBRP6IppTTFsAP3nY5Mb1WUfd4s+Sy33qkiZKStuxfAOtVQFTwQ==");
    if (this.isPcConnected)
    {
      this.startTime = System.currentTimeMillis();
      // A new id replaces requestId, so onDestroy cancels only the latest request.
      this.requestId = nextRequestId().longValue();
      app.getDranoNiaHandler().getMpFileManager().requestFileList(this.requestId, fileId, url, new unnamed.FileListDownloadListener(this), new unnamed.ResumeOnCancelListener(this));
      return;
    }
    requestRelayTask();
  }

  /**
   * Opens a session for the current device. The listing is requested later, from
   * onRelayInfoReceived.
   */
  private void requestRelayTask()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NkRxCgx9vAssi+zF+1UTrM9zrHMg82mdV");
    // The new protocol asks with 1, the old one with 2. The returned id is stored in sessionId.
    if (this.mpFileHandler.getMpFileManager().isNewProtocol())
      this.sessionId = this.mpFileHandler.getMpFileManager().createSession(1, this.curDin);
    else
      this.sessionId = this.mpFileHandler.getMpFileManager().createSession(2, this.curDin);
  }

  /**
   * Sends the listing through the relay path. It uses this.fileId rather than a passed id, and the
   * connection type decides how relayInfo is used.
   */
  private void requestFileListWithRelay(String url, int connectionType, RelayHttpMgrInfo relayInfo, DataLineHandler_MpFile handler)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwCWiAFAyQ3/AGPFaWNEYJ2q4qmKcoooN1WBPZAQhA7PPRtzNYpBTgP2n/EofRhK1qTDtXx4amseThi4+Ufaa+yQLsIarWCOlUc=");
    this.startTime = System.currentTimeMillis();
    this.requestId = nextRequestId().longValue();
    handler.getMpFileManager().requestFileListByRelay(this.requestId, this.fileId, connectionType, relayInfo, url, new unnamed.ResumeOnCancelListenerAlt(this), new unnamed.OfflineFileDownloadListener(this));
  }

  /**
   * Parsing of the response text is handed to a background thread so the UI thread is not blocked.
   */
  private void runInBackground(String response)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUmJIQD0TrqzlE3u2yrnapbOl1ds4bEY1jdGvFDFNgdz6w==");
    ThreadManager.post(new unnamed.ParseFileListResponseTask(this, response), null, true);
  }

  /**
   * Thumbnail callback. The adapter is refreshed on the UI thread only after a success, and only
   * while the activity is resumed.
   */
  @Override
  public void onResult(boolean success)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NbZlqNTIuj3fFwvwxHXB6YGqrZtJh9ATU9G4Mt1xasmYHHxAlLjqnLLe4lJ+mvWa9");
    if ((success) && (isResume()))
      runOnUiThread(new unnamed.RefreshAdapterTask(this));
  }

  /**
   * The static accessors below give outside code access to private fields and methods. Each setter
   * returns the value it assigned.
   */
  public static int getListOffset(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.listOffset;
  }

  /**
   * The only place in this class that changes listOffset, which later URLs pick up.
   */
  public static int setListOffset(LiteMpFileFileListActivity paramLiteMpFileFileListActivity, int paramInt)
  {
    return paramLiteMpFileFileListActivity.listOffset = paramInt;
  }

  public static long getCurDin(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.curDin;
  }

  public static long setSessionId(LiteMpFileFileListActivity activity, long value)
  {
    return activity.sessionId = value;
  }

  public static BroadcastReceiver getTaskChangeReceiver(LiteMpFileFileListActivity activity)
  {
    return activity.taskChangeReceiver;
  }

  public static RelativeLayout getVerifyPwdLayout(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.verifyPwdLayout;
  }

  public static DataLineHandler_MpFile getMpFileHandler(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.mpFileHandler;
  }

  /**
   * Replaces the handler that onDestroy uses to cancel the request and remove the listener.
   */
  public static DataLineHandler_MpFile setMpFileHandler(LiteMpFileFileListActivity paramLiteMpFileFileListActivity, DataLineHandler_MpFile paramDataLineHandler_MpFile)
  {
    return paramLiteMpFileFileListActivity.mpFileHandler = paramDataLineHandler_MpFile;
  }

  public static MpfileFileListAdapter getFileListAdapter(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.fileListAdapter;
  }

  public static MessageObserver getMessageObserver(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.messageObserver;
  }

  public static INetEventHandler getNetEventHandler(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.netEventHandler;
  }

  /**
   * Advances the shared id counter just as an internal request does.
   */
  public static Long callNextRequestId(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.nextRequestId();
  }

  public static String getFileListUrlFormat(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.fileListUrlFormat;
  }

  public static List getFileItems(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.fileItems;
  }

  /**
   * Hands a response text to background parsing.
   */
  public static void callRunInBackground(LiteMpFileFileListActivity activity, String response)
  {
    activity.runInBackground(response);
  }

  /**
   * Follows the same path choice as an internal request, based on the connection flag.
   */
  public static void callRequestFileList(LiteMpFileFileListActivity activity, String url, String fileId)
  {
    activity.requestFileList(url, fileId);
  }

  public static boolean getPcConnected(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.isPcConnected;
  }

  /**
   * Changes which path the next requestFileList takes.
   */
  public static boolean setPcConnected(LiteMpFileFileListActivity paramLiteMpFileFileListActivity, boolean paramBoolean)
  {
    return paramLiteMpFileFileListActivity.isPcConnected = paramBoolean;
  }

  public static int getPageLimit(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.pageLimit;
  }

  public static long getSessionId(LiteMpFileFileListActivity activity)
  {
    return activity.sessionId;
  }

  /**
   * Stores a time that only these accessors read and write.
   */
  public static long setLastRequestTime(LiteMpFileFileListActivity paramLiteMpFileFileListActivity, long paramLong)
  {
    return paramLiteMpFileFileListActivity.lastRequestTime = paramLong;
  }

  public static BroadcastReceiver getPcStateReceiver(LiteMpFileFileListActivity activity)
  {
    return activity.pcStateReceiver;
  }

  /**
   * Start time of the latest request, set when it is sent.
   */
  public static long getStartTime(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.startTime;
  }

  public static long getLastRequestTime(LiteMpFileFileListActivity paramLiteMpFileFileListActivity)
  {
    return paramLiteMpFileFileListActivity.lastRequestTime;
  }
}
