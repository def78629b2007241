package b.b.a;

import android.app.Activity;

/** Stand-in for Glide's RequestManagerRetriever, not the library. */
public class l {

    public k a(Activity activity) {
        return new k();
    }
}
