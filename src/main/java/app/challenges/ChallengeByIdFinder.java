/*
 * Serves two RxJava roles keyed on one stored id. As a Function it scans a list of
 * Messages.Challenge objects for the first whose id equals that id. As a Predicate it checks
 * whether an AuthorizationResult's full user id equals it.
 */
package app.challenges;

import com.torsaren.sdk.protobuf.Messages;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.model.AuthorizationResult;
import app.model.Optional;

public final class ChallengeByIdFinder implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {

    public final String targetId;

    public ChallengeByIdFinder(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public Object apply(Object obj) {
        String challengeId = this.targetId;
        Iterable iterable = (List) obj;
        Iterator iterator = iterable.iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                // When the list is exhausted, including when it is empty, the result is an
                // Optional holding null rather than an exception.
                match = null;
                break;
            }
            match = iterator.next();
            // Objects.equals makes a null target id match only a challenge whose id is also null.
            if (Objects.equals(((Messages.Challenge) match).getId(), challengeId)) {
                break;
            }
        }
        return new Optional<>(match);
    }

    @Override
    public boolean test(Object obj) {
        String userId = this.targetId;
        AuthorizationResult result = (AuthorizationResult) obj;
        return Objects.equals(result.user.getFullUser().id, userId);
    }

}
