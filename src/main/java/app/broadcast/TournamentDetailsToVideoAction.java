/*
 * Navigation action from the tournament details screen to the broadcast video activity. It carries
 * a video id and a picture-in-picture flag, which are written into a fresh Bundle on each
 * getArguments call. Equality and hashing use those two values only, since the action id never
 * varies.
 */
package app.broadcast;

import android.os.Bundle;

import com.torsaren.application.R;

import app.challenges.ChallengeViewHelpers;
import androidx.navigation.NavDirections;

import checks.Preconditions;

public final class TournamentDetailsToVideoAction implements NavDirections {
    public final int actionId;
    public final String videoId;
    public final boolean pipEnabled;

    public TournamentDetailsToVideoAction(String videoId, boolean pipEnabled) {
        this.videoId = videoId;
        this.pipEnabled = pipEnabled;
        // Set here regardless of the arguments, which is why equals and hashCode ignore it.
        this.actionId = R.id.tournament_details_fragment_to_broadcast_video_activity;
    }

    @Override
    public Bundle getArguments() {
        final Bundle result = new Bundle();
        result.putString("videoId", this.videoId);
        result.putBoolean("pipEnabled", this.pipEnabled);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TournamentDetailsToVideoAction)) {
            return false;
        }
        TournamentDetailsToVideoAction that = (TournamentDetailsToVideoAction)other;
        // areEqual tolerates null ids here, but hashCode does not.
        if (!Preconditions.areEqual(this.videoId, that.videoId)) {
            return false;
        }
        return this.pipEnabled == that.pipEnabled;
    }

    public int hashCode() {
        // Dereferences videoId, then multiplies by 31 and adds 1 only when pip is on. So the same
        // id with pip on and off hashes one apart.
        return this.videoId.hashCode() * 31 + (this.pipEnabled ? 1 : 0);
    }

    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newBuilder("TournamentDetailsFragmentToBroadcastVideoActivity(videoId=").append(this.videoId).append(", pipEnabled="), this.pipEnabled, ')');
    }
}
