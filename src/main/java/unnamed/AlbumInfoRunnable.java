/*
 * Builds a JSON array with one object per album bucket in the helper's data center and passes it
 * as bytes to the wifi-photo callback under the request id, with an empty album id. prepare() is
 * called before the buckets map is read; each object carries the bucket's name, id, index, photo
 * count and a thumbnail query path.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter.WpBucketData;
import com.dranonia.wifiphoto.WifiPhotoImageDataHelper;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumInfoRunnable implements Runnable {
   final WifiPhotoImageDataHelper helper;
   final long id;

   public AlbumInfoRunnable(WifiPhotoImageDataHelper helper, long id) {
      this.helper = helper;
      this.id = id;
   }

   public void run() {
      this.helper.prepare();
      JSONArray array = new JSONArray();
      Iterator iterator = this.helper.dataCenter.buckets.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         WpBucketData bucketData = (WpBucketData)entry.getValue();
         JSONObject json = new JSONObject();

         try {
            json.put("name", bucketData.name);
            json.put("id", bucketData.id);
            // The thumbnail field is a relative query built from the bucket id; for example, id 7
            // gives "?action=groupthumb&gid=7".
            json.put("thumb", String.format("?action=groupthumb&gid=%s", new Object[]{bucketData.id}));
            json.put("index", bucketData.index);
            json.put("count", bucketData.photoKeys.size());
            array.put(json);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      // getBytes uses the platform default charset.
      String jsonStr = array.toString();
      this.helper.app.getDranoNiaHandler().getWifiPhotoCallback().OnGetAlbumInfoJson(this.id, "", jsonStr.getBytes());
   }
}
