/*
 * Holds a single AdLoaderCallback, set once at construction.
 */
package app.session;

import app.ui.binding.AdLoaderCallback;

public class SessionHolder {
    public final AdLoaderCallback session;

    public SessionHolder(AdLoaderCallback session) {
        this.session = session;
    }
}
