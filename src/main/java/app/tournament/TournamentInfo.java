/*
 * Immutable value object for a tournament summary: id, title, logo URL, round counters, next round
 * start time, status and game counts, with equals and hashCode over all nine fields.
 */
package app.tournament;

import checks.Preconditions;

import com.torsaren.sdk.broadcast.TournamentStatus;

public final class TournamentInfo {

    public final String tournamentId;
    public final String title;
    public final String logoUrl;
    public final int currentRound;
    public final int totalRounds;
    public final long nextRoundStartMs;
    public final TournamentStatus status;
    public final int runningGames;
    public final int totalGames;

    public TournamentInfo(String tournamentId, String title, String logoUrl, int currentRound, int totalRounds, long nextRoundStartMs, TournamentStatus status, int runningGames, int totalGames) {
        this.tournamentId = tournamentId;
        this.title = title;
        this.logoUrl = logoUrl;
        this.currentRound = currentRound;
        this.totalRounds = totalRounds;
        this.nextRoundStartMs = nextRoundStartMs;
        this.status = status;
        this.runningGames = runningGames;
        this.totalGames = totalGames;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TournamentInfo)) return false;

        TournamentInfo that = (TournamentInfo) other;
        // Strings go through Preconditions.areEqual; status is compared by reference with !=, as
        // are the numeric fields.
        if (!Preconditions.areEqual(tournamentId, that.tournamentId)) return false;
        if (!Preconditions.areEqual(title, that.title)) return false;
        if (!Preconditions.areEqual(logoUrl, that.logoUrl)) return false;
        if (currentRound != that.currentRound) return false;
        if (totalRounds != that.totalRounds) return false;
        if (nextRoundStartMs != that.nextRoundStartMs) return false;
        if (status != that.status) return false;
        if (runningGames != that.runningGames) return false;
        if (totalGames != that.totalGames) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Every reference field, tournamentId, title, logoUrl and status, is dereferenced, so none
        // may be null when hashCode runs.
        int hashcode = tournamentId.hashCode() * 31;
        hashcode = (title.hashCode() + hashcode) * 31;
        hashcode = (((logoUrl.hashCode() + hashcode) * 31 + currentRound) * 31 + totalRounds) * 31;
        // nextRoundStartMs is folded by XORing its high and low 32-bit halves before status is
        // added, e.g. 3 * 2^32 + 7 folds to 3 ^ 7 = 4; runningGames is added without a trailing
        // multiply, which the return step applies before adding totalGames.
        hashcode = (status.hashCode() + (hashcode + (int) (nextRoundStartMs ^ nextRoundStartMs >>> 32)) * 31) * 31 + runningGames;
        return hashcode * 31 + totalGames;
    }

    @Override
    public String toString() {
        // Labels tournamentId as "id" rather than by its field name.
        return "TournamentInfo(id=" + tournamentId + ", title=" + title + ", logoUrl=" + logoUrl + ", currentRound=" + currentRound + ", totalRounds=" + totalRounds + ", nextRoundStartMs=" + nextRoundStartMs + ", status=" + status + ", runningGames=" + runningGames + ", totalGames=" + totalGames + ')';
    }
}
