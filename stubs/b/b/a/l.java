/** Stand-in for Glide's RequestManagerRetriever, not the library. */
package b.b.a;

import android.app.Activity;

public class l {

    public k a(Activity activity) {
        return new k();
    }
}
