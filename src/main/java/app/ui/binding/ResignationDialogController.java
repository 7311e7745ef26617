/*
 * Acts either as a holder for six views inflated from R.layout.fragment_resignation or as a
 * reactive controller, and both roles reuse the same seven Object fields. The controller
 * constructor merges three event sources, pairs each event with the latest user info and runs the
 * filtered result through switchMap on the main thread. It also subscribes to NetworkManager's b
 * flow. bindActions pushes into drawSubject, and the fetch methods build requests through the api
 * service and NetworkManager. These methods cast fields to controller types, so only controller
 * instances can use them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaren.application.R;
import com.torsaren.sdk.network.NetworkManager;
import com.torsaren.sdk.network.rest.TokenUpdatingApiService;
import com.google.android.material.button.MaterialButton;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.internal.operators.observable.ObservableWithLatestFrom;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import kotlinx.coroutines.rx2.RxConvertKt;
import androidx.viewbinding.ViewBindings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;

public final class ResignationDialogController {
    public Object context;
    public Object tokenService;
    public Object disposables;
    public Object drawSubject;
    public Object stateProcessor;
    public final Object closeSubject;
    public final Object stateStream;

    /**
     * Only closeSubject and stateStream get values, each a new u.g_2; the other fields stay null.
     */
    public ResignationDialogController() {
        this.closeSubject = new u.g_2<>();
        this.stateStream = new u.g_2<>();
    }

    public static ResignationDialogController inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root.
        View view = inflater.inflate(R.layout.fragment_resignation, null, false);
        // id follows the lookup in progress, so the exception names the first missing view: with
        // continue_game_button absent, the message ends with that resource name.
        int id = R.id.abort_button;
        MaterialButton abortButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.abort_button);
        if (abortButton != null) {
            id = R.id.continue_game_button;
            MaterialButton continueGameButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.continue_game_button);
            if (continueGameButton != null) {
                id = R.id.leave_game_button;
                MaterialButton leaveGameButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.leave_game_button);
                if (leaveGameButton != null) {
                    id = R.id.leave_game_hint_text_view;
                    TextView leaveGameHintTextView = (TextView) ViewBindings.findChildViewById(view, R.id.leave_game_hint_text_view);
                    if (leaveGameHintTextView != null) {
                        id = R.id.offer_draw_button;
                        MaterialButton offerDrawButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.offer_draw_button);
                        if (offerDrawButton != null) {
                            id = R.id.resign_button;
                            MaterialButton resignButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.resign_button);
                            if (resignButton != null) {
                                return new ResignationDialogController((LinearLayout) view, abortButton, continueGameButton,
                                        leaveGameButton, leaveGameHintTextView, offerDrawButton, resignButton);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void bindActions() {
        // getValue is null until a state is pushed, which fails both instanceof tests, so nothing
        // is emitted.
        j6.c_2 state = (j6.c_2) ((BehaviorSubject) stateProcessor).getValue();

        if (state instanceof j6.c_2.a_2
            || state instanceof j6.c_2.d_2 && ((j6.c_2.d_2) state).a) {
            ((PublishSubject) this.drawSubject).onNext(Boolean.TRUE);
        }
    }

    /**
     * The root goes into context and the buttons and hint text into the other six fields, so
     * bindActions and the fetch methods would fail their casts on such an instance.
     */
    public ResignationDialogController(LinearLayout root, MaterialButton abortButton, MaterialButton continueGameButton,
            MaterialButton leaveGameButton, TextView leaveGameHintTextView, MaterialButton offerDrawButton,
            MaterialButton resignButton) {
        this.context = root;
        this.tokenService = abortButton;
        this.disposables = continueGameButton;
        this.drawSubject = leaveGameButton;
        this.stateStream = leaveGameHintTextView;
        this.stateProcessor = offerDrawButton;
        this.closeSubject = resignButton;
    }

    /**
     * Builds every stream once. Both subscriptions are handed to DisposableKt.addTo with disposables, so
     * they live as long as that container.
     */
    public ResignationDialogController(TokenUpdatingApiService api, NetworkManager nm, app.model.AuthRepository ar) {
        this.context = api;
        this.tokenService = nm;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.drawSubject = PublishSubject.create();
        this.stateProcessor = BehaviorSubject.create();
        this.closeSubject = PublishSubject.create();
        // Values pushed into stateProcessor reach stateStream subscribers through the o4.x0_2.M
        // filter and the E(1).U() steps.
        io.reactivex.Observable states = ((BehaviorSubject) this.stateProcessor).hide();
        o4.x0_2 stateFilter = o4.x0_2.M;
        this.stateStream = new io.reactivex.internal.operators.observable.ObservableFilter<>(states, stateFilter).E(1).U();
        io.reactivex.Observable userInfo = ar.observeUserInfo();
        u4.c_2 userInfoMapper = u4.c_2.I;
        Objects.requireNonNull(userInfo);
        io.reactivex.internal.operators.observable.ObservableMap mappedUserInfo = new io.reactivex.internal.operators.observable.ObservableMap<>(userInfo, userInfoMapper);
        ArrayList list = new ArrayList<>();
        u4.a_2 accumulator = u4.a_2.M;
        // justCallable hands this one list to every subscription as the scan seed, so all
        // subscribers start from the same ArrayList instance.
        Callable seed = Functions.justCallable(list);
        io.reactivex.internal.operators.observable.ObservableScanSeed accumulated = new io.reactivex.internal.operators.observable.ObservableScanSeed<>(mappedUserInfo, seed, accumulator);
        a5.a1_2 accumulatedFilter = a5.a1_2.P;
        io.reactivex.internal.operators.observable.ObservableFilter filteredUserInfo = new io.reactivex.internal.operators.observable.ObservableFilter<>(accumulated, accumulatedFilter);
        o4.e0_2 userEventMapper = o4.e0_2.N;
        io.reactivex.internal.operators.observable.ObservableMap userEvents = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredUserInfo, userEventMapper);
        g4.d_2 closeMapper = g4.d_2.I;
        // skip(1) drops the first value of the mapped closeSubject stream; only later ones become
        // events.
        io.reactivex.Observable closes = new io.reactivex.internal.operators.observable.ObservableMap<>((io.reactivex.ObservableSource) this.closeSubject, closeMapper).hide().skip(1L);
        g4.b_2 closeEventMapper = g4.b_2.R;
        io.reactivex.internal.operators.observable.ObservableMap closeEvents = new io.reactivex.internal.operators.observable.ObservableMap<>(closes, closeEventMapper);
        PublishSubject draws = (PublishSubject) this.drawSubject;
        j4.a_2 drawMapper = j4.a_2.S;
        Objects.requireNonNull(draws);
        io.reactivex.Observable events = io.reactivex.Observable.merge(userEvents, closeEvents, new io.reactivex.internal.operators.observable.ObservableMap<>(draws, drawMapper));
        io.reactivex.Observable latestUserInfo = ar.observeUserInfo();
        a5.c1_2 combiner = a5.c1_2.G;
        Objects.requireNonNull(latestUserInfo, "other is null");
        // withLatestFrom drops events that arrive before observeUserInfo has emitted, and pairs
        // the rest with its latest value through a5.c1_2.G.
        ObservableWithLatestFrom withUserInfo = new ObservableWithLatestFrom<>(events, combiner, latestUserInfo);
        o4.x0_2 eventFilter = o4.x0_2.N;
        // switchMap disposes the previous inner stream when a new event passes, so only the newest
        // request reaches onRequest, which runs on the main thread.
        io.reactivex.Observable requests = new io.reactivex.internal.operators.observable.ObservableFilter<>(withUserInfo, eventFilter).switchMap(new a5.e1_2(this, 4)).observeOn(AndroidSchedulers.mainThread());
        c5.b_2 onRequest = new c5.b_2(this, 4);
        // With ON_ERROR_MISSING, an error ends the subscription and is reported through
        // RxJavaPlugins rather than handled here.
        io.reactivex.functions.Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> onSubscribe = Functions.emptyConsumer();
        io.reactivex.rxkotlin.DisposableKt.addTo(requests.subscribe(onRequest, onError, onComplete, onSubscribe), (io.reactivex.disposables.CompositeDisposable) this.disposables);
        // skip(1) ignores the first value of NetworkManager's b flow; later values that pass
        // g4.w0_2.L go to m4.e_2.
        io.reactivex.Observable connectivity = RxConvertKt.asObservable(((NetworkManager) this.tokenService).b, kotlin.coroutines.EmptyCoroutineContext.INSTANCE).skip(1L);
        g4.w0_2 connectivityFilter = g4.w0_2.L;
        io.reactivex.rxkotlin.DisposableKt.addTo(new io.reactivex.internal.operators.observable.ObservableFilter<>(connectivity, connectivityFilter).subscribe(new m4.e_2(this, 3), onError, onComplete,
                onSubscribe), (io.reactivex.disposables.CompositeDisposable) this.disposables);
    }

    // Requests the last seven days, from midnight seven days ago up to the end of today (in seconds)
    public io.reactivex.Single fetchGamesSince(String userId) {
        Calendar calendar = Calendar.getInstance();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, making to today's
        // 23:59:59 in epoch seconds.
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        long millisPerSecond = 1000;
        int to = (int) (timeInMillis / millisPerSecond);
        // One more second reaches tomorrow's midnight, and DAY_OF_YEAR minus seven then moves back
        // a week: called on day 10, from is day 4 at 00:00:00, so days 4 to 10 are covered.
        calendar.add(13, 1);
        calendar.add(6, -7);
        int from = (int) (calendar.getTimeInMillis() / millisPerSecond);
        io.reactivex.Single history = TokenUpdatingApiService.getUserRatingsHistory$default((TokenUpdatingApiService) this.context,
                userId, from, to, 0, 8);
        j6.a_2 mapper = new j6.a_2(from, to);
        return new gf.f_2<>(history, mapper);
    }

    public io.reactivex.Observable fetchPlayerGames(String userId, boolean refreshing) {
        // The games observable starts only after the Single from c() emits; j6.b_2 maps that value
        // to it.
        io.reactivex.Single ready = ((NetworkManager) this.tokenService).c();
        j6.b_2 mapper = new j6.b_2(this, userId, refreshing);
        io.reactivex.Observable games = new SingleFlatMapObservable<>(ready, mapper);
        // The c flag is read when this method runs, not at subscription, and it picks the first
        // item: c_3 with refreshing when set, otherwise d_2(false).
        return ((NetworkManager) this.tokenService).c ? games.startWith(new j6.c_2.c_3(refreshing))
                : games.startWith(new j6.c_2.d_2(false));
    }
}
