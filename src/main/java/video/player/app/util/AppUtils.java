/*
 * Static helpers with no shared state: permission checks under the calling process's ids, media
 * store queries that return one column or a count, the string row map every list reads, and
 * clock-style durations.
 */
package video.player.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's static helpers: permissions, media store look-ups, the row map the screens read, and
 * time text.
 */
public class AppUtils {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true, as no check can fail.
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The "_data" column of the first row, or null for a null Uri, no row or a failed query. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the cursor and also accepts a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow fails on a missing column; that, like any query error,
                // ends in the catch and null.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** How many videos the media store holds in the bucket of that name. */
    public static String countVideosInBucket(Context context, String bucketName) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "bucket_display_name = ?", new String[]{bucketName}, null)) {
            // A null cursor counts as 0; a query failure is not caught here and reaches the
            // caller.
            return String.valueOf(cursor == null ? 0 : cursor.getCount());
        }
    }

    /**
     * One row as the screens read it. timestamp is the raw date modified (seconds), date the same
     * made readable. Null arguments stay null values.
     */
    public static HashMap<String, String> buildRow(String album, String path, String timestamp, String count, String size) {
        HashMap<String, String> row = new HashMap<>();
        row.put("album_name", album);
        row.put("path", path);
        row.put("timestamp", timestamp);
        // Seconds times 1000 gives Date's milliseconds: 1600000000 becomes 13 Sep 2020 in UTC. The
        // text follows the default locale and time zone, and a non-numeric timestamp throws
        // NumberFormatException.
        row.put("date", timestamp == null ? null : new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                .format(new Date(Long.parseLong(timestamp) * 1000L)));
        row.put("count", count);
        row.put("size", size);
        return row;
    }

    /** "m:ss", or "h:mm:ss" from one hour; remaining puts "-" before it. */
    public static String formatDuration(long millis, boolean remaining) {
        long seconds = millis / 1000;
        // Whole seconds only: 3725000 ms gives h 1, m 2, s 5, "1:02:05"; 65000 ms gives "1:05",
        // with minutes unpadded below an hour.
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        String text = h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
        return remaining ? "-" + text : text;
    }
}
