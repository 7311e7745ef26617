package app.challenges3;

import java.util.List;

/**
 * Runs one full sync through the store. It calls onComplete() on the emitter after the store returns, and
 * hands any Throwable, including an Error, to onError() instead of throwing it.
 */
public final class SyncChallengesTask implements io.reactivex.CompletableOnSubscribe {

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
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        try {
            store.syncChallenges(userId, challenges, receivedPrivateVisited, sentPrivateVisited);
            emitter.onComplete();
        } catch (Throwable th) {
            emitter.onError(th);
        }
    }
}
