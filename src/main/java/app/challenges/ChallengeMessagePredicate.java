/*
 * Filters challenge-related stream items against one challenge id, with the kind choosing the
 * check. Kind 0 matches challenge-error messages and kind 1 matches challenge-removed messages.
 * Any other kind matches PairedMessageInfo whose paired challenge has that id.
 */
package app.challenges;

import com.torsaren.sdk.protobuf.Messages;

import java.util.Objects;

public final class ChallengeMessagePredicate implements io.reactivex.functions.Predicate {

    public final int kind;
    public final String challengeId;

    public ChallengeMessagePredicate(String challengeId, int kind) {
        this.kind = kind;
        this.challengeId = challengeId;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0: {
                Messages.Message message = (Messages.Message) obj;
                // The type is compared first, so && skips getChallengeError on messages of other
                // types.
                return message.getType() == Messages.MessageType.TYPE_CHALLENGE_ERROR
                        && Objects.equals(message.getChallengeError().getChallengeId(), this.challengeId);
            }
            case 1: {
                Messages.Message message = (Messages.Message) obj;
                // For removals the id is read from getHandleChallenge.
                return message.getType() == Messages.MessageType.TYPE_CHALLENGE_REMOVED
                        && Objects.equals(message.getHandleChallenge().getChallengeId(), this.challengeId);
            }
            default: {
                PairedMessageInfo info = (PairedMessageInfo) obj;
                return Objects.equals(info.paired.getChallenge().getId(), this.challengeId);
            }
        }
    }

}
