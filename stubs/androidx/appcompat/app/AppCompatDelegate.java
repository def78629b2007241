// Stand-in for androidx.appcompat.app.AppCompatDelegate, not the library: its window feature id.
package androidx.appcompat.app;

public class AppCompatDelegate {
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;
}
