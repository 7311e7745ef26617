/*
 * Runs a deferred action on a stored target chosen by type: 0 handles a player page's report that
 * playback stopped, and any other type treats the target as a NetworkManager and refreshes its
 * status.
 */
package app.ui;

import com.torsaren.sdk.network.NetworkManager;

public final class PauseRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PauseRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                YouTubePlayerView youTubePlayerView = (YouTubePlayerView) this.target;
                PlayerState current = youTubePlayerView.state;
                // Only a Ready player is marked not playing; in any other state the report is
                // ignored. Clearing the handler also drops the pending 250 ms visibility poll, so
                // polling stops until something posts it again.
                if (current instanceof PlayerState.Ready) {
                    YouTubePlayerView.applyState(youTubePlayerView, new PlayerState.Ready(false));
                    youTubePlayerView.handler.removeCallbacksAndMessages(null);
                    return;
                }
                return;
            default:
                NetworkManager networkManager = (NetworkManager) this.target;
                networkManager.updateStatus();
                return;
        }
    }
}
