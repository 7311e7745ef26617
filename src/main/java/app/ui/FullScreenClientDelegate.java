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
        // With no full-screen listener, hiding does nothing.
        YouTubePlayerView.FullScreenListener listener = this.playerView.fullScreenListener;
        if (listener != null) {
            listener.hideCustomView(view);
        }
    }

    @Override
    public boolean showCustomView(View view) {
        YouTubePlayerView.FullScreenListener listener = this.playerView.fullScreenListener;
        // No listener counts as a refusal, so the caller falls back to its own handling.
        return listener != null && listener.showCustomView(view);
    }
}
