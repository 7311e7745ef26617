/*
 * Serves two unrelated pipelines, and the meaning of owner and strategy depends on which method is
 * used. subscribe needs a TokenManager and a TokenVerificationStrategy, while apply needs a
 * CampaignStreamManager and a trigger String; a mismatched pair fails with ClassCastException.
 * subscribe runs authorization and forwards its outcome to the emitter. apply decides whether a
 * campaign passes through directly or first goes through the rate-limit check.
 */
package app.network.api;

import app.challenges.adapter.ActionDispatcher;
import app.challenges.adapter.EventDispatcher;
import app.model.AuthRepository;
import app.play.callbacks.MultiFunctionAdapter;

import auth.TokenManager;

import com.torsaren.sdk.model.TokenVerificationStrategy;
import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import checks.Preconditions;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import mappers.RateLimitMapper;

import mapping.ConstantMapper;

import messaging.CampaignStreamManager;
import messaging.TournamentMappers;

import predicates.RateLimitPredicate;

import ratelimits.RateLimitSettings;

import reactive.EmitterSubscriber;
import io.reactivex.Maybe;
import reactive.SingleValue;
import reactive.ValueEmitter;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeIsEmptySingle;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.functions.Functions;

public final class CampaignFetchHandler implements EmitterSubscriber, Function {
    public final Object owner;
    public final Object strategy;

    public CampaignFetchHandler(Object object, Object object2) {
        this.owner = object;
        this.strategy = object2;
    }

    @Override
    public void subscribe(ValueEmitter emitter) {
        TokenManager tokenManager = (TokenManager) this.owner;
        TokenVerificationStrategy tokenVerificationStrategy = (TokenVerificationStrategy) this.strategy;
        Preconditions.checkNotNullParameter(tokenManager, "this$0");
        Preconditions.checkNotNullParameter(tokenVerificationStrategy, "$strategy");
        SingleValue authorization = ((AuthRepository) tokenManager.authRepository).authorize(tokenVerificationStrategy);
        EventDispatcher eventDispatcher = new EventDispatcher(emitter, 4);
        ActionDispatcher actionDispatcher = new ActionDispatcher(emitter, 3);
        Objects.requireNonNull(authorization);
        // The EventDispatcher takes the success value and the ActionDispatcher takes the error,
        // and both write to the same emitter.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(eventDispatcher, actionDispatcher);
        authorization.subscribe(observer);
        // Setting the observer as the emitter's disposable means disposing the emitter also
        // cancels the authorization subscription.
        emitter.setDisposable(observer);
    }

    @Override
    public Object apply(Object object) {
        CampaignStreamManager streamManager = (CampaignStreamManager) this.owner;
        String trigger = (String) this.strategy;
        CampaignProto$ThickContent content = (CampaignProto$ThickContent) object;
        Objects.requireNonNull(streamManager);
        // The test flag is checked before the trigger, so a test campaign never reads the trigger,
        // while a non-test campaign with a null trigger throws at equals.
        Maybe result;
        // Foreground campaigns that are not test campaigns are subject to rate limiting
        if (!content.getIsTestCampaign() && trigger.equals("ON_FOREGROUND")) {
            com.google.firebase.inappmessaging.internal.a_2 rateLimitClient = streamManager.rateLimitClient;
            RateLimitSettings rateLimit = streamManager.rateLimit;
            // An empty stored value is replaced by the default RateLimit before mapping, and the
            // predicate can then filter the mapped value out.
            Maybe rateLimits = rateLimitClient.a().switchIfEmpty(Maybe.just(RateLimitProto$RateLimit.getDefaultInstance())).map(new RateLimitMapper(rateLimitClient, rateLimit, 1))
                    .filter(new RateLimitPredicate(rateLimitClient, rateLimit));
            // MaybeIsEmptySingle yields true when the filtered Maybe completes empty and false
            // when it holds a value.
            SingleValue limited = new MaybeIsEmptySingle<>(rateLimits).doOnValue(TournamentMappers.SUCCESS_HANDLER);
            SingleValue fallback = SingleValue.just(Boolean.FALSE);
            // Errors in the rate-limit chain resume with FALSE. The boolean must then pass
            // BOOLEAN_FILTER, after which it is mapped through a ConstantMapper built with the
            // content.
            result = limited.resumeOnError(Functions.justFunction(fallback)).filter(MultiFunctionAdapter.BOOLEAN_FILTER).map(new ConstantMapper(content, 5));
        } else {
            result = new MaybeJust<>(content);
        }
        return result;
    }
}
