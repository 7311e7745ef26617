/*
 * Decides whether a ChallengeCommand settles a challenge request. Failed, Cancelled and Declined
 * always pass. Beyond those, strict mode accepts only Created, and non-strict mode accepts Posted
 * or Removed.
 */
package app.challenges;

public final class ChallengeResultPredicate implements io.reactivex.functions.Predicate {

    public final boolean strict;

    public ChallengeResultPredicate(boolean strict) {
        this.strict = strict;
    }

    @Override
    public final boolean test(Object obj) {
        ChallengeCommand command = (ChallengeCommand) obj;
        // For example, a Created command is rejected when strict is false.
        return (this.strict
                ? command instanceof ChallengeCommand.Created
                : command instanceof ChallengeCommand.Posted || command instanceof ChallengeCommand.Removed)
                || command instanceof ChallengeCommand.Failed
                || command instanceof ChallengeCommand.Cancelled
                || command instanceof ChallengeCommand.Declined;
    }

}
