/*
 * Collects unrelated RxJava callbacks in one class, each selected by kind and by the type of
 * target it receives. As a Function it applies broadcast updates, builds requests, reloads a
 * repository or decides whether campaign content passes; as a Consumer it feeds analysis history
 * into the play view model's helper or updates the view model itself. test, the two-argument apply
 * and f ignore kind and each assume one fixed target type. A target that does not match the kind
 * fails with a ClassCastException on first use.
 */
package app.play.callbacks;

import Chess24.Protobuf.Legacy.Tournament$BroadcastResponse;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.PlayViewModelAnalysisHelper;
import com.torsaren.application.profile.ProfileViewModel;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.broadcast.Updater;
import com.torsaren.sdk.broadcast.json.GameUpdateDiff;
import com.torsaren.sdk.model.GamePool;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import common.RequestEntry;
import app.navigation.w0_2;
import lobby.LobbyRepository;
import refresh.RefreshCoordinator;
import userprofile.ProfileData;

import io.reactivex.internal.operators.mixed.MaybeFlatMapObservable;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import io.reactivex.internal.functions.Functions;

// Several unrelated callbacks share this class; kind selects which one runs.
public final class PlayCallbacks implements io.reactivex.functions.Consumer, io.reactivex.functions.BiFunction, io.reactivex.functions.Function, io.reactivex.functions.Predicate, c8.a_2.a_3 {
    /**
     * apply(Object) handles 1, 3 and 4 and sends every other value, including 0 and 2, to the
     * campaign branch; accept handles 0 and 1 and sends the rest to the view model.
     */
    public final int kind;
    public final Object target;

    public PlayCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1:
                {
                    BroadcastGame game = (BroadcastGame) this.target;
                    BroadcastGame.BroadcastUpdate update = (BroadcastGame.BroadcastUpdate) o;
                    Updater.UpdateResult result;
                    // A full update carries its own message id; a partial one must first have its
                    // diffs parsed.
                    if (update instanceof BroadcastGame.BroadcastUpdate.FullUpdate) {
                        result = game.updater.applyFullUpdate(update,
                                ((BroadcastGame.BroadcastUpdate.FullUpdate) update).data.getMessageId());
                    } else {
                        if (!(update instanceof BroadcastGame.BroadcastUpdate.PartialUpdate)) {
                            // Any update subtype other than full or partial throws instead of
                            // returning a result.
                            throw new NoWhenBranchMatchedException();
                        }
                        BroadcastGame.BroadcastUpdate.PartialUpdate partialUpdate =
                                (BroadcastGame.BroadcastUpdate.PartialUpdate) update;
                        Tournament$BroadcastResponse response = partialUpdate.data;
                        GameUpdateDiff diff = null;
                        try {
                            diff = game.updateParser.parseDiff(response.getDiffs());
                        } catch (Exception e) {
                            // A diff that cannot be parsed is ignored.
                        }
                        // A failed parse or a null diff yields IGNORED without calling the
                        // updater.
                        result = diff == null
                                ? Updater.UpdateResult.IGNORED
                                : game.updater.applyPartialUpdate(diff, partialUpdate.data.getMessageId());
                    }
                    return result;
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 requestFactoryMethod = (kotlin.jvm.functions.Function1) this.target;
                    RequestEntry entry = (RequestEntry) o;
                    // The factory's Single is subscribed on the computation scheduler rather than
                    // on the subscribing thread.
                    return ((io.reactivex.Single) requestFactoryMethod.invoke(entry.request.payload)).subscribeOn(Schedulers.computation());
                }
            case 4:
                {
                    RefreshCoordinator coordinator = (RefreshCoordinator) this.target;
                    // The incoming value is ignored; each item maps to the result of a new
                    // reload() call.
                    return coordinator.repository.reload();
                }
            default:
                {
                    fd.g0_2 manager = (fd.g0_2) this.target;
                    CampaignProto$ThickContent content = (CampaignProto$ThickContent) o;
                    io.reactivex.Maybe campaign;
                    // Test campaigns skip every check and are emitted as they are.
                    if (content.getIsTestCampaign()) {
                        campaign = new io.reactivex.internal.operators.maybe.MaybeJust<>(content);
                    } else {
                        fd.a0_2 helper = manager.g;
                        String campaignId;
                        // The campaign id comes from the vanilla payload when that is the payload
                        // case, otherwise from the experimental payload.
                        if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                            campaignId = content.getVanillaPayload().getCampaignId();
                        } else {
                            campaignId = content.getExperimentalPayload().getCampaignId();
                        }
                        io.reactivex.Maybe source = helper.a();
                        b3.c_2 sourceFilter = b3.c_2.P;
                        io.reactivex.internal.operators.maybe.a_2 filtered =
                                new io.reactivex.internal.operators.maybe.a_2<>(source, sourceFilter);
                        g4.v0_2 toObservable = g4.v0_2.Q;
                        MaybeFlatMapObservable observable = new MaybeFlatMapObservable<>(filtered, toObservable);
                        w0_2 idMapper = w0_2.Q;
                        io.reactivex.internal.operators.observable.ObservableMap ids = new io.reactivex.internal.operators.observable.ObservableMap<>(observable, idMapper);
                        // A null campaign id throws here, before any of the chain is assembled.
                        Objects.requireNonNull(campaignId, "element is null");
                        // Ids from the helper's stream are compared for equality with this
                        // campaign's id, and the outcome is mapped through CONTAINS_RESULT.
                        io.reactivex.functions.Predicate idPredicate = Functions.equalsWith(campaignId);
                        ff.c_2 matches = new ff.c_2<>(ids, idPredicate);
                        CampaignMappers resultMapper = CampaignMappers.CONTAINS_RESULT;
                        gf.b_2 mappedMatches = new gf.b_2<>(matches, resultMapper);
                        // If that check errors, SingleResumeNext switches to a Single of false, so
                        // a failure counts as no match rather than propagating.
                        io.reactivex.Single fallback = io.reactivex.Single.just(Boolean.FALSE);
                        io.reactivex.functions.Function fallbackFunction = Functions.justFunction(fallback);
                        SingleResumeNext resumed = new SingleResumeNext<>(mappedMatches, fallbackFunction);
                        c5.c_2 contentFilter = new c5.c_2(content, 6);
                        gf.c_2 checked = new gf.c_2<>(resumed, contentFilter);
                        g4.v0_2 checkFilter = g4.v0_2.R;
                        ef.d_2 passed = new ef.d_2<>(checked, checkFilter);
                        z5.c_2 contentMapper = new z5.c_2(content, 8);
                        campaign = new io.reactivex.internal.operators.maybe.a_2<>(passed, contentMapper);
                    }
                    // Nothing in this chain runs until the returned Maybe is subscribed.
                    return campaign;
                }
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                {
                    PlayViewModelAnalysisHelper helper = (PlayViewModelAnalysisHelper) this.target;
                    List list = (List) o;
                    helper.historyData.f(list);
                    return;
                }
            case 1:
                {
                    PlayViewModelAnalysisHelper helper = (PlayViewModelAnalysisHelper) this.target;
                    Pair pair = (Pair) o;
                    Boolean active = (Boolean) pair.y;
                    Collection historyItems = (List) pair.z;
                    androidx.lifecycle.w_2<Boolean> inactiveHistory = helper.showInactiveHistory;
                    // At most one flag is true: inactive history shows when not active and the
                    // list is non-empty, active history when active and non-empty. For false with
                    // three items the values are true and false; an empty list gives false for
                    // both.
                    boolean activeValue = active;
                    boolean showActive = false;
                    boolean showInactive;
                    if (!activeValue) {
                        if (!historyItems.isEmpty()) {
                            showInactive = true;
                        } else {
                            showInactive = false;
                        }
                    } else {
                        showInactive = false;
                    }
                    // Both targets receive a value for every pair, the inactive one first.
                    inactiveHistory.l(showInactive);
                    androidx.lifecycle.w_2<Boolean> activeHistory = helper.showActiveHistory;
                    if (active) {
                        if (!historyItems.isEmpty()) {
                            showActive = true;
                        }
                    }
                    activeHistory.l(showActive);
                    return;
                }
            default:
                PlayViewModel.updateFromPair((PlayViewModel) this.target, (Pair) o);
                return;
        }
    }

    @Override
    public boolean test(Object o) {
        GamePool pool = (GamePool) this.target;
        LobbyRepository.PoolItem item = (LobbyRepository.PoolItem) o;
        // Objects.equals makes two null ids match, and a null on only one side returns false
        // instead of throwing.
        return Objects.equals(item.poolId, pool.id);
    }

    @Override
    public Object apply(Object o, Object o1) {
        return ProfileViewModel.combineProfile((ProfileViewModel) target, (ProfileData) o, (Set) o1);
    }

    @Override
    public Object f() {
        return ((b8.d_2) target).m();
    }
}
