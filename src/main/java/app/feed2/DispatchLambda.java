/*
 * One object serves as a q.a_2.e_2 callback, an RxJava Function and an RxJava Predicate, with
 * target and kind fixed at construction. apply turns its input into a pairing result or a socket
 * Observable. test filters play sessions or in-app messaging campaigns, and a stores a view in the
 * feed adapter's news pool. Each branch casts target and the argument to the types it expects, so
 * a mismatch throws ClassCastException.
 */
package app.feed2;

import android.view.View;
import android.view.ViewGroup;

import app.chess.mapping.BroadcastClient;
import app.chess.mapping.PairingSocketOpener;
import app.chess.mapping.PlaySessionManager;
import app.chess.mapping.SessionState;
import app.chess.mapping.UserResultMapper;
import app.model.AuthorizationResult;
import app.model.UserAuthToken;

import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.model.SignedInUser;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.network.socket.SocketUtils;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;

import kotlin.Pair;

/* Shared implementation of several callbacks; kind selects what apply and g do. */
public final class DispatchLambda implements q.a_2.e_2, io.reactivex.functions.Function, io.reactivex.functions.Predicate, b8.q_2.d_2 {
    /**
     * Selects the branch: apply treats 1 and 2 specially and every other value as the
     * pairing-socket case, while test treats 4 specially and every other value as the campaign
     * check.
     */
    public final int kind;
    public final Object target;

    public DispatchLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // q.a_2.e_2
    public void a(View view, int i, ViewGroup viewGroup) {
        // Ignores kind; target must be a FeedAdapter.
        FeedAdapter owner = (FeedAdapter) target;
        owner.newsViewPool.add(view);
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1:
                return ChallengesManager.mapPairResult((ChallengesManager) target, (Pair) o);
            case 2: {
                BroadcastClient client = (BroadcastClient) target;
                AuthorizationResult result = (AuthorizationResult) o;
                UserAuthToken token = result.token;
                // The socket is opened with the token's value against the client's endpoint, then
                // passed through SocketUtils.prepare.
                return SocketUtils.prepare(SocketUtils.connect(client.endpoint, token.value));
            }
            default: {
                PairingSocketController controller = (PairingSocketController) target;
                AuthorizationResult result = (AuthorizationResult) o;
                SignedInUser user = result.user;
                UserAuthToken token = result.token;
                // For example, baseUrl B, client id c1 and profile id 42 give B/pair/c1/42.
                String url = controller.baseUrl + "/pair/" + SocketUtils.clientId() + "/" + user.profile.id;
                io.reactivex.Single single = controller.socketProvider.fetch();
                PairingSocketOpener opener = new PairingSocketOpener(url, token);
                // The opener is applied to the value emitted by socketProvider's Single, and each
                // emission of the resulting Observable is then mapped with the signed-in user.
                io.reactivex.Observable observable = SocketUtils.prepare(new SingleFlatMapObservable<>(single, opener));
                UserResultMapper mapper = new UserResultMapper(user, 1);
                return new io.reactivex.internal.operators.observable.ObservableMap<>(observable, mapper);
            }
        }
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 4:
                return ((PlaySessionManager) target).state instanceof SessionState.Active;
            default: {
                fd.g0_2 manager = (fd.g0_2) target;
                CampaignProto$ThickContent content = (CampaignProto$ThickContent) o;
                // When manager.k.b is true, every campaign passes without the time window check.
                if (manager.k.b) {
                    return true;
                }
                id.a_2 clock = manager.d;
                long campaignStartTimeMillis;
                long campaignEndTimeMillis;
                if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                    campaignStartTimeMillis = content.getVanillaPayload().getCampaignStartTimeMillis();
                    campaignEndTimeMillis = content.getVanillaPayload().getCampaignEndTimeMillis();
                } else if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                    campaignStartTimeMillis = content.getExperimentalPayload().getCampaignStartTimeMillis();
                    campaignEndTimeMillis = content.getExperimentalPayload().getCampaignEndTimeMillis();
                } else {
                    // Campaigns with neither payload case never pass.
                    return false;
                }
                long now = clock.a();
                // Both bounds are exclusive: with start 1000 and end 2000, a clock value of 1500
                // passes while 1000 and 2000 fail.
                return now > campaignStartTimeMillis && now < campaignEndTimeMillis;
            }
        }
    }
}
