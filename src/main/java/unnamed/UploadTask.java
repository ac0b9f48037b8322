/*
 * Uploads one file to the server in resumable steps with the Apache HttpClient. It builds JSON
 * metadata from the task and file, encrypts it with Cryptor under the client's auth key, and
 * appends it in Base64 to the server URL. A first POST sends the first 1024 bytes with a Range
 * header. A 200 reply ends the attempt. A 206 reply starts a loop that takes the next offset from
 * the reply's Range header and re-posts the file from there until the offset reaches the file
 * length, a reply is not 206, or the offset stops moving. Finished attempts and a missing file end
 * with closeConnection and client.onTaskFinished; cancellation after the client is built only
 * closes the connection.
 */
package unnamed;

import android.util.Base64;

import com.dataline.util.DatalineMathUtil;
import com.dranonia.service.DataLineHttpFileEntity;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.tencent.mobileqq.utils.HexUtil;
import com.tencent.qphone.base.util.Cryptor;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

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

public class UploadTask implements Runnable {
    /**
     * Must be assigned before run(), which reads cancelled, filePath, bucketName, dataSize and
     * albumId from it and writes request and failed.
     */
    public RouterWifiPhotoHttpClient.HttpTar task;
    final RouterWifiPhotoHttpClient client;
    /**
     * Created anew in each run; closeConnection dereferences it, so it may only be called after
     * run has built it.
     */
    private HttpClient httpClient;

    private UploadTask(RouterWifiPhotoHttpClient client) {
        this.client = client;
    }

    /**
     * The runnable argument is not used; this only delegates to the private constructor.
     */
    public UploadTask(RouterWifiPhotoHttpClient client, UploadRunnable runnable) {
        this(client);
    }

    public void run() {
        // A task cancelled before it starts does nothing at all, with no callback to the client.
        if (!task.cancelled) {
            BasicHttpParams params = new BasicHttpParams();
            // Timeouts are 20 s to connect and 60 s per socket read; the socket buffer is 102400
            // bytes, which is 100 KiB.
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 60000);
            HttpConnectionParams.setSocketBufferSize(params, 102400);
            this.httpClient = new DefaultHttpClient(params);
            JSONObject metaData = new JSONObject();
            File file = new File(task.filePath);
            if(file.exists()) {
                long fileLength = file.length();
                // A JSONException at any put leaves the later keys unset, but the upload still
                // goes ahead with the partial metadata.
                try {
                    metaData.put("Location", RouterWifiPhotoHttpClient.getOwnerTag(client));
                    metaData.put("AlbumName", task.bucketName);
                    metaData.put("FileName", task.dataSize);
                    metaData.put("FileLength", fileLength);
                    metaData.put("ModifyTime", task.albumId);
                    // The MD5 is computed over the whole file before anything is sent and added as
                    // hex.
                    byte[] digest_res = DatalineMathUtil.getFileMd5(task.filePath);
                    metaData.put("Md5", HexUtil.bytesToHex(digest_res));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (QLog.isColorLevel()) {
                    QLog.d("WifiPhotoRouterHttpClient", 2, "photo name: " + task.dataSize + "modifyTime: " + task.albumId);
                }
                Cryptor cryptor = new Cryptor();
                // The key is the bytes of the client's auth key string. NO_WRAP keeps line breaks
                // out of the Base64 text appended to the URL.
                byte[] encMetaData = cryptor.encrypt(metaData.toString().getBytes(), RouterWifiPhotoHttpClient.getAuthKey(client).getBytes());
                StringBuilder urlBuilder = new StringBuilder();
                // The same URL is reused for every request of this upload, including each resume
                // in the loop below.
                urlBuilder.append(RouterWifiPhotoHttpClient.getServerUrl(client)).append(Base64.encodeToString(encMetaData, Base64.NO_WRAP));
                task.request = new HttpPost(urlBuilder.toString());
                long offset = 0;
                long limit = 1024;
                // For a 5000-byte file this gives "bytes=0-1024/5000", announcing the first
                // 1024-byte chunk.
                String range = "bytes=" + String.valueOf(offset) + "-" + String.valueOf(limit) + "/" + String.valueOf(fileLength);
                task.request.addHeader("Range", range);

                //read from file
                ByteArrayEntity entity = null;
                FileInputStream fs = null;
                try {
                    fs = new FileInputStream(file);
                    // The buffer size is limit minus offset, which is 1024 here.
                    byte[] buffer = new byte[(int)(limit - offset)];
                    // read returns -1 only for an empty file; then entity stays null and the
                    // fallback below is used. It also stays null if opening or reading throws.
                    if (fs.read(buffer) != -1) {
                        entity = new ByteArrayEntity(buffer);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fs != null) fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (entity != null) {
                    task.request.setEntity(entity);
                } else {
                    // The fallback entity streams the file from offset 0.
                    DataLineHttpFileEntity content = new DataLineHttpFileEntity(file, 0, "", 0, "text/octet", null);
                    task.request.setEntity(content);
                }

                // Cancellation here only closes the connection; onTaskFinished is not called on
                // this path.
                if (task.cancelled) {
                    closeConnection();
                } else {
                    try {
                        HttpResponse response = httpClient.execute(task.request);
                        int code = response.getStatusLine().getStatusCode();
                        do {
                            // A 200 reply is logged as the file already existing; failed is set to
                            // true and the error count cleared, the same as the finished upload at
                            // the offset check below.
                            if (code == 200) {
                                if (QLog.isColorLevel()) {
                                    QLog.d("WifiPhotoRouterHttpClient", 2, "file exists.");
                                }
                                task.failed = true;
                                RouterWifiPhotoHttpClient.setErrorCount(client, 0);
                                break;
                            } else if (code == 206 ) {
                                if (QLog.isColorLevel()) {
                                    QLog.d("WifiPhotoRouterHttpClient", 2, "file not exists.");
                                }
                                int try_times = 0;
                                // last_offset starts at 1024, so a first server offset of 1024
                                // already counts as a repeat: try_times becomes 1.
                                long last_offset = limit;
                                while (true) {
                                    // Cancellation inside the loop returns at once, skipping
                                    // onTaskFinished.
                                    if (task.cancelled) {
                                        closeConnection();
                                        return;
                                    }
                                    // The offset is the text between "=" and the first "-"; for
                                    // example, "bytes=2048-5000" gives 2048. A missing header, an
                                    // odd format or a value of 0 keeps the previous offset, which
                                    // is 0 before any header has been read.
                                    Header retRange = response.getFirstHeader("Range");
                                    if (retRange != null) {
                                        String range1 = retRange.getValue();
                                        int begin = range1.indexOf("=");
                                        int end = range1.indexOf("-");
                                        if (begin > 0 && end > 0 && end > begin) {
                                            String offsetStr = range1.substring(begin+1, end);
                                            Long offset1 = Long.parseLong(offsetStr);
                                            if (offset1 > 0) {
                                                offset = offset1;
                                            }
                                        }
                                    }
                                    // Once the server reports an offset at or past the length, for
                                    // example 5000 of 5000, the file is treated as received and
                                    // the loop ends.
                                    if (offset >= fileLength) {
                                        task.failed = true;
                                        RouterWifiPhotoHttpClient.setErrorCount(client, 0);
                                        if (QLog.isColorLevel()) {
                                            QLog.d("WifiPhotoRouterHttpClient", 2, "file receive done!!!");
                                        }
                                        break;
                                    } else {
                                        // try_times counts consecutive passes with an unchanged
                                        // offset, and any change resets it. The loop gives up on
                                        // the sixth unchanged pass, when try_times reaches 6.
                                        if (last_offset ==  offset) {
                                            try_times++;
                                        } else {
                                            last_offset = offset;
                                            try_times = 0;
                                        }
                                        if (try_times > 5) {
                                            if (QLog.isColorLevel()) {
                                                QLog.d("WifiPhotoRouterHttpClient", 2, "same range connect was refused by server, fail!");
                                            }
                                            task.failed = false;
                                            break;
                                        }
                                    }
                                    //重新设置Request
                                    task.request = new HttpPost(urlBuilder.toString());
                                    // Each resume announces the rest of the file; for example,
                                    // offset 2048 of a 5000-byte file gives
                                    // "bytes=2048-5000/5000". The entity streams from that offset.
                                    range = "bytes=" + String.valueOf(offset) + "-" + String.valueOf(fileLength) + "/" + String.valueOf(fileLength);
                                    task.request.addHeader("Range", range);
                                    DataLineHttpFileEntity content = new DataLineHttpFileEntity(file, offset, "", 0, "text/octet", null);
                                    task.request.setEntity(content);
                                    response = httpClient.execute(task.request);
                                    code = response.getStatusLine().getStatusCode();
                                    // only a further partial response continues the upload
                                    if (code != 206) {
                                        break;
                                    }
                                }
                            }
                            // The do-while never repeats; it only gives these breaks a common
                            // exit. Any code other than 200 or 206 comes straight here.
                            break;
                        }while(true);
                    }catch (ClientProtocolException e) {
                        if (QLog.isColorLevel()) {
                            QLog.e("WifiPhotoRouterHttpClient", 2, "HttpClient ClientProtocolException" + QLog.getStackTraceString(e));
                        }
                    } catch (IOException e2) {
                        if (QLog.isColorLevel()) {
                            QLog.e("WifiPhotoRouterHttpClient", 2, "HttpClient IOException" + QLog.getStackTraceString(e2));
                        }
                        RouterWifiPhotoHttpClient.nextErrorCount(client);
                    }

                    if (QLog.isColorLevel()) {
                        QLog.e("WifiPhotoRouterHttpClient", 2, "taskExit taskExit");
                    }

                    // The connection is shut down before the client is told the task has finished.
                    this.closeConnection();
                    this.client.onTaskFinished(this.task);
                }
            } else {
                // A file deleted while it waited still closes the client and ends the task.
                this.closeConnection();
                this.client.onTaskFinished(this.task);
            }
        }
    }

    /**
     * Shuts down the connection manager of the client made in run, releasing its connections.
     */
    void closeConnection() {
        this.httpClient.getConnectionManager().shutdown();
    }
}
