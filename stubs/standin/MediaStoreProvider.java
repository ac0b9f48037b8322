package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the phone's media store (authority "media"): the images under a root folder, each
 * folder holding images being an album (bucket). Rows carry the MediaStore.Images.Media columns;
 * a query may select by "column=?" terms joined with AND and sort by one column; delete by _data
 * removes the file.
 */
public class MediaStoreProvider extends ContentProvider {
    private static volatile File root;
    private static final Map<String, Long> IDS = new HashMap<>();
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    public static void setRoot(File dir) {
        root = dir;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection yields only these eight columns, leaving out DATE_ADDED though rows
        // carry it, unlike the platform media store, which returns every column.
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        List<Map<String, Object>> rows = select(selection, selectionArgs);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] parts = sortOrder.trim().split("\\s+");
            final String column = parts[0];
            final int sign = parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? -1 : 1;
            Collections.sort(rows, (a, b) -> sign * compare(a.get(column), b.get(column)));
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Map<String, Object> row : select(selection, selectionArgs)) {
            if (new File((String) row.get(MediaStore.Images.Media.DATA)).delete()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is added and null is returned, unlike the platform media store, which adds a row
        // and returns its uri.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static List<Map<String, Object>> select(String selection, String[] args) {
        List<Map<String, Object>> rows = new ArrayList<>();
        collect(root, rows);
        if (selection == null || selection.trim().isEmpty()) {
            return rows;
        }
        // Only "column=?" terms joined by AND are understood, each matched to the argument at its
        // position, unlike the platform media store, which takes any SQLite WHERE clause.
        String[] terms = selection.split("(?i)\\s+AND\\s+");
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean match = true;
            for (int i = 0; i < terms.length; i++) {
                String column = terms[i].split("=")[0].trim();
                Object value = row.get(column);
                match &= value != null && String.valueOf(value).equals(args[i]);
            }
            if (match) {
                selected.add(row);
            }
        }
        return selected;
    }

    private static void collect(File dir, List<Map<String, Object>> rows) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file, rows);
            } else if (IMAGE_TYPES.contains(ext)) {
                String folder = dir.getAbsolutePath();
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.Images.Media._ID, idOf(file.getAbsolutePath()));
                row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                row.put(MediaStore.Images.Media.BUCKET_ID, (long) folder.toLowerCase(Locale.ROOT).hashCode());
                row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
                row.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
                // DATE_ADDED is the file's modification time here, unlike the platform media
                // store, where it is the time the file was added to the store.
                row.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
                row.put(MediaStore.Images.Media.SIZE, file.length());
                row.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (ext.equals("jpg") ? "jpeg" : ext));
                rows.add(row);
            }
        }
    }

    private static synchronized long idOf(String path) {
        Long id = IDS.get(path);
        if (id == null) {
            id = (long) IDS.size() + 1;
            IDS.put(path, id);
        }
        return id;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
