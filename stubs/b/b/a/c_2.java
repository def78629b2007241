/** Stand-in for Glide (com.bumptech.glide.Glide), not the library. */
package b.b.a;

import android.content.Context;

public class c_2 {

    /** Glide.with(context): the request manager. */
    public static k d(Context context) {
        return new k();
    }

    /** The request manager retriever. */
    public static l c(Context context) {
        return new l();
    }
}
