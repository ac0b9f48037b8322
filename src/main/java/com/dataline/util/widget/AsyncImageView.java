/*
 * source holds the path last asked for, and shown holds the path whose bitmap is on screen. A
 * shared two-thread pool decodes and the main-thread handler delivers the result. Any direct
 * resource or drawable change clears shown, so the same path will be decoded again.
 */
package com.dataline.util.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ImageView that shows a default image and decodes a picture (a local file path or an http
 * URL) off the UI thread. A result for an image the view no longer shows (the row was rebound) is
 * dropped; binding the picture it already shows keeps it.
 */
public class AsyncImageView extends ImageView {
    /**
     * Local files are sampled down until another halving would bring a side below this.
     */
    private static final int MAX_SIDE = 256;
    /**
     * Shared by every instance; daemon threads do not keep the process alive.
     */
    private static final ExecutorService DECODER = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "AsyncImageView");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private int defaultImage;
    private String source;
    private String shown;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImage(int drawableRes) {
        defaultImage = drawableRes;
        if (shown == null) {
            setImageResource(drawableRes);
        }
    }

    @Override
    public void setImageResource(int resId) {
        shown = null;
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        shown = null;
        super.setImageDrawable(drawable);
    }

    public void setAsyncImage(final String path) {
        // Skips the work only when this exact path is already on screen; a path that is still
        // decoding is started again.
        if (path != null && path.equals(shown)) {
            return;
        }
        source = path;
        // setImageResource clears shown, so the default image stands until the new result arrives.
        if (defaultImage != 0) {
            setImageResource(defaultImage);
        }
        if (path == null) {
            return;
        }
        DECODER.execute(() -> {
            final Bitmap bitmap = decode(path);
            UI.post(() -> {
                // Runs on the main thread and compares source with the path of this request, so an
                // older decode that finishes late is discarded; a null path also leaves any
                // pending result to be dropped here.
                if (bitmap != null && path.equals(source)) {
                    setImageBitmap(bitmap);
                    // Set after setImageBitmap, which may pass through the overridden
                    // setImageDrawable and clear shown.
                    shown = path;
                }
            });
        });
    }

    private static Bitmap decode(String path) {
        try {
            // URLs are decoded at full size, with 20-second connect and read timeouts.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the size. For example, 1000 by 800 gives sample 2: after one halving both
            // sides, 500 and 400, still reach 256, but 250 after a second does not, so the image
            // is decoded at 500 by 400.
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= MAX_SIDE && options.outHeight / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
