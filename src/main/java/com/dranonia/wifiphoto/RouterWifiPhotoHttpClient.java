/*
 * Uploads the photos of chosen albums to an HTTP server on the local network, one worker thread
 * per photo, starting a new upload only while fewer than MAX_CONCURRENT are counted as running.
 * The caller sets the server address and key with configure, then calls startUpload for the
 * listener, album ids and task id, then enqueuePhotos with that same task id. Each queued photo
 * becomes an HttpTar in tarMap, and startNextTask gives waiting entries a thread running
 * UploadTask. UploadTask sends encrypted metadata in the URL and the file in ranges, resuming from
 * the offset the server reports. onTaskFinished then removes the entry, posts progress to the main
 * thread and starts the next one; the tarMap lock guards the map, runningCount and errorCount,
 * which all threads share.
 */
package com.dranonia.wifiphoto;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.dataline.util.DBNetworkUtil;
import com.dataline.util.DatalineMathUtil;
import com.dranonia.service.DataLineHttpFileEntity;
import com.tencent.mobileqq.utils.HexUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.Cryptor;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpClientCallbackTask;

public class RouterWifiPhotoHttpClient
{
  private static final String TAG = "WifiPhotoRouterHttpClient";
  /**
   * Cap on runningCount checked by startNextTask, and also the number of consecutive I/O failures
   * after which onTaskFinished abandons the batch.
   */
  private static final int MAX_CONCURRENT = 3;
  private String serverUrl;//会用到的参数
  private String cryptKey;
  private String location;
  /**
   * String form of the din given to startUpload; enqueuePhotos runs only for a matching id, and it
   * keys taskStates.
   */
  private String taskId;
  
  private List<String> albumIds;
  private WifiPhotoDataCenter dataCenter;
  /**
   * Zeroed by enqueuePhotos; after an abandon it is set on the main thread to totalCount -
   * doneCount - 1.
   */
  private int pendingCount;//已加入传送队列;
  /**
   * Photos in the chosen albums, less those whose file no longer exists; onTaskFinished compares
   * errorCount against it.
   */
  private int totalCount;
  private int doneCount;
  private int errorCount;
  private int runningCount;//同一时间只发送MAX_CONCURRENT个文件;
  private OnWifiPhotoUploadPorgressNotify progressNotify;//Ui变化的接口
  boolean stopped = false;
  /**
   * photoId to upload entry, holding both waiting entries (thread null) and started ones.
   */
  private HashMap<String,HttpTar> tarMap = new HashMap();
  /**
   * Task id to one of the STATE_ constants boxed as a Long; saveStates persists every entry.
   */
  public HashMap<String,Long> taskStates = new HashMap();
  public static final int STATE_SUCCESS=1000;
  public static final int STATE_PARTIAL=1001;
  public static final int STATE_WAITING=1002;
  public static final int STATE_UPLOADING=1003;
  public static final int STATE_CANCELED=1004;
  public static final int STATE_RELOADING=1005;
  private static final int PHASE_NONE=0;
  private static final int PHASE_PENDING=1;
  private static final int PHASE_UPLOADING=2;
  /**
   * PHASE_PENDING after startUpload, PHASE_UPLOADING once a file is queued, PHASE_NONE after
   * cancelAll; isUploading reads it.
   */
  private int state=PHASE_NONE;

  /**
   * Postfix increment, so the value returned is the count before adding one; incrementPendingCount
   * works the same way.
   */
  public static int increaseDoneCount(RouterWifiPhotoHttpClient client)
  {
    return client.doneCount++;
  }

  public static int setState(RouterWifiPhotoHttpClient client, int newState)
  {
    client.state = newState;
    return newState;
  }

  public static OnWifiPhotoUploadPorgressNotify getProgressNotify(RouterWifiPhotoHttpClient client)
  {
    return client.progressNotify;
  }

  public static String getTaskId(RouterWifiPhotoHttpClient client)
  {
    return client.taskId;
  }

  public static int getDoneCount(RouterWifiPhotoHttpClient client)
  {
    return client.doneCount;
  }

  public static int getTotalCount(RouterWifiPhotoHttpClient client)
  {
    return client.totalCount;
  }

  public static int incrementPendingCount(RouterWifiPhotoHttpClient client)
  {
    return client.pendingCount++;
  }

  public static int getPendingCount(RouterWifiPhotoHttpClient client)
  {
    return client.pendingCount;
  }

  /**
   * Must run before uploads start, since UploadTask reads serverUrl, cryptKey and location.
   */
  public void configure(String ipNumber, String port, String key, String location)
  {
    // ipNumber must be a decimal number, or parseLong throws NumberFormatException.
    String ip = DBNetworkUtil.longToIp(Long.parseLong(ipNumber));

    serverUrl = "http://" + ip + ":" + port + "/key=";
    cryptKey = key;
    this.location = location;
  }

  /**
   * Nothing happens unless startUpload set album ids and this exact task id; reset clears
   * albumIds, so after a finished or cancelled run startUpload must be called again. taskId must
   * not be null, since equals is called on it.
   */
  public void enqueuePhotos(String taskId){
    stopped = true;
    if(albumIds == null || albumIds.size() == 0 || !taskId.equals(this.taskId)){
      return;
    }
    dataCenter = RouterWifiPhotoAlbumBackupConfig.dataCenter;
    if ( dataCenter.buckets != null )
    {
      // The total is summed before any photo is queued, because addTask starts uploads at once and
      // onTaskFinished compares errorCount with totalCount.
      errorCount = 0;
      totalCount=0;
      for (String albumId : albumIds) {
        WifiPhotoDataCenter.WpBucketData data = dataCenter.buckets.get(albumId);
        if ( data != null){
          totalCount += data.photoIds.size();
        }
      }
      doneCount=0;
      pendingCount=0;
      String albumName;
      for (String albumId : albumIds) {
        WifiPhotoDataCenter.WpBucketData data = dataCenter.buckets.get(albumId);
        if ( data != null)
        {
          albumName = data.bucketName;
          for (String photoId : data.photoIds) {
            // Photo ids with no entry or a null entry are skipped without lowering totalCount.
            if (!dataCenter.photos.containsKey(photoId))
              continue;
            WifiPhotoDataCenter.WpPhotoData photo = dataCenter.photos.get(photoId);
            if ( photo == null)
              continue;
            File photofile = new File(photo.filePath);
            if( photofile.exists()){
              // Queuing any file moves state from PHASE_PENDING to PHASE_UPLOADING. If state is
              // still PHASE_PENDING after the loop, nothing was queued.
              state = PHASE_UPLOADING;
              taskStates.put(taskId, Long.valueOf(RouterWifiPhotoHttpClient.STATE_UPLOADING));
              // addTask starts the upload straight away if a slot is free, so uploads run while
              // this loop is still queuing.
              addTask( albumName, photo);
            }else{
              // A missing file drops out of the total, and its MediaStore row, matched on the DATA
              // path column, is deleted.
              totalCount--;
              ContentResolver contentResolver = BaseApplication.getContext().getContentResolver(); 
              contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{photo.filePath});
            }
          }
        }
      }  
      // Example: if every file in the chosen albums is gone, the listener gets (0, 0, finished,
      // not failed), the task is marked partial and listener and album ids are cleared.
      if(state == PHASE_PENDING){
        if(progressNotify != null){
          progressNotify.onProgress(0, 0, true, false);
        }
        taskStates.put(taskId, Long.valueOf(RouterWifiPhotoHttpClient.STATE_PARTIAL));
        reset();
      }
    }
  }

  /**
   * States are written before cancelAll runs, so the saved value for the current task is the one
   * it had before being marked canceled.
   */
  public void saveStates(){
    for (Map.Entry<String, Long> entry : taskStates.entrySet()) {
        String key = entry.getKey();
        Long val = entry.getValue();
        RouterWifiPhotoAlbumBackupConfig.saveBackupState(BaseApplication.getContext(), key, val.longValue());
    }

    cancelAll();
  }
  public void cancelAll(){
    ArrayList<HttpTar> needfree = new ArrayList();
    ArrayList<HttpTar> needcancel = new ArrayList();
    // Entries never started are simply dropped; started ones are flagged and their current request
    // aborted so a blocked execute returns.
    synchronized (tarMap) {
      for (HttpTar tar : tarMap.values()) {
        if (tar.thread != null)
          needcancel.add(tar);
        else {
          needfree.add(tar);
        }
      }
      for (HttpTar tar: needfree) {
        tarMap.remove(tar.photoId);
      }
      for (HttpTar tar: needcancel) {
        tar.cancelled = true;
        if(tar.request != null){
          tar.request.abort();
        }
      }
      // With the map empty, onTaskFinished returns early for the cancelled threads, so they post
      // no progress.
      tarMap.clear();
    }
    // Zeroed here because the cancelled threads never reach the decrement in onTaskFinished.
    runningCount = 0;
    taskStates.put(taskId, Long.valueOf(RouterWifiPhotoHttpClient.STATE_CANCELED));
    errorCount = 0;
    state = PHASE_NONE;
    reset();
  }
  public void startUpload(OnWifiPhotoUploadPorgressNotify notify, List<String> albumIds, long din)
  {
    setProgressNotify(notify);
    this.albumIds=albumIds;
    // Example: din 12345 becomes task id "12345", which the later enqueuePhotos argument must
    // equal.
    taskId=String.valueOf(din);
    // PHASE_PENDING lets enqueuePhotos tell afterwards whether any file was queued.
    state = PHASE_PENDING;
    taskStates.put(taskId, Long.valueOf(RouterWifiPhotoHttpClient.STATE_WAITING));
    stopped=false;
  }

  /**
   * din must not be null.
   */
  public boolean isNotCurrentTask(String din){
    if(din.equals(taskId)){
        return false;
    }
    return true;
  }

  public int getDoneCount(){
      return doneCount;
  }

  public void setProgressNotify(OnWifiPhotoUploadPorgressNotify notify)
  {
    progressNotify = notify;
  }

  public void reset(){
    progressNotify = null;
    albumIds = null;
  }

  private void notifyProgress(boolean succeeded,boolean abandoned) {
    // Posting to the main looper makes the callback run on the UI thread rather than on the upload
    // thread.
    new Handler(Looper.getMainLooper()).post(new HttpClientCallbackTask(this,succeeded,abandoned));
  }

  /**
   * Starts at most one upload per call. It picks the first entry without a thread in HashMap
   * iteration order, not queuing order; addTask calls it with the lock already held, which Java
   * monitors allow.
   */
  private void startNextTask() {
    synchronized (tarMap) {
      if (runningCount == tarMap.size() || runningCount >= MAX_CONCURRENT)
        return;
      HttpTar tar = null;
      Collection<HttpTar> values = tarMap.values();
      for (HttpTar t : values) {
        if (t.thread == null){
          tar = t;
          break;
        }
      }
      if (tar == null){
        return;
      }
      ++runningCount;
      UploadTask upTask = new UploadTask();
      upTask.tar = tar;
      tar.thread = new Thread(upTask,"upload thread");
      tar.thread.start();
    }
  }

  void onTaskFinished(HttpTar tar){
    synchronized (tarMap) {
      // An entry already removed by cancelAll or an abandon leaves nothing to report.
      if ( tarMap.get(tar.photoId) == null )
        return;
      tarMap.remove(tar.photoId);
      --runningCount;
      // The batch is abandoned after MAX_CONCURRENT or more consecutive I/O failures (several
      // threads may fail at once), or when every photo has failed and nothing is still running.
      if((errorCount >= MAX_CONCURRENT) || (errorCount == totalCount && runningCount == 0)) {
        new Handler(Looper.getMainLooper()).post(() -> pendingCount = totalCount - doneCount - 1);
        // Clearing drops waiting entries and makes threads still running return early here.
        tarMap.clear();
        if ( QLog.isColorLevel() )
          QLog.d(TAG, 2, "cannot connect server");
        // Example: totalCount 2 and both fail with IOException; the first leaves errorCount 1 and
        // the next upload starts, the second makes errorCount 2 equal totalCount with runningCount
        // 0, so the batch is abandoned and nothing more starts.
        tar.owner.notifyProgress(false,true);
        return;
      } 
      tar.owner.notifyProgress(tar.succeeded, false);
    }
    // The 200 ms pause runs on the finishing upload thread, outside the lock; an interrupt is
    // ignored.
    try {
      Thread.sleep(200L);
    } 
    catch (Exception e){ 
    }
    startNextTask();
  }

  public boolean isUploading(){
    return state == PHASE_UPLOADING;
  }
  /**
   * The photo id keys the entry, so adding the same id again replaces the earlier entry. Always
   * returns true.
   */
  public boolean addTask( String albumName, WifiPhotoDataCenter.WpPhotoData pic)
  {
    synchronized (tarMap) {
      HttpTar tar = new HttpTar();
      tar.albumName = albumName;
      tar.photoName = pic.photoName;
      tar.filePath = pic.filePath;
      tar.photoId = pic.photoId;
      tar.modifyTime = pic.modifyTime;
      tar.owner = this;
      tarMap.put(pic.photoId, tar);
      startNextTask();
    }
    return true;
  }

  /**
   * Runs one entry's upload on its own thread with a fresh HttpClient, which shutdownClient
   * releases.
   */
  class UploadTask implements Runnable {

    public HttpTar tar;
    private HttpClient httpClient;
    void shutdownClient(){
      httpClient.getConnectionManager().shutdown();
    }
    public void run()
    {
      // Cancelled before starting: returns without onTaskFinished, since cancelAll already removed
      // the entry.
      if(tar.cancelled){
        return;
      }
      BasicHttpParams param = new BasicHttpParams();
      // Connect timeout 20 s, read timeout 60 s, socket buffer 102400 bytes.
      HttpConnectionParams.setConnectionTimeout(param, 20000);
      HttpConnectionParams.setSoTimeout(param, 60000);
      HttpConnectionParams.setSocketBufferSize(param, 102400);
      httpClient = new DefaultHttpClient(param);
      JSONObject photoInfo = new JSONObject();
      File file = new File(tar.filePath);
      if ( !file.exists() )
      {
        // A photo deleted while it waited ends as failed, so the batch still finishes.
        shutdownClient();
        onTaskFinished(tar);
        return;
      }
      long length = file.length();

      try {
          photoInfo.put("Location", location);
          photoInfo.put("AlbumName", tar.albumName);
          photoInfo.put("FileName", tar.photoName);
          photoInfo.put("FileLength", length);
          photoInfo.put("ModifyTime", tar.modifyTime);
          // The file's MD5 digest as hex. A JSONException is only printed, and the metadata goes
          // out with whatever fields were put.
          photoInfo.put("Md5", HexUtil.a(DatalineMathUtil.getFileMd5(tar.filePath)));
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "photo name: " + tar.photoName + "modifyTime: " + tar.modifyTime);
      }
      Cryptor cryptor = new Cryptor();
      // The metadata JSON is encrypted with cryptKey, then Base64-encoded without line breaks so
      // it can follow "key=" in the URL.
      byte[] bytes = cryptor.encrypt(photoInfo.toString().getBytes(), cryptKey.getBytes());

      StringBuilder builder = new StringBuilder();

      builder.append(serverUrl).append(Base64.encodeToString(bytes, Base64.NO_WRAP));
      long startpos = 0L;
      // The first request sends only the first 1024 bytes; the server's reply decides what
      // follows.
      long endpos = 1024L;

      tar.request = new HttpPost(builder.toString());

      // Example: a 5000-byte file gives "bytes=0-1024/5000".
      String range = "bytes=" + String.valueOf(startpos) + "-" + String.valueOf(endpos) + "/" + String.valueOf(length);
      tar.request.addHeader("Range", range);
      
      ByteArrayEntity httpentity = null;
      FileInputStream fis = null;
      try {
          fis = new FileInputStream(file);
          int firstPartSize = (int)(endpos - startpos);
              byte[] filedata = new byte[firstPartSize];
              int ret = fis.read(filedata);
              // An empty file reads -1 and leaves httpentity null, so the file entity from offset
              // 0 is sent instead. Only the bytes read are sent, so a photo under 1024 bytes
              // gets no trailing zeros.
              if (ret != -1) {
                httpentity = new ByteArrayEntity(filedata, 0, ret);
              }
      }catch (Exception e) {
          e.printStackTrace();
      } finally{
          try{
              if( fis != null )
              {
                fis.close();
              }
          }
          catch(IOException e)
          {
              e.printStackTrace();
          }
      }


      if (httpentity != null) {
        tar.request.setEntity(httpentity);
      } else {
        tar.request.setEntity(new DataLineHttpFileEntity(file, 0L, "", 0L, "text/octet", null));
      }
      // A cancel during body preparation stops before anything is sent.
      if(tar.cancelled){
        shutdownClient();
        return;
      }

      try {
        HttpResponse response = httpClient.execute(tar.request);
        int statusCode = response.getStatusLine().getStatusCode();
        // 200 on the first request means the server already has the file, so no more data is sent.
        // A status other than 200 or 206 leaves succeeded false and errorCount unchanged.
        if ( statusCode == org.apache.http.HttpStatus.SC_OK)
        {
          if (QLog.isColorLevel())
          {
            QLog.d(TAG, 2, "file exists.");
          }

          tar.succeeded = true;
          synchronized (tarMap) { errorCount = 0; }
        }
        else if ( statusCode == org.apache.http.HttpStatus.SC_PARTIAL_CONTENT)
        {
          if ( QLog.isColorLevel() )
          {
            QLog.d(TAG, 2, "file not exists.");
          }
          // tryTimes counts consecutive replies naming the same offset; lastpos holds the server's
          // latest offset.
          int tryTimes = 0;
          long lastpos = 0L;
          while ( true )
          {
            if ( tar.cancelled )
            {
              shutdownClient();
              return;
            }
            // The server reports how many bytes it already holds in its Range header
            Header rangeHdr = response.getFirstHeader("Range");
            if ( rangeHdr != null )
            {
              String rangeStr = rangeHdr.getValue();
              int equal = rangeStr.indexOf("=");
              int hyphen = rangeStr.indexOf("-");
              if ( equal > 0 && hyphen > 0 && hyphen > equal )
              {
                // Example: "bytes=3000-5000" gives "3000", so lastpos becomes 3000. A missing or
                // malformed header, or offset 0, keeps the previous lastpos.
                String subStr = rangeStr.substring(equal + 1, hyphen);

                Long pos = Long.parseLong(subStr);
                if ( pos > 0L )
                {
                  lastpos = pos;
                }
              }
            }

            if(lastpos >= length)
            {
              tar.succeeded = true;
              synchronized (tarMap) { errorCount = 0; }

              if ( QLog.isColorLevel())
              {
                QLog.d(TAG, 2, "file receive done!!!");
              }
              break;
            }
            // endpos is the offset the last body was sent from. The first reply naming 1024 counts
            // as one repeat; six repeats in a row (over 5) fail the upload. If lastpos stays 0,
            // endpos becomes 0 and the whole file is resent.
            if ( endpos == lastpos )
            {
              tryTimes++;
            }
            else
            {
              tryTimes = 0;
              endpos = lastpos;
            }
            if ( tryTimes > 5 )
            {
              if ( QLog.isColorLevel()){
                QLog.d(TAG, 2, "same range connect was refused by server, fail!");
              }
              tar.succeeded = false;
              break;
            }

            //开始下一个请求
            tar.request = new HttpPost(builder.toString());
            // Example: endpos 3000, length 5000 gives "bytes=3000-5000/5000" with the body read
            // from offset 3000.
            range = "bytes=" + endpos + "-" + length + "/" + length;
            tar.request.addHeader("Range", range);

            DataLineHttpFileEntity entity = new DataLineHttpFileEntity(file, endpos, "", 0L, "text/octet", null);
            tar.request.setEntity(entity);
            // Consuming the previous response's entity releases its connection before the same
            // client sends again.
            org.apache.http.util.EntityUtils.consume(response.getEntity());
            response = httpClient.execute(tar.request);
            statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 206 leaves the loop, so the server decides when the exchange
            // ends. A 200 reply means the server now holds the whole file.
            if ( (statusCode == org.apache.http.HttpStatus.SC_OK) || (statusCode != org.apache.http.HttpStatus.SC_PARTIAL_CONTENT) ) {
              if ( statusCode == org.apache.http.HttpStatus.SC_OK ) {
                tar.succeeded = true;
                synchronized (tarMap) { errorCount = 0; }
              }
              break;
            }
          }
        }
      }
      catch (ClientProtocolException e)
      {
        if ( QLog.isColorLevel() )
        {
          QLog.e(TAG, 2, "HttpClient ClientProtocolException" + QLog.getStackTraceString(e));
        }
      }
      catch (IOException e)
      {
        if ( QLog.isColorLevel() )
        {
          QLog.e(TAG, 2, "HttpClient IOException" + QLog.getStackTraceString(e));
        }
        // Only I/O failures count toward errorCount. Every successful upload resets it, so it
        // counts consecutive failures. The upload threads change it under the tarMap lock.
        synchronized (tarMap) { errorCount++; }
      }
      if ( QLog.isColorLevel() )
      {
        QLog.e(TAG, 2, "taskExit taskExit");
      }

      // Reached after success, failure or a caught exception; releases the client's connections
      // before reporting.
      shutdownClient();
      onTaskFinished(tar);
    }
  }

  /**
   * One photo's upload entry. A null thread marks it as waiting; request is replaced each round so
   * cancelAll aborts the current one.
   */
  public class HttpTar {
    public String modifyTime;
    public String photoId;
    public String filePath;
    public String photoName;
    public String albumName;
    public HttpPost request;
    public RouterWifiPhotoHttpClient owner;
    public boolean cancelled;
    public Thread thread;
    public boolean succeeded;
  }

  public static abstract interface OnWifiPhotoUploadPorgressNotify
  {
    /**
     * done and total are photo counts; isFinished and isFailed mark the end of the batch and
     * whether it failed.
     */
    public abstract void onProgress(int done, int total, boolean isFinished, boolean isFailed);
  }
}
