/*
 * Builds the JSON photo list for one album and sends it to the photo handler under the call id and
 * bucket id. prepare() fills the data center first. Each photo id in the bucket that resolves to
 * photo data becomes an object with its id, time, name, size, md5 key, thumbnail and
 * original-image query strings and a running index. The text is encrypted when the peer supports
 * cross-network access.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;
import com.tencent.biz.pubaccount.util.Encrypt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoListJsonTask implements Runnable {
    final String bucketId;
    final WifiPhotoImageDataHelper helper;
    final long callId;

    public PhotoListJsonTask(WifiPhotoImageDataHelper wifiPhotoImageDataHelper, String bucketId, long callId) {
        this.helper = wifiPhotoImageDataHelper;
        this.bucketId = bucketId;
        this.callId = callId;
    }

    @Override // java.lang.Runnable
    public void run() {
        String result;
        this.helper.prepare();
        // A missing key, a null bucket or a null photo list each produce an empty string rather
        // than "[]".
        if (!this.helper.dataCenter.buckets.containsKey(this.bucketId)) {
            result = "";
        } else {
            JSONArray array = new JSONArray();
            WifiPhotoDataCenter.WpBucketData bucket = this.helper.dataCenter.buckets.get(this.bucketId);
            if (bucket == null) {
                result = "";
            } else if (bucket.photoIds == null) {
                result = "";
            } else {
                int index = 0;
                for (String photoId : bucket.photoIds) {
                    // Ids absent from the photos map, or mapped to null, are skipped without using
                    // up an index.
                    if (this.helper.dataCenter.photos.containsKey(photoId)) {
                        WifiPhotoDataCenter.WpPhotoData photoData = this.helper.dataCenter.photos.get(photoId);
                        if (photoData != null) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("imageid", photoId);
                                obj.put("time", photoData.time);
                                obj.put("name", photoData.name);
                                obj.put("size", photoData.size);
                                obj.put("md5key", photoData.md5Key);
                                obj.put("thumb", String.format("?action=imagethumb&iid=%s", photoId));
                                obj.put("origin", String.format("?action=imageorigin&iid=%s", photoId));
                                // Example: ids a, b, c with b missing give a index 0 and c index
                                // 1, so the indices stay contiguous.
                                int current = index;
                                index = current + 1;
                                obj.put("index", current);
                                array.put(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                result = array.toString();
            }
        }
        // The empty-string result is also encrypted when cross-network support is on.
        byte[] bytes = this.helper.appInterface.getDataLineHandler().getPhotoHandler().isPeerSupportCrossNet() ? Encrypt.encrypt(result.getBytes()) : result.getBytes();
        // The bucket id goes back with the bytes, unlike the album list, which sends an empty id.
        this.helper.appInterface.getDataLineHandler().getPhotoHandler().OnGetAlbumInfoJson(this.callId, this.bucketId, bytes);
    }
}
