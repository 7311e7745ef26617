/*
 * Immutable value object for one tournament's details, with equals, hashCode and toString derived
 * from all seven fields in declaration order.
 */
package app.tournament;

import checks.Preconditions;

import java.util.List;
import java.util.Map;

public final class FullTournament {

    public final TournamentInfo baseInfo;
    public final Map<String, String> descriptions;
    public final List<BroadcastInfo> broadcasts;
    public final PlayerProfile winner;
    public final int playersCount;
    public final List<Standing> standings;
    public final List<RoundData> rounds;

    /**
     * Only standings is null-checked; every argument is stored as given, so the lists and map stay
     * the caller's objects, and broadcasts is cast to List<BroadcastInfo> without copying.
     */
    public FullTournament(TournamentInfo baseInfo, Map<String, String> descriptions, List<? extends BroadcastInfo> broadcasts, PlayerProfile winner, int playersCount, List<Standing> standings, List<RoundData> rounds) {
        Preconditions.checkParameterNotNull(standings, "standings");
        this.baseInfo = baseInfo;
        this.descriptions = descriptions;
        this.broadcasts = (List<BroadcastInfo>) broadcasts;
        this.winner = winner;
        this.playersCount = playersCount;
        this.standings = standings;
        this.rounds = rounds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FullTournament)) return false;

        FullTournament that = (FullTournament) other;
        // Reference fields go through Preconditions.areEqual and playersCount through !=,
        // returning false at the first field that differs.
        if (!Preconditions.areEqual(baseInfo, that.baseInfo)) return false;
        if (!Preconditions.areEqual(descriptions, that.descriptions)) return false;
        if (!Preconditions.areEqual(broadcasts, that.broadcasts)) return false;
        if (!Preconditions.areEqual(winner, that.winner)) return false;
        if (playersCount != that.playersCount) return false;
        if (!Preconditions.areEqual(standings, that.standings)) return false;
        if (!Preconditions.areEqual(rounds, that.rounds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Only winner is treated as nullable here; baseInfo, descriptions, broadcasts, standings
        // and rounds must be non-null or hashCode throws NullPointerException. Each step adds one
        // field and multiplies by 31, so the order of the steps fixes the hash value.
        int hashcode = baseInfo.hashCode() * 31;
        hashcode = (descriptions.hashCode() + hashcode) * 31;
        hashcode = (broadcasts.hashCode() + hashcode) * 31;
        // playersCount is added between winner and standings with its own multiply by 31.
        hashcode = ((hashcode + (winner == null ? 0 : winner.hashCode())) * 31 + playersCount) * 31;
        hashcode = (standings.hashCode() + hashcode) * 31;
        return rounds.hashCode() + hashcode;
    }

    @Override
    public String toString() {
        return "FullTournament(baseInfo=" + baseInfo + ", descriptions=" + descriptions + ", broadcasts=" + broadcasts + ", winner=" + winner + ", playersCount=" + playersCount + ", standings=" + standings + ", rounds=" + rounds + ')';
    }
}
