/*
 * Predicate over socket messages with two modes chosen by `variant`. AnalysisSession uses variant
 * 0 to keep only analysis errors carrying its session id.
 */
package app.analysis;

import com.torsaren.sdk.protobuf.Messages;

public final class IdMatchPredicate implements io.reactivex.functions.Predicate {

    public final int variant;
    public final String id;

    // Variant 0 matches analysis errors by session id, any other variant matches challenge errors by challenge id.
    @Override
    public final boolean test(Object t10) {
        switch (variant) {
            case 0:
                Messages.AnalysisError error = (Messages.AnalysisError) t10;
                String str = this.id;
                checks.Preconditions.h(str, "$sessionId");
                checks.Preconditions.h(error, "it");
                return checks.Preconditions.a(error.getSessionId(), str);
            default:
                Messages.Message message = (Messages.Message) t10;
                String str2 = this.id;
                checks.Preconditions.h(str2, "$challengeId");
                checks.Preconditions.h(message, "message");
                // Because `&&` short-circuits, `getChallengeError` is read only for messages of
                // type challenge error.
                return message.getType() == Messages.MessageType.TYPE_CHALLENGE_ERROR && checks.Preconditions.a(message.getChallengeError().getChallengeId(), str2);
        }
    }

    public IdMatchPredicate(String id, int variant) {
        this.variant = variant;
        this.id = id;
    }
}
