/*
 * Builds two maps from one media store image query: photos by id, and albums by bucket id. Each
 * album lists its photo ids and takes its name, cover and time from its newest photo. loadAlbums
 * fills new local maps and publishes them only at the end, photos before buckets. A reader that
 * sees the new buckets therefore also sees the photos they point to. The method is synchronized,
 * so two loads never interleave.
 */
package com.dranonia.wifiphoto;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BucketTimeComparator;

/**
 * The phone's photo albums as read from the media store. The maps stay null until the first load
 * and are replaced as a whole by each load, since readers are on the main thread.
 */
public class WifiPhotoDataCenter {
    private final Context context;
    /** Albums by bucket id, newest album first. */
    public volatile Map<String, WpBucketData> buckets;
    /** Photos by photo id. */
    public volatile Map<String, WpPhotoData> photos;

    public WifiPhotoDataCenter(Context context) {
        this.context = context;
    }

    /**
     * Reads the image albums from the media store, unless they were loaded before and no reload
     * is forced. The backup passes false for withVideos; only images are listed here.
     */
    public synchronized void loadAlbums(boolean forceReload, boolean withVideos) {
        // A non-null buckets marks a finished load, because it is the last field assigned.
        if (!forceReload && buckets != null) {
            return;
        }
        Map<String, WpBucketData> bucketMap = new HashMap<String, WpBucketData>();
        Map<String, WpPhotoData> photoMap = new HashMap<String, WpPhotoData>();
        // This column order fixes the cursor indexes used below: 0 is the id, 1 the bucket id, 2
        // the bucket name, 3 the path and 4 the modified time.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor = null;
        try {
            // Rows come newest first, so the first row seen for a bucket is its newest photo. That
            // row alone sets the album's cover and time, and photoIds end up newest first.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // A null cursor leaves both maps empty, and the load still counts as done.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(3);
                String bucketId = cursor.getString(1);
                // Rows without a path or a bucket id go into neither map.
                if (path == null || bucketId == null) {
                    continue;
                }
                WpPhotoData photo = new WpPhotoData();
                photo.photoId = cursor.getString(0);
                photo.filePath = path;
                photo.photoName = new File(path).getName();
                photo.modifyTime = String.valueOf(cursor.getLong(4));
                photoMap.put(photo.photoId, photo);
                WpBucketData bucket = bucketMap.get(bucketId);
                if (bucket == null) {
                    bucket = new WpBucketData();
                    bucket.bucketId = bucketId;
                    bucket.bucketName = cursor.getString(2);
                    bucket.coverPath = path;
                    bucket.time = cursor.getLong(4);
                    bucketMap.put(bucketId, bucket);
                }
                bucket.photoIds.add(photo.photoId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<WpBucketData> sorted = new ArrayList<WpBucketData>(bucketMap.values());
        // HashMap order is arbitrary, so the order comes only from this sort; the LinkedHashMap
        // then keeps that order for readers.
        Collections.sort(sorted, new BucketTimeComparator(this));
        Map<String, WpBucketData> ordered = new LinkedHashMap<String, WpBucketData>();
        for (WpBucketData bucket : sorted) {
            ordered.put(bucket.bucketId, bucket);
        }
        photos = photoMap;
        buckets = ordered;
    }

    /** An album: a media store bucket. */
    public static class WpBucketData {
        public String bucketId;
        public String bucketName;
        public String coverPath;
        public List<String> photoIds = new ArrayList<String>();
        /** Modification time (seconds) of the album's newest photo. */
        public long time;
    }

    public static class WpPhotoData {
        public String photoId;
        public String photoName;
        public String filePath;
        /** Modification time in seconds, as the media store keeps it. */
        public String modifyTime;
    }
}
