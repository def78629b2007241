/** Stand-in for Glide (com.bumptech.glide.Glide), not the library. */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {

    /**
     * A new manager each call, unlike Glide, which keeps one tied to the context's lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }
}
