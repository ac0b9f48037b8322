/*
 * Lists the photos of one album as JSON and sends them to the callback under the request id and
 * album id. After prepare(), it walks the bucket's photoKeys in order and skips keys with no photo
 * record. Each remaining key becomes an object with its metadata and thumbnail and original query
 * paths. An unknown album, a null bucket or a null key list sends an empty string instead of an
 * array. The bytes are encrypted with Encrypt when the peer supports cross-net and sent plain
 * otherwise.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpBucketData;
import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpPhotoData;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;
import com.tencent.biz.pubaccount.util.Encrypt;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListRunnable implements Runnable {
    final WifiPhotoImageDataHelper helper;
    final String albumId;
    final long requestId;

    public ImageListRunnable(WifiPhotoImageDataHelper helper, String albumId, long requestId) {
        this.helper = helper;
        this.albumId = albumId;
        this.requestId = requestId;
    }

    public void run() {
        // index advances only for photos that get an entry, so the indices stay contiguous. For
        // keys a, b, c where b has no record, a gets 0 and c gets 1.
        int index = 0;
        this.helper.prepare();
        // Stays empty on each of the failure paths, and that empty string is still sent, encrypted
        // if the peer supports cross-net.
        String json_str = "";
        if (!this.helper.dataCenter.buckets.containsKey(this.albumId)) {
            json_str = "";
        } else {
            JSONArray array = new JSONArray();
            WpBucketData bucket = (WpBucketData)this.helper.dataCenter.buckets.get(this.albumId);
            if (bucket == null)
                json_str = "";
            else if (bucket.photoKeys == null)
                json_str = "";
            else {
                Iterator keyIterator = bucket.photoKeys.iterator();

                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    if (this.helper.dataCenter.photos.containsKey(key)) {
                        WpPhotoData photo = (WpPhotoData) this.helper.dataCenter.photos.get(key);
                        if (photo != null) {
                            JSONObject json = new JSONObject();

                            try {
                                json.put("imageid", key);
                                json.put("time", photo.time);
                                json.put("name", photo.name);
                                json.put("size", photo.size);
                                json.put("md5key", photo.md5Key);
                                // Both paths are keyed by the image id; for example, key k1 gives
                                // "?action=imagethumb&iid=k1" and "?action=imageorigin&iid=k1".
                                json.put("thumb", String.format("?action=imagethumb&iid=%s", new Object[]{key}));
                                json.put("origin", String.format("?action=imageorigin&iid=%s", new Object[]{key}));
                                json.put("index", index++);
                                array.put(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // An existing bucket with no matching photos yields "[]", which differs from the
                // "" sent for an unknown album.
                json_str = array.toString();
            }
        }

        byte[] bytes;
        // Encryption depends only on the peer's cross-net support, checked once per request.
        if (this.helper.app.getDranoNiaHandler().getWifiPhotoCallback().isPeerSupportCrossNet()) {
            bytes = Encrypt.encrypt(json_str.getBytes());
        } else {
            bytes = json_str.getBytes();
        }

        this.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetAlbumInfoJson(this.requestId, this.albumId, bytes);
    }
}
