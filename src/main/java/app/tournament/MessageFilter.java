/*
 * Filters and maps values for reactive streams, with the constructor's kind and string deciding
 * what each call checks. As a mapper, it looks the string up as a key in an incoming HashMap and
 * wraps whatever comes back in an Optional. As a predicate, it compares the string against an
 * identifier or trigger carried by the incoming message or campaign object. The two fields are set
 * once, and each test call casts its argument to the type its kind expects.
 */
package app.tournament;

import androidx.appcompat.widget.t0_2;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import app.logging.Logger2;
import app.model.Optional;
import checks.Preconditions;

import com.torsaren.sdk.protobuf.Messages;
import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import java.util.HashMap;
import java.util.Iterator;

public final class MessageFilter implements Function, Predicate {

    /**
     * Only test reads kind, and it selects the branch; apply ignores it.
     */
    public final int kind;
    /**
     * Used as the map key in apply, as the compared identifier for kinds 1 and 2, and as the
     * trigger name in the default branch.
     */
    public final String filterValue;

    public MessageFilter(String filterValue, int kind) {
        this.kind = kind;
        this.filterValue = filterValue;
    }


    @Override
    public Object apply(Object o) {

        String analysisFen = this.filterValue;

        HashMap it = (HashMap) o;
        // These checks run after the cast, so a non-HashMap argument fails with ClassCastException
        // before they are reached.
        Preconditions.checkNotNullParameter(analysisFen, "$analysisFen");
        Preconditions.checkNotNullParameter(it, "it");
        // HashMap.get gives null for an absent key, so the Optional built here may hold null.
        return new Optional(it.get(analysisFen));
    }


    /**
     * kind 1 matches a broadcast subscribe response, kind 2 a reached challenge limit,
     * any other kind an in-app campaign triggered by the filter value.
     */
    @Override
    public boolean test(Object o) {

        boolean matched = false;
        switch(this.kind) {
            case 1: {
                String tournamentId = this.filterValue;
                Messages.Message message = (Messages.Message) o;
                // Both checks must pass, with the second evaluated only after the message type
                // matches; otherwise matched, still false, is returned.
                return t0_2.a(tournamentId, "$tournamentId", message, "it")
                        == Messages.MessageType.TYPE_BROADCAST_SUBSCRIBE_RESPONSE
                        && Preconditions.areEqual(message.getBroadcastResponse().getId(), tournamentId) ? true : matched;
            }
            case 2: {
                String challengeId = this.filterValue;
                Messages.Message message = (Messages.Message) o;
                // All three conditions must hold and are evaluated left to right, so the limit
                // fields are read only for a limit-reached message.
                return t0_2.a(challengeId, "$challengeId", message, "message") == Messages.MessageType.TYPE_LIMIT_REACHED
                        && message.getLimitReached().getLimitType() == Messages.LimitType.CHALLENGES
                        && Preconditions.areEqual(message.getLimitReached().getLimitTypeId(), challengeId) ? true : matched;
            }
            default: {
                String trigger = this.filterValue;
                CampaignProto$ThickContent it = (CampaignProto$ThickContent) o;

                boolean contained;
                // A test campaign matches the "ON_FOREGROUND" trigger without its triggering
                // conditions being inspected.
                if (trigger.equals("ON_FOREGROUND") && it.getIsTestCampaign()) {
                    contained = true;
                } else {
                    contained = matched;

                    Iterator<CommonTypesProto$TriggeringCondition> conditions = it.getTriggeringConditionsList().iterator();

                    while (conditions.hasNext()) {
                        CommonTypesProto$TriggeringCondition condition = conditions.next();
                        // A condition matches when either the string form of its trigger or its
                        // event name equals the trigger text exactly.
                        if (condition.getFiamTrigger().toString().equals(trigger) || condition.getEvent().getName().equals(trigger)) {

                            Logger2.log(String.format("The event %s is contained in the list of triggers", trigger));

                            contained = true;
                            // Stopping at the first match means the log line is written at most
                            // once per campaign.
                            break;
                        }
                    }

                }

                return contained;
            }
        }
    }
}
