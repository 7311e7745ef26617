/*
 * Pairs each broadcast game emitted in an RxJava stream with the tournament id captured at
 * construction, so downstream steps receive both together.
 */
package app.tournament;

import Chess24.Protobuf.Legacy.Tournament$BroadcastGame;

import kotlin.Pair;

public final class TournamentGameToPairMapper implements io.reactivex.functions.Function {
    /**
     * Fixed per instance, so every game mapped by it is tagged with the same id.
     */
    public final long $tournamentId;

    public TournamentGameToPairMapper(long tournamentId) {
        this.$tournamentId = tournamentId;
    }

    @Override
    public final Object apply(Object obj) {
        long tournamentId = this.$tournamentId;
        Tournament$BroadcastGame tournament$BroadcastGame = (Tournament$BroadcastGame) obj;
        checks.Preconditions.h(tournament$BroadcastGame, "it");
        // The id is boxed to Long because Pair holds objects.
        return new Pair(tournament$BroadcastGame, Long.valueOf(tournamentId));
    }
}
