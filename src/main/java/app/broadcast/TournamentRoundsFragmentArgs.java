/*
 * Navigation arguments for the rounds fragment, carrying one int id that fromBundle reads from a
 * Bundle. Equality, hash and string form all depend only on that id.
 */
package app.broadcast;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class TournamentRoundsFragmentArgs implements NavArgs {

    public final int fullTournamentGlobalStorageId;

    public TournamentRoundsFragmentArgs() {
        // 0 is the default here, the same value fromBundle uses when the key is absent.
        this.fullTournamentGlobalStorageId = 0;
    }

    public TournamentRoundsFragmentArgs(int fullTournamentGlobalStorageId) {
        this.fullTournamentGlobalStorageId = fullTournamentGlobalStorageId;
    }

    public static TournamentRoundsFragmentArgs fromBundle(Bundle bundle) {
        int fullTournamentGlobalStorageId;
        // The key is read only when this check returns true; otherwise the id falls back to 0, so
        // a missing argument cannot be told apart from an explicit 0.
        if (androidx.fragment.app.a_2.h(bundle, "bundle",
                TournamentRoundsFragmentArgs.class, "fullTournamentGlobalStorageId")) {
            fullTournamentGlobalStorageId = bundle.getInt("fullTournamentGlobalStorageId");
        } else {
            fullTournamentGlobalStorageId = 0;
        }
        return new TournamentRoundsFragmentArgs(fullTournamentGlobalStorageId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TournamentRoundsFragmentArgs that = (TournamentRoundsFragmentArgs) object;
        return fullTournamentGlobalStorageId == that.fullTournamentGlobalStorageId;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, consistent with equals comparing only that field.
        return fullTournamentGlobalStorageId;
    }

    @Override
    public String toString() {
        // For example, id 42 prints
        // TournamentRoundsFragmentArgs(fullTournamentGlobalStorageId=42).
        return "TournamentRoundsFragmentArgs(fullTournamentGlobalStorageId=" +
                fullTournamentGlobalStorageId +
                ')';
    }
}
