/*
 * Calls three static AppUtils helpers directly. formatDuration turns milliseconds into player time
 * text, buildRow makes a folder-row map from strings, and getDataColumn must give null for a
 * missing uri or a refused query.
 */
package video.player.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's helpers that the player and the folder rows read: the player's time text, the folder rows' date. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void timeTextTakesHoursFromOneHourOn() {
        // 3599999 ms is 59 min 59.999 s; the fraction is dropped and no hour field appears below
        // one hour.
        assertEquals("59:59", AppUtils.formatDuration(3599999, false));
        // 3665000 ms is 1 h 1 min 5 s, so the hour field appears and the minutes get two digits.
        assertEquals("1:01:05", AppUtils.formatDuration(3665000, false));
        // The true flag only adds the leading minus to the same text.
        assertEquals("-1:01:05", AppUtils.formatDuration(3665000, true));
    }

    @Test
    public void rowKeepsTheRawTimestampAddsTheReadableDateAndKeepsNulls() {
        // 15 Nov 2023 12:00 UTC: the same day in every usual time zone.
        HashMap<String, String> row = AppUtils.buildRow("Movies", "/sdcard/Movies", "1700049600", "3", null);
        assertEquals("Movies", row.get("album_name"));
        assertEquals("/sdcard/Movies", row.get("path"));
        assertEquals("1700049600", row.get("timestamp"));
        assertEquals("15 Nov 2023", row.get("date"));
        assertEquals("3", row.get("count"));
        // A null size stays null, not the text "null".
        assertNull(row.get("size"));
        // With no timestamp there is nothing to format, so no date is added.
        assertNull(AppUtils.buildRow("Movies", "/sdcard/Movies", null, "3", "1 MB").get("date"));
    }

    /** A provider that refuses every query, as another app's may. */
    public static class Refusing extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // getDataColumn has to catch this and return null instead of letting it escape.
            throw new SecurityException("no access");
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void dataLookupIsNullForNoUriAndForAFailedQuery() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Refusing.class, "refusing");
        // A null uri gives null even though a selection and arguments are passed.
        assertNull(AppUtils.getDataColumn(context, null, "_id=?", new String[]{"7"}));
        assertNull(AppUtils.getDataColumn(context, Uri.parse("content://refusing/video/7"), null, null));
    }
}
