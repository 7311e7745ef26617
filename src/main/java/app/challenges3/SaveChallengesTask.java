/*
 * Turns a list of protobuf challenges into ChallengeEntity rows and hands them to the store's
 * insertAll as one batch, for RxJava's Completable.create. Unlike syncChallenges, it neither reads
 * stored visited flags nor deletes existing rows. Any throwable reaches the emitter's onError
 * instead of the caller.
 */
package app.challenges3;

import android.util.Base64;

import com.torsaren.sdk.model.ChallengeType;
import com.torsaren.sdk.protobuf.Messages;

import java.util.ArrayList;
import java.util.List;

public final class SaveChallengesTask implements io.reactivex.CompletableOnSubscribe {

    public final ChallengeStore store;
    public final List challenges;
    public final String userId;
    public final boolean receivedPrivateVisited;
    public final boolean sentPrivateVisited;

    public SaveChallengesTask(ChallengeStore store, List challenges, String userId, boolean receivedPrivateVisited, boolean sentPrivateVisited) {
        this.store = store;
        this.challenges = challenges;
        this.userId = userId;
        this.receivedPrivateVisited = receivedPrivateVisited;
        this.sentPrivateVisited = sentPrivateVisited;
    }

    /**
     * The list elements are cast to Messages.Challenge. A wrong element type throws
     * ClassCastException, which then goes to onError.
     */
    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        try {
            int size = collectionutils.CollectionsHelper.D0(challenges, 10);
            ArrayList<ChallengeEntity> entities = new ArrayList<>(size);
            for (Messages.Challenge challenge : (Iterable<Messages.Challenge>) challenges) {
                ChallengeType type = store.resolveType(userId, challenge);
                String id = challenge.getId();
                // The protobuf bytes are stored as Base64 with the DEFAULT flag, the same encoding
                // that syncChallenges uses.
                String payload = Base64.encodeToString(challenge.toByteArray(), 0);
                long date = challenge.getDate();
                // Private challenges take the caller's visited flag for their direction; open ones start unvisited.
                boolean visited = type == ChallengeType.RECEIVED_PRIVATE ? receivedPrivateVisited
                        : type == ChallengeType.SENT_PRIVATE ? sentPrivateVisited
                        : false;
                entities.add(new ChallengeEntity(id, userId, payload, type, date, visited));
            }
            // onComplete is signalled only after insertAll returns, so subscribers see completion
            // once the rows are written.
            store.insertAll(entities);
            emitter.onComplete();
        } catch (Throwable th) {
            emitter.onError(th);
        }
    }
}
