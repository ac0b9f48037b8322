/*
 * Stores per-device WiFi photo album backup settings in one SharedPreferences file. These are the
 * selected album ids joined by colons, a string value per bucket id and a numeric backup state.
 * getAlbumModifiedDate reads MediaStore to find when an album's folder last changed. A static data
 * center, created once when the class loads, holds the album data. LoadAlbumTask fills it on a
 * background thread and then calls back a weakly held listener on the UI thread.
 */
package com.dranonia.wifiphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * All values live in one private preferences file, keyed by din, so each device keeps its own
 * entries.
 */
public class RouterWifiPhotoAlbumBackupConfig {
	private static final String PREFS_NAME = "wifiphoto.albumbackup.config";

	public static final String BACKUP_STATE_KEY = "albums_backup_state";

	public static final String COLLECT_ALBUMS = "collect_albums";

	/**
	 * Static and shared, so other classes, such as the gallery adapter, read its buckets directly.
	 */
	public static WifiPhotoDataCenter dataCenter = null;
	/**
	 * Set when a background load starts and cleared in onPostExecute, but only if the listener is
	 * still reachable there.
	 */
	public static boolean loading = false;
	static {
		dataCenter = new WifiPhotoDataCenter(BaseApplication.getContext());
	}

	/**
	 * A null iterator deletes the key, while an empty one stores "", which getCollectAlbums reads
	 * back as an empty list.
	 */
	public static void saveCollectedAlbums(Context context, String din, Iterator<String> collected) {
		String key = makeKey(din, COLLECT_ALBUMS);

		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (collected != null) {
			editor.putString(key, RouterWifiPhotoAlbumBackupConfig.joinAlbumList(collected));
		} else {
			editor.remove(key);
		}

		editor.commit();
	}

	public static List<String> getCollectAlbums(Context context, String din) {
		List<String> collected = new ArrayList<String>();

		String key = makeKey(din, COLLECT_ALBUMS);

		SharedPreferences prefs = getPrefs(context);
		String value = prefs.getString(key, "");

		// A missing key or an empty value gives an empty list; "a:b" gives [a, b].
		if (value != null && !("").equals(value)) {
			List<String> parsed = RouterWifiPhotoAlbumBackupConfig.parseAlbumList(value);
			collected.addAll(parsed);
		}

		return collected;
	}

	public static void saveValue(Context context, String din, String bucketId, String value) {

		String key = makeKey(din, bucketId);

		SharedPreferences.Editor editor = getPrefs(context).edit();
		// A null id or value skips the put, but commit still runs.
		if (bucketId != null && value != null) {
			editor.putString(key, value);
		}
		editor.commit();
	}

	public static String getValue(Context context, String din, String bucketId) {
		String key = makeKey(din, bucketId);

		SharedPreferences prefs = getPrefs(context);

		// A key that was never stored comes back as "", not null.
		String value = prefs.getString(key, "");

		return value;
	}

	public static void saveBackupState(Context context, String din, long state) {
		String key = makeKey(din, BACKUP_STATE_KEY);
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong(key, state);
		editor.commit();
	}

	public static long getBackupState(Context context, String din) {
		String key = makeKey(din, BACKUP_STATE_KEY);
		SharedPreferences prefs = getPrefs(context);
		// Falls back to STATE_WAITING when no state was ever saved for this device.
		long value = prefs.getLong(key, RouterWifiPhotoHttpClient.STATE_WAITING);
		return value;
	}

	public static void removeValue(Context context, String din, String bucketId) {
		String key = makeKey(din, bucketId);
		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (bucketId != null) {
			editor.remove(key);
		}
		editor.commit();
	}

	/**
	 * Returns the last-modified time of the folder that holds the album's first image with a
	 * usable path. It returns 0 for a null id, a null cursor, no usable rows, a missing folder or
	 * any exception.
	 */
	public static long getAlbumModifiedDate(ContentResolver resolver, String bucketId) {
		if (bucketId == null) {
			return 0;
		}

		String[] projection = new String[] { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA };
		String selection = "bucket_id=?";
		String[] selectionArgs = new String[] { bucketId };

		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
					null);

			if (cursor == null) {
				return 0;
			}

			while (cursor.moveToNext()) {
				String localPath = cursor.getString(1);
				if (localPath == null) {
					continue;
				}
				int slashIndex = localPath.lastIndexOf("/");
				if (slashIndex < 0) {
					continue;
				} else {
					// Keeps the trailing slash: "/sdcard/DCIM/Camera/a.jpg" gives
					// "/sdcard/DCIM/Camera/".
					slashIndex++;
				}

				File file = new File(localPath.substring(0, slashIndex));
				if (file.exists()) {
					// The first usable row decides the result; later rows are never tried, even
					// when this folder does not exist.
					return file.lastModified();
				} else {
					return 0;
				}
			}
		} catch (Exception ex) {
			if (QLog.isColorLevel()) {
				QLog.d("WifiPhotoAlbumBackupConfig", 2, ex.getMessage(), ex);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return 0;
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String makeKey(String din, String postfix) {
		// Plain concatenation: din "123" and "collect_albums" give "123collect_albums". Bucket ids
		// share this key space with the fixed keys.
		return din + postfix;
	}

	private static List<String> parseAlbumList(String value) {
		List<String> result = new ArrayList<String>();
		String[] split = value.split(":");

		if (split != null && split.length > 0) {
			result = new ArrayList<String>(split.length);
			Collections.addAll(result, split);
		}

		return result;
	}

	/**
	 * Builds the stored form in iteration order: an iterator over a, b and c gives "a:b:c", and an
	 * empty one gives "".
	 */
	private static String joinAlbumList(Iterator<String> collected) {
		String result = "";

		int i = 0;
		while (collected.hasNext()) {
			String album = collected.next();
			if (i == 0) {
				result += album;
			} else {
				result += (":" + album);
			}
			i++;
		}

		return result;
	}

	/**
	 * isForceReload is asked on the background thread before loading, and onDataLoadCompleted runs
	 * on the UI thread afterwards.
	 */
	public interface OnWifiPhotoDataLoadCompletedListener {

		void onDataLoadCompleted();

		boolean isForceReload();
	}

	/**
	 * Holds the listener through a weak reference, so a pending task does not keep it alive; if
	 * the listener is collected first, both phases do nothing.
	 */
	public static class LoadAlbumTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<OnWifiPhotoDataLoadCompletedListener> listenerRef;

		public LoadAlbumTask(OnWifiPhotoDataLoadCompletedListener listener) {
			listenerRef = new WeakReference<OnWifiPhotoDataLoadCompletedListener>(listener);
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (listenerRef == null) {
				return null;
			}

			OnWifiPhotoDataLoadCompletedListener listener = listenerRef.get();
			if (listener == null) {
				return null;
			}
			synchronized (params) {
				loading = true;
				if (dataCenter != null) {
					dataCenter.loadAlbums(listener.isForceReload(), false);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void res) {
			if (listenerRef == null) {
				return;
			}

			OnWifiPhotoDataLoadCompletedListener listener = listenerRef.get();
			if (listener == null) {
				return;
			}
			loading = false;
			listener.onDataLoadCompleted();

		}
	}

}
