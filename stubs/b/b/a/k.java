package b.b.a;

/** Stand-in for Glide's RequestManager, not the library. */
public class k {

    /** load(url): a request for the image at that url. */
    public j a(String url) {
        j request = new j();
        request.G = url;
        request.M = true;
        return request;
    }

    /** A request with no model yet; the caller sets G and M. */
    public j c() {
        return new j();
    }
}
