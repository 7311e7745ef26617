package app.challenges3;

import java.util.List;

/**
 * Runs one full sync through the store. It calls b() on the emitter after the store returns, and
 * hands any Throwable, including an Error, to a() instead of throwing it.
 */
public final class SyncChallengesTask implements te.d_2 {

    public final ChallengeStore store;
    public final String userId;
    public final List challenges;
    public final boolean receivedPrivateVisited;
    public final boolean sentPrivateVisited;

    public SyncChallengesTask(ChallengeStore store, String userId, List challenges, boolean receivedPrivateVisited, boolean sentPrivateVisited) {
        this.store = store;
        this.userId = userId;
        this.challenges = challenges;
        this.receivedPrivateVisited = receivedPrivateVisited;
        this.sentPrivateVisited = sentPrivateVisited;
    }

    @Override
    public final void a(te.b_2 emitter) {
        try {
            store.syncChallenges(userId, challenges, receivedPrivateVisited, sentPrivateVisited);
            emitter.b();
        } catch (Throwable th) {
            emitter.a(th);
        }
    }
}
