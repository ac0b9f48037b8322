/*
 * Turns every album bucket in the helper's data center into a JSON array and sends it, as bytes,
 * to the photo handler under the given call id. prepare() runs first so the buckets map is filled
 * before iteration. Each bucket becomes an object with its name, id, a thumbnail query string,
 * index and photo count.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumInfoJsonTask implements Runnable {
    final WifiPhotoImageDataHelper helper;
    final long callId;

    public AlbumInfoJsonTask(WifiPhotoImageDataHelper helper, long callId) {
        this.helper = helper;
        this.callId = callId;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.helper.prepare();
        JSONArray array = new JSONArray();
        // Entries follow the map's iteration order, and an empty map yields "[]".
        for (Map.Entry<String, WifiPhotoDataCenter.WpBucketData> pair : this.helper.dataCenter.buckets.entrySet()) {
            WifiPhotoDataCenter.WpBucketData bucketData = pair.getValue();
            JSONObject obj = new JSONObject();
            try {
                obj.put("name", bucketData.name);
                obj.put("id", bucketData.id);
                obj.put("thumb", String.format("?action=groupthumb&gid=%s", bucketData.id));
                obj.put("index", bucketData.index);
                obj.put("count", bucketData.photoIds.size());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String result = array.toString();
        // The bucket id argument is empty because this answer covers all albums; getBytes uses the
        // platform default charset.
        this.helper.appInterface.getDataLineHandler().getPhotoHandler().OnGetAlbumInfoJson(this.callId, "", result.getBytes());
    }
}
