/*
 * Holds the standings screen's single navigation argument, standingsListGlobalStorageId, read from
 * a Bundle with 0 as the fallback. It pairs with the bundle TournamentDetailsToStandingsAction
 * writes. Equality and hash use only that ID.
 */
package app.broadcast;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class TournamentStandingsFragmentArgs implements NavArgs {
    public final int standingsListGlobalStorageId;

    public TournamentStandingsFragmentArgs() {
        this(0);
    }

    public TournamentStandingsFragmentArgs(int standingsListGlobalStorageId) {
        this.standingsListGlobalStorageId = standingsListGlobalStorageId;
    }

    public static final TournamentStandingsFragmentArgs fromBundle(Bundle bundle) {
        int standingsListGlobalStorageId;
        
        // When this check fails, the ID falls back to 0, matching the no-argument constructor. A
        // bundle without the ID therefore yields args equal to new
        // TournamentStandingsFragmentArgs().
        if (androidx.fragment.app.a_2.h(bundle, "bundle", TournamentStandingsFragmentArgs.class, "standingsListGlobalStorageId")) {
            standingsListGlobalStorageId = bundle.getInt("standingsListGlobalStorageId");
        } else {
            standingsListGlobalStorageId = 0;
        }

        return new TournamentStandingsFragmentArgs(standingsListGlobalStorageId);
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof TournamentStandingsFragmentArgs)) {
            return false;
        }
        TournamentStandingsFragmentArgs other = (TournamentStandingsFragmentArgs) that;
        if (standingsListGlobalStorageId != other.standingsListGlobalStorageId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the ID itself, consistent with equals.
        return standingsListGlobalStorageId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TournamentStandingsFragmentArgs(");
        sb.append("standingsListGlobalStorageId=");
        sb.append(standingsListGlobalStorageId);
        sb.append(')');
        return sb.toString();
    }
}
