/*
 * Holds the challenge logic that does not depend on storage, on top of abstract storage operations
 * that a subclass such as ChallengeDao supplies. observeChallenges moves query results through a
 * mapping onto the Android main thread. syncChallenges replaces every stored challenge with a
 * fresh list while keeping each known id's visited flag. resolveType decides each challenge's
 * direction from its search opponent id.
 */
package app.challenges3;

import android.util.Base64;

import com.torsaren.sdk.model.ChallengeType;
import com.torsaren.sdk.protobuf.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class ChallengeStore {

    public abstract io.reactivex.Observable<List<ChallengeEntity>> queryChallenges(ChallengeType type);

    /**
     * The query is subscribed and observed on the io scheduler, so the a5.a1_2.Q mapping also runs
     * off the main thread. Only the mapped lists are delivered on the Android main thread.
     */
    public final io.reactivex.Observable<List<Messages.Challenge>> observeChallenges(ChallengeType type) {
        io.reactivex.Observable<List<ChallengeEntity>> entities = queryChallenges(type).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        return new io.reactivex.internal.operators.observable.ObservableMap<>(entities, a5.a1_2.Q).observeOn(AndroidSchedulers.mainThread());
    }

    public abstract io.reactivex.Observable<Integer> countUnvisited(ChallengeType type);

    public abstract void insertAll(List<ChallengeEntity> list);

    /**
     * A stored challenge id paired with its visited flag, as read by getVisitedFlags.
     */
    public static final class VisitRecord {
        public final String challengeId;
        public final boolean visited;

        public VisitRecord(String str, boolean z) {
            checks.Preconditions.h(str, "id");
            challengeId = str;
            visited = z;
        }
    }

    public abstract List<VisitRecord> getVisitedFlags();

    /**
     * The steps run in a fixed order: read the visited flags, delete all rows, then insert the new
     * list. The flags must be read before deleteAll, or the old state would be gone.
     */
    public void syncChallenges(String str, List<Messages.Challenge> challenges, boolean receivedPrivateVisited, boolean sentPrivateVisited) {
        checks.Preconditions.h(str, "userId");
        checks.Preconditions.h(challenges, "challenges");
        List visitedFlags = getVisitedFlags();
        int flagCount = collectionutils.CollectionsHelper.D0(visitedFlags, 10);
        Collection collection = new ArrayList(flagCount);
        for (VisitRecord record : (Collection<VisitRecord>) visitedFlags) {
            collection.add(new Pair(record.challengeId, Boolean.valueOf(record.visited)));
        }
        // map is looked up by challenge id below. Pairs are built from each VisitRecord's id and
        // visited flag.
        Map map = collectionutils.CollectionsHelper.N0(collection);
        deleteAll();
        List arrayList = new ArrayList(collectionutils.CollectionsHelper.D0(challenges, 10));
        for (Messages.Challenge challenge : challenges) {
            ChallengeType resolveType = resolveType(str, challenge);
            String id = challenge.getId();
            checks.Preconditions.g(id, "it.id");
            String encodeToString = Base64.encodeToString(challenge.toByteArray(), 0);
            checks.Preconditions.g(encodeToString, "encodeToString(it.toByteArray(), Base64.DEFAULT)");
            // A challenge is visited if it is RECEIVED_PRIVATE with receivedPrivateVisited set, or
            // SENT_PRIVATE with sentPrivateVisited set. Otherwise it keeps its previously stored
            // flag. For example, an open challenge whose id was stored with visited true stays
            // true; an id not seen before gets null from map, so Boolean.TRUE.equals gives false.
            arrayList.add(new ChallengeEntity(id, str, encodeToString, resolveType, challenge.getDate(), ((resolveType == ChallengeType.RECEIVED_PRIVATE && receivedPrivateVisited) || (resolveType == ChallengeType.SENT_PRIVATE && sentPrivateVisited)) ? true : Boolean.TRUE.equals(map.get(challenge.getId()))));
        }
        insertAll(arrayList);
    }

    public final ChallengeType resolveType(String str, Messages.Challenge challenge) {
        // A null or empty opponent id gives RECEIVED_OPEN. Otherwise the result is
        // RECEIVED_PRIVATE when checks.Preconditions.a(oppId, str) holds, and SENT_PRIVATE when it
        // does not.
        return (challenge.getSearch().getOppId() == null || challenge.getSearch().getOppId().length() == 0) ? ChallengeType.RECEIVED_OPEN : checks.Preconditions.a(challenge.getSearch().getOppId(), str) ? ChallengeType.RECEIVED_PRIVATE : ChallengeType.SENT_PRIVATE;
    }

    public abstract void deleteAll();

    public abstract io.reactivex.Completable markVisited(String str, ChallengeType challengeType);

    public abstract io.reactivex.Completable deleteChallenge(String str);
}
