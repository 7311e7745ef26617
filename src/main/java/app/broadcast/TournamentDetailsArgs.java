/*
 * Holds the two navigation arguments of the tournament details screen and rebuilds them from a
 * Bundle. fromBundle delegates to the nested reader. The reader checks the tournament id before
 * the fallback start time and throws IllegalArgumentException at the first problem it finds, so no
 * partly filled object is ever returned. Equality, hashing and the text form all use both fields.
 */
package app.broadcast;

import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.navigation.NavArgs;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final class TournamentDetailsArgs implements NavArgs {
    /**
     * Never null when built by fromBundle. hashCode dereferences it without a check.
     */
    public final String tournamentId;
    public final long fallbackNextRoundStartMs;

    public TournamentDetailsArgs(String tournamentId, long fallbackNextRoundStartMs) {
        this.tournamentId = tournamentId;
        this.fallbackNextRoundStartMs = fallbackNextRoundStartMs;
    }

    public static final TournamentDetailsArgs fromBundle(Bundle bundle) {
        return ArgsBundleReader.fromBundle(bundle);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TournamentDetailsArgs)) {
            return false;
        }
        TournamentDetailsArgs that = (TournamentDetailsArgs)other;
        if (!Preconditions.areEqual(this.tournamentId, that.tournamentId)) {
            return false;
        }
        // The time is compared by exact value, so two args that differ only by one millisecond are
        // unequal.
        return this.fallbackNextRoundStartMs == that.fallbackNextRoundStartMs;
    }

    public int hashCode() {
        // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves, then adds it to
        // the id hash times 31. For example, 0x1_0000_0005 gives 1 ^ 5 = 4.
        return this.tournamentId.hashCode() * 31 + (int) (this.fallbackNextRoundStartMs ^ this.fallbackNextRoundStartMs >>> 32);
    }

    public String toString() {
        // The label says TournamentDetailsFragmentArgs rather than this class name.
        return ChallengeViewHelpers.closeWithLong(ChallengeViewHelpers.newBuilder("TournamentDetailsFragmentArgs(tournamentId=").append(this.tournamentId).append(", fallbackNextRoundStartMs="), this.fallbackNextRoundStartMs, ')');
    }

    public static final class ArgsBundleReader {
        public static final TournamentDetailsArgs fromBundle(Bundle bundle) {
            if (a_2.h(bundle, "bundle", TournamentDetailsArgs.class, "tournamentId")) {
                String tournamentId = bundle.getString("tournamentId");
                // A key that is present but holds null gets its own message, separate from the
                // missing-key case at the end.
                if (tournamentId != null) {
                    // containsKey is required because getLong returns 0 for an absent key, which
                    // would be indistinguishable from a real start time of 0.
                    if (bundle.containsKey("fallbackNextRoundStartMs")) {
                        long ms = bundle.getLong("fallbackNextRoundStartMs");
                        return new TournamentDetailsArgs(tournamentId, ms);
                    } else {
                        throw new IllegalArgumentException("Required argument \"fallbackNextRoundStartMs\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue");
            }
        }
    }
}
