package com.bumptech.glide;

/** A {@link RequestManager} under the short names its callers use. */
public final class g_2 {
    private final RequestManager manager;

    g_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Starts a drawable load of url. */
    public f_2 j(String url) {
        return new f_2(manager.load(url));
    }
}
