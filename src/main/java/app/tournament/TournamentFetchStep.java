/*
 * Uses three untyped fields whose meaning depends on which interface method runs. f() casts them
 * to a z7.b_2, a u7.q_2 and a u7.m_2, calls d.r0 with the last two, then calls a.a with the u7.q_2
 * and 1, and returns null. apply() casts them to an Observable, a TournamentManager and a
 * tournament id, and adds a subscribe hook and a timestamp pairing to that Observable.
 */
package app.tournament;

import app.play.callbacks.PlayTaskCallbacks;

import com.torsaren.sdk.broadcast.TournamentManager;

import kotlin.Pair;

public final class TournamentFetchStep implements io.reactivex.functions.Function, c8.a_2.a_3 {

    public final Object client;
    public final Object manager;
    public final Object tournamentId;

    public TournamentFetchStep(Object client, Object manager, Object tournamentId) {
        this.client = client;
        this.manager = manager;
        this.tournamentId = tournamentId;
    }

    @Override
    public Object f() {
        // These casts and the ones in apply read the same three fields as different types, so an
        // instance must be built with the objects that the called method expects.
        z7.b_2 client = (z7.b_2) this.client;
        u7.q_2 scheduledEvent = (u7.q_2) this.manager;
        u7.m_2 callback = (u7.m_2) this.tournamentId;
        client.d.r0(scheduledEvent, callback);
        client.a.a(scheduledEvent, 1);

        return null;
    }

    // Loads the tournament and pairs it with the timestamp from the incoming pair
    @Override
    public Object apply(Object time) {
        io.reactivex.Observable client = (io.reactivex.Observable) this.client;
        TournamentManager manager = (TournamentManager) this.manager;
        String tournamentId = (String) this.tournamentId;

        Pair<?, ?> pair = (Pair<?, ?>) time;
        // Only the pair's z component is read, as a Number, so any boxed numeric type works.
        long timestamp = ((Number) pair.z).longValue();

        // PlayTaskCallbacks runs when the returned Observable is subscribed, before it emits
        // anything. Each emitted tournament is then paired with this timestamp by
        // TournamentTimeMapper in mode 0.
        return client.doOnSubscribe(new PlayTaskCallbacks(manager, tournamentId, 0))
                .map(new TournamentTimeMapper(timestamp, 0));
    }
}
