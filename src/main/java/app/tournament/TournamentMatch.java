/*
 * Wraps the ordered list of games in one match, with equality, hashing and text form based only on
 * that list.
 */
package app.tournament;

import java.util.List;
import java.util.Objects;

public final class TournamentMatch {
    public final List<TournamentGame> games;

    public TournamentMatch(List<TournamentGame> games) {
        this.games = games;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TournamentMatch)) {
            return false;
        } else {
            TournamentMatch other = (TournamentMatch) o;
            // Objects.equals compares the lists element by element and treats two null lists as
            // equal.
            return !Objects.equals(this.games, other.games) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal matches get equal hashes.
        return this.games.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TournamentMatch(games=");
        builder.append(this.games);
        builder.append(')');
        return builder.toString();
    }
}
