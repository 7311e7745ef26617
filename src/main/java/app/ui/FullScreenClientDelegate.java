/*
 * Forwards full-screen custom view events from a FullScreenVideoWebView to a YouTubePlayerView's
 * listener, if one is set.
 */
package app.ui;

import android.view.View;

import com.torsaren.application.custom_views.FullScreenVideoWebView;

public final class FullScreenClientDelegate implements FullScreenVideoWebView.FullScreenClient {
    public final YouTubePlayerView playerView;

    public FullScreenClientDelegate(YouTubePlayerView youTubePlayerView) {
        this.playerView = youTubePlayerView;
    }

    @Override
    public void hideCustomView(View view) {
        YouTubePlayerView.Listener listener = this.playerView.listener;
        if (listener != null) {
            listener.onCustomViewHidden(view);
        }
    }

    @Override
    public boolean showCustomView(View view) {
        YouTubePlayerView.Listener listener = this.playerView.listener;
        if (listener != null) listener.onCustomViewShown(view);
        // Returns true only when a listener received the view, so the caller takes over full
        // screen only when something handles it.
        return listener != null;
    }
}
