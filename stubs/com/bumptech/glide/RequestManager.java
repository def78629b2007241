/*
 * Every load builds a fresh, uncached request, unlike Glide, which uses memory and disk caches.
 */
package com.bumptech.glide;

import java.io.File;

/** Stand-in for Glide's RequestManager, not the library. */
public class RequestManager {

    /** A request for the image at that url. */
    public RequestBuilder load(String url) {
        return new RequestBuilder().load(url);
    }

    /** A request for a frame of that video file. */
    public RequestBuilder load(File file) {
        return new RequestBuilder().load(file);
    }
}
