/** Stand-in for Glide's RequestManagerRetriever, not the library. */
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {

    /**
     * A new manager each call, unlike Glide, which reuses one per activity.
     */
    public RequestManager get(Activity activity) {
        return new RequestManager();
    }
}
