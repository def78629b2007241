// Stand-in for androidx.appcompat.app.ActionBar, not the library.
package androidx.appcompat.app;

// Wraps the framework action bar of the window.
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
