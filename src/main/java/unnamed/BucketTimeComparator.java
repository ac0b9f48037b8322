/*
 * Orders bucket data newest first by negating an ascending comparison of their time fields.
 */
package unnamed;

import com.dranonia.wifiphoto.WifiPhotoDataCenter;

import java.util.Comparator;

public class BucketTimeComparator implements Comparator {
    final WifiPhotoDataCenter center;

    public BucketTimeComparator(WifiPhotoDataCenter wifiPhotoDataCenter) {
        this.center = wifiPhotoDataCenter;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object another) {
        return compareByTime((WifiPhotoDataCenter.WpBucketData) obj, (WifiPhotoDataCenter.WpBucketData) another);
    }

    public int compareByTime(WifiPhotoDataCenter.WpBucketData lhs, WifiPhotoDataCenter.WpBucketData rhs) {
        // Example: times 5 and 9 compare to -1, which is negated to 1, so the bucket with time 9
        // sorts first.
        return Long.valueOf(lhs.time).compareTo(Long.valueOf(rhs.time)) * (-1);
    }
}
