/*
 * Groups many small reactive callbacks in one class. Each of the seventeen shared instances
 * carries an index, and test and apply branch on it to pick what to do with the input, while parse
 * and combine ignore the index. Callers choose the instance whose index has the case they need. An
 * input of the wrong type for that case fails with ClassCastException. The cases cover Optional
 * presence checks, message type filtering, mapping protobuf messages and HTTP results to app
 * types, list comparisons, and reading scheduled events out of a database Cursor.
 */
package app.broadcast;

import Chess24.Protobuf.Legacy.Tournament$BroadcastResponse;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import app.attributes.AttributeResult;
import app.challenges.ChallengeCommand;
import app.database.ChallengeDatabase;
import app.encoding.IntCodes;
import analytics.firebase.encoders.ScheduledEvent;
import app.events.ScheduledEventImpl;
import app.reactive.BiMapper;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import app.http.HttpResult;
import app.json.JsonValues;
import app.logging.LogTag;
import app.model.Optional;
import app.model.UserInfo;
import app.search.SearchOpponentViewModel;
import app.tournament.FullTournament;
import app.tournament.TournamentMessage;
import app.transform.Transforms;

import com.torsaren.application.broadcast.TournamentDetailsViewModel;
import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.openings.OpeningsTrainerListViewModel;
import com.torsaren.sdk.board.PerformedMovesInfo;
import com.torsaren.sdk.game.DrawOfferStatus;
import com.torsaren.sdk.network.rest.model.ApiResponse;
import com.torsaren.sdk.network.rest.model.UserAttribute;
import com.torsaren.sdk.protobuf.Messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

// Shared function objects; each instance runs the case that matches its index.
public final class SharedFunctions implements Function, BiMapper, Predicate, Transforms.Transform, ChallengeDatabase.CursorMapper, JsonValues.Parser {
    public static final SharedFunctions FUNCTION_0;
    public static final SharedFunctions FUNCTION_1;
    public static final SharedFunctions FUNCTION_2;
    public static final SharedFunctions FUNCTION_3;
    public static final SharedFunctions FUNCTION_4;
    public static final SharedFunctions FUNCTION_5;
    public static final SharedFunctions FUNCTION_6;
    public static final SharedFunctions FUNCTION_7;
    public static final SharedFunctions FUNCTION_8;
    public static final SharedFunctions FUNCTION_9;
    public static final SharedFunctions FUNCTION_10;
    public static final SharedFunctions FUNCTION_11;
    public static final SharedFunctions FUNCTION_12;
    public static final SharedFunctions FUNCTION_13;
    public static final SharedFunctions FUNCTION_14;
    public static final SharedFunctions FUNCTION_15;
    public static final SharedFunctions FUNCTION_16;
    
    public final int index;
    
    static {
        FUNCTION_0 = new SharedFunctions(0);
        FUNCTION_1 = new SharedFunctions(1);
        FUNCTION_2 = new SharedFunctions(2);
        FUNCTION_3 = new SharedFunctions(3);
        FUNCTION_4 = new SharedFunctions(4);
        FUNCTION_5 = new SharedFunctions(5);
        FUNCTION_6 = new SharedFunctions(6);
        FUNCTION_7 = new SharedFunctions(7);
        FUNCTION_8 = new SharedFunctions(8);
        FUNCTION_9 = new SharedFunctions(9);
        FUNCTION_10 = new SharedFunctions(10);
        FUNCTION_11 = new SharedFunctions(11);
        FUNCTION_12 = new SharedFunctions(12);
        FUNCTION_13 = new SharedFunctions(13);
        FUNCTION_14 = new SharedFunctions(14);
        FUNCTION_15 = new SharedFunctions(15);
        FUNCTION_16 = new SharedFunctions(16);
    }
    
    public SharedFunctions(int index) {
        this.index = index;
    }
    
    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Every instance parses the same way, whatever its index.
        return JsonValues.parse(reader);
    }

    @Override
    public Object combine(Object player, Object opponent) {
        List<UserInfo> players = (List<UserInfo>) player;
        UserInfo specialOpponent = (UserInfo) opponent;
        // Also independent of index: the first argument must be a List of UserInfo and the second
        // a UserInfo.
        return SearchOpponentViewModel.filterOpponentsOf(players, specialOpponent);
    }

    @Override
    public boolean test(Object object) {
        switch (this.index) {
            // Indices 5 and 10 run the same presence test.
            case 5: {
                Optional p = (Optional) object;
                return p.isPresent();
            }
            case 8: {
                Pair pair = (Pair) object;
                Messages.Message challengeMessage = (Messages.Message) pair.y;
                return challengeMessage.getType() == Messages.MessageType.TYPE_CHALLENGES_RECEIVED || challengeMessage.getType() == Messages.MessageType.TYPE_CHALLENGE_REMOVED;
            }
            case 10: {
                Optional p = (Optional) object;
                return p.isPresent();
            }
            // Any other index treats the input as a list. It passes only a two-element list whose
            // first entry is non-null and differs from the second: [a, b] passes, while [a, a],
            // [null, b] and three-element lists do not.
            default: {
                List list = (List) object;
                return list.size() == 2 && list.get(0) != null && !Objects.equals(list.get(0), list.get(1));
            }
        }
    }

    @Override
    public Object apply(Object object) {
        switch (this.index) {
            case 0:  return TournamentDetailsViewModel.toPair((FullTournament) object);
            case 1:  return PlayViewModel.forwardHasMoreThanOne((PerformedMovesInfo) object);
            case 3:  return OpeningsTrainerListViewModel.filterOpeningsPair((Pair) object);
            case 4: {
                Messages.Message it = (Messages.Message) object;
                return it.getAnalysisError();
            }
            case 6: {
                Messages.Message message = (Messages.Message) object;
                Tournament$BroadcastResponse broadcastResponse = message.getBroadcastResponse();
                return new TournamentMessage.PartialUpdate(broadcastResponse);
            }
            // Cases 7 and 9 ignore the input and return a fixed value.
            case 7:
                return ChallengeCommand.Failed.instance;
            case 9:
                return DrawOfferStatus.DRAW_OFFER_NONE;
            case 12: {
                HttpResult response = (HttpResult) object;
                // Only an exact 200 maps to true; other success codes such as 204 give false.
                return response.raw.code == 200;
            }
            case 13: {
                HttpResult response = (HttpResult) object;
                AttributeResult result;
                // When isSuccessful is true, the body must be an ApiResponse whose data is a
                // UserAttribute, or requireNonNull throws NullPointerException. Otherwise 404 maps
                // to NotFound and any other code, such as 500, maps to Failed.
                if (response.isSuccessful()) {
                    UserAttribute attribute = null;
                    ApiResponse apiResponse = (ApiResponse) response.body;
                    if (apiResponse != null) {
                        attribute = (UserAttribute) apiResponse.data;
                    }
                    Objects.requireNonNull(attribute);
                    result = new AttributeResult.Found(attribute);
                } else {
                    result = response.raw.code == 404 ? AttributeResult.NotFound.instance : AttributeResult.Failed.instance;
                }
                return result;
            }
            case 14: {
                List list = (List) object;
                // Returns false only for a two-element list with equal entries: [a, a] gives
                // false, while [a, b] or a three-element list gives true.
                return !(list.size() == 2 && Objects.equals(list.get(0), list.get(1)));
            }
            // Every index without its own case above, such as 11, lands here and treats the input
            // as a Cursor.
            default: {
                Cursor cursor = (Cursor) object;
                LogTag logTag = ChallengeDatabase.LOG_TAG;

                List<ScheduledEvent> events = new ArrayList<>();

                // Reads from the cursor's current position to its end, building one event per row.
                // Column 0 is not read; column 1 gives the name and column 2 the int passed
                // through IntCodes.fromInt.
                while (cursor.moveToNext()) {
                    ScheduledEvent.Builder builder = ScheduledEvent.builder();
                    builder.setName(cursor.getString(1));
                    builder.setCode(IntCodes.fromInt(cursor.getInt(2)));
                    // Column 3 holds an optional Base64 payload
                    String encodedPayload = cursor.getString(3);
                    // A null column gives a null payload, and flag 0 is Base64.DEFAULT. Malformed
                    // Base64 makes decode throw IllegalArgumentException.
                    byte[] payload = encodedPayload == null ? null : Base64.decode(encodedPayload, 0);
                    // The payload is set through the implementation builder's field, so the
                    // builder from ScheduledEvent.builder() must be a ScheduledEventImpl.Builder
                    // or this cast fails.
                    ScheduledEventImpl.Builder eventBuilder = (ScheduledEventImpl.Builder) builder;
                    eventBuilder.payload = payload;
                    events.add(eventBuilder.build());
                }
                return events;
            }
        }
    }
}
