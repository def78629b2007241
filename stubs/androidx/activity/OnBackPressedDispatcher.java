// Stand-in for androidx.activity.OnBackPressedDispatcher, not the library.
package androidx.activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    private final ArrayList<Runnable> callbacks = new ArrayList<>();

    public void addCallback(Runnable callback) {
        callbacks.add(callback);
    }

    // Runs the added callbacks, newest first, and nothing else.
    public void onBackPressed() {
        // Unlike the library, which runs only the newest enabled callback, every callback runs.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).run();
        }
    }
}
