/** Stand-in for Glide's RequestBuilder, not the library. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {
    // The newest request into each view (main thread only): a load that ends after its view was
    // given another request, as a recycled grid row is, is dropped.
    private static final Map<ImageView, RequestBuilder> latest = new WeakHashMap<>();

    private Object model;  // a video File, or an image url String
    private boolean isModelSet;
    private int placeholder;

    RequestBuilder load(Object model) {
        this.model = model;
        this.isModelSet = true;
        return this;
    }

    public RequestBuilder placeholder(int placeholderRes) {
        this.placeholder = placeholderRes;
        return this;
    }

    /** Shows the placeholder now (none: an empty view), then the loaded image; a failure leaves the placeholder. */
    public void into(final ImageView view) {
        // There is no main-thread check here, unlike Glide, which throws when into is called off
        // the main thread.
        view.setImageResource(placeholder);
        latest.put(view, this);
        if (!isModelSet || model == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            final Bitmap bitmap = load();
            if (bitmap != null) {
                main.post(() -> {
                    if (latest.get(view) == this) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** Off the main thread: a frame of the video file, or the image at the url; null on failure. */
    private Bitmap load() {
        try {
            if (model instanceof File) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(((File) model).getAbsolutePath());
                    return retriever.getFrameAtTime();
                } finally {
                    retriever.release();
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL((String) model).openConnection();
            connection.setConnectTimeout(2500);
            connection.setReadTimeout(2500);
            try (InputStream in = connection.getInputStream()) {
                // Decodes the image at full size, unlike Glide, which downsamples it to the view's
                // size.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
