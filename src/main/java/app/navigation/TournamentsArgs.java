/*
 * Holds the tournaments graph's navigation arguments: one optional tournament id, which fromBundle
 * reads from the key "launch_directly_to_tournament_id" and leaves null when that read is skipped.
 * Equality and the hash treat null as an ordinary value, so two empty instances are equal.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class TournamentsArgs implements NavArgs {
    @Nullable
    public final String launchDirectlyToTournamentId;

    public TournamentsArgs() {
        this.launchDirectlyToTournamentId = null;
    }

    public TournamentsArgs(@Nullable String launchDirectlyToTournamentId) {
        this.launchDirectlyToTournamentId = launchDirectlyToTournamentId;
    }

    @SuppressWarnings("FromMethodReference")
    @NonNull
    public static final TournamentsArgs fromBundle(@NonNull Bundle bundle) {
        String launchDirectlyToTournamentId;
        // Null is the default; the string is read only when the a_2.h call on the bundle and key
        // returns true.
        launchDirectlyToTournamentId = null;
        if (androidx.fragment.app.a_2.h(bundle, "bundle", TournamentsArgs.class, "launch_directly_to_tournament_id")) {
            launchDirectlyToTournamentId = bundle.getString("launch_directly_to_tournament_id");
        }
        return new TournamentsArgs(launchDirectlyToTournamentId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        TournamentsArgs that = (TournamentsArgs) object;

        // areEqual handles null on either side without throwing.
        if (!Intrinsics.areEqual(launchDirectlyToTournamentId, that.launchDirectlyToTournamentId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and a non-null id hashes as its String does; for example, "a"
        // gives 97.
        int result = launchDirectlyToTournamentId != null ? launchDirectlyToTournamentId.hashCode() : 0;
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        // The printed label GraphTournamentsArgs differs from the class name.
        return "GraphTournamentsArgs(" +
            "launchDirectlyToTournamentId=" + this.launchDirectlyToTournamentId +
        ')';
    }
}
