/*
 * Wraps the default SharedPreferences with typed getters and a setter. It turns the stored theme
 * id and night flag into the style an activity sets on itself.
 */
package video.player.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import garbedor.hdvideoplayer.saxvideoplayer.R;

/**
 * The app's stored choices: theme (1..8), night mode and the grid's column count.
 */
public class AppPreferences {

    // Theme ids 1..8 in order.
    private static final int[] THEMES = {R.style.Theme1, R.style.Theme2, R.style.Theme3, R.style.Theme4,
            R.style.Theme5, R.style.Theme6, R.style.Theme7, R.style.Theme8};

    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getThemeId() {
        // Unset means theme 1, which applyTheme maps to THEMES[0].
        return sharedPreferences.getInt("Theme", 1);
    }

    public boolean isNightMode() {
        return sharedPreferences.getBoolean("NightMode", false);
    }

    public void setNightMode(boolean on) {
        // apply writes in the background, but the next read already sees the value.
        sharedPreferences.edit().putBoolean("NightMode", on).apply();
    }

    // Written by VideosGridView's column menu.
    public Integer getColumnCount() {
        // Two columns when nothing is stored.
        return sharedPreferences.getInt("ColumnNo", 2);
    }

    /** Call before super.onCreate and setContentView: night mode wins over the colour theme. */
    public void applyTheme(Activity activity) {
        // Id 3 picks THEMES[2], Theme3; an id outside 1..8 indexes past THEMES and throws
        // ArrayIndexOutOfBoundsException.
        activity.setTheme(isNightMode() ? R.style.folder_night_theme : THEMES[getThemeId() - 1]);
    }
}
