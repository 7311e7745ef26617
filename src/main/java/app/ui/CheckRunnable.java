/*
 * Runs a deferred action on a stored target chosen by type: 0 treats the target as a
 * YouTubePlayerView and runs its visibility check, and any other type treats it as a
 * NetworkManager and refreshes its status.
 */
package app.ui;

import com.torsaren.sdk.network.NetworkManager;

public final class CheckRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CheckRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                YouTubePlayerView youTubePlayerView = (YouTubePlayerView) this.target;
                int i = YouTubePlayerView.DEFAULT_VALUE;
                youTubePlayerView.checkVisibility();
                return;
            default:
                NetworkManager networkManager = (NetworkManager) this.target;
                networkManager.updateStatus();
                return;
        }
    }
}
