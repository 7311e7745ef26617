/*
 * Gathers unrelated RxJava and Firebase callbacks that cast the two stored constructor arguments
 * to whatever types the running case needs. The subscribe path opens an authorized web socket by
 * building a derived HTTP client and a handshake request, then registers a cancel hook. The e path
 * serializes an impression event. The apply and accept paths each branch on mode: apply maps a
 * broadcast stream or bumps a rate-limit counter, and accept records an analysis failure or
 * re-requests a tournament. Callers must pass first and second in the order the chosen case casts
 * them, or a ClassCastException surfaces only when the callback runs.
 */
package app.analysis;

import androidx.appcompat.widget.t0_2;

import app.challenges.adapter.ActionDispatcher;
import app.chess.mapping.WebSocketCloseOnCancel;
import app.network.HttpClientFactory;
import app.tournament.TournamentGameToPairMapper;

import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.broadcast.TournamentManager;
import com.torsaren.sdk.broadcast.Updater;
import com.torsaren.sdk.network.socket.SocketUtilsKt$createRxWebSocket$1$webSocket$1;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.internal.RateLimitProto$Counter;
import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;
import com.google.protobuf.GeneratedMessageLite;

import fd.k0_2;

import io.reactivex.subjects.PublishSubject;

import java.net.ProtocolException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import collectionutils.CollectionsHelper;

import okhttp3.Protocol;

/**
 * Holds several callbacks in one class; {@link #mode} selects the one that runs.
 */
public final class CallbackAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.ObservableOnSubscribe, ga.e_2 {
  /**
   * Which callback runs. apply() and accept() treat 0 as the broadcast or analysis case and every other
   * value as the rate-limit or tournament case. a() and e() ignore it.
   */
  public final int mode;
  /**
   * First constructor argument, cast per case: URL string, metrics logger, message observable,
   * rate limit, analysis session or tournament manager.
   */
  public final Object first;
  /**
   * Second constructor argument, cast per case: authorization value, campaign message, broadcast
   * game, limiter, analysis or tournament id.
   */
  public final Object second;

  /**
   * Nothing is checked here; type mismatches show up only when a callback casts the fields.
   */
  public CallbackAdapter(Object first, Object second, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  /**
   * Opens the web socket and closes it again once the subscriber cancels.
   */
  @Override
  public void subscribe(io.reactivex.ObservableEmitter emitter) {
    // first holds the socket URL and second the value sent in the authorization header of the
    // initial request.
    final String url = (String) first;
    final String authorization = (String) second;
    checks.Preconditions.h(url, "$url");
    checks.Preconditions.h(authorization, "$authorization");
    final ui.u_2.a_2 requestBuilder = new ui.u_2.a_2();
    requestBuilder.e(url);
    requestBuilder.b("authorization", authorization);
    final ui.u_2 request = requestBuilder.a();
    // The builder further down copies every field of this client into a derived client, so
    // settings made by the factory carry over.
    final ui.t_2 okHttpClient = HttpClientFactory.create(10L, TimeUnit.SECONDS);
    // Shared by the socket listener and the cancel hook at the end, so both see the same open
    // state.
    final AtomicBoolean open = new AtomicBoolean(true);
    final SocketUtilsKt$createRxWebSocket$1$webSocket$1 socketListener =
        new SocketUtilsKt$createRxWebSocket$1$webSocket$1(open, emitter);
    final gj.d_2 webSocket =
        new gj.d_2(
            xi.d_2.h,
            request,
            socketListener,
            new Random(),
            okHttpClient.Y,
            null,
            okHttpClient.Z);
    final ui.u_2 request2 = webSocket.t;
    // The upgrade request below sets Sec-WebSocket-Extensions itself, so a caller-supplied value
    // fails the socket with a ProtocolException instead of connecting; the cancel hook is still
    // registered afterwards.
    if (request2.d.f("Sec-WebSocket-Extensions") != null) {
      webSocket.i(
          new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null);
    } else {
      final ui.t_2 client;
      // Field-by-field copy of the base client, so the derived client differs only in the
      // overrides that follow.
      final ui.t_2.a_2 m = new ui.t_2.a_2();
      m.a = okHttpClient.y;
      m.b = okHttpClient.z;
      collectionutils.CollectionsHelper.H0(m.c, okHttpClient.A);
      collectionutils.CollectionsHelper.H0(m.d, okHttpClient.B);
      m.e = okHttpClient.C;
      m.f = okHttpClient.D;
      m.g = okHttpClient.E;
      m.h = okHttpClient.F;
      m.i = okHttpClient.G;
      m.j = okHttpClient.H;
      m.k = okHttpClient.I;
      m.l = okHttpClient.J;
      m.m = okHttpClient.K;
      m.n = okHttpClient.L;
      m.o = okHttpClient.M;
      m.p = okHttpClient.N;
      m.q = okHttpClient.O;
      m.r = okHttpClient.P;
      m.s = okHttpClient.Q;
      m.t = okHttpClient.R;
      m.u = okHttpClient.S;
      m.v = okHttpClient.T;
      m.w = okHttpClient.U;
      m.x = okHttpClient.V;
      m.y = okHttpClient.W;
      m.z = okHttpClient.X;
      m.A = okHttpClient.Y;
      m.B = okHttpClient.Z;
      m.C = okHttpClient.a0;
      final ui.m_2 listener = ui.m_2.a;
      byte[] bArr = vi.c_2.a;
      // Replaces the value copied into m.e a few lines above, so the derived client uses a wrapper
      // around this listener instead.
      m.e = new vi.a_2(listener);
      final List<Protocol> protocols = gj.d_2.z;
      checks.Preconditions.h(protocols, "protocols");
      final List list = CollectionsHelper.D1(protocols);
      final Protocol h2PriorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
      boolean b = true;
      // The protocol list must offer HTTP_1_1 or H2_PRIOR_KNOWLEDGE; for example [HTTP_2,
      // HTTP_1_1] passes, while [HTTP_2] throws.
      if (!list.contains(h2PriorKnowledge) && !list.contains(Protocol.HTTP_1_1)) {
        b = false;
      }
      if (!b) {
        throw new IllegalArgumentException(t0_2.f("protocols must contain h2_prior_knowledge or http/1.1: ", list).toString());
      }
      // H2_PRIOR_KNOWLEDGE must be the only entry, so [H2_PRIOR_KNOWLEDGE, HTTP_1_1] throws.
      if (!(!list.contains(h2PriorKnowledge) || list.size() <= 1)) {
        throw new IllegalArgumentException(t0_2.f("protocols containing h2_prior_knowledge cannot use other protocols: ", list).toString());
      }
      if (!(!list.contains(Protocol.HTTP_1_0))) {
        throw new IllegalArgumentException(t0_2.f("protocols must not contain http/1.0: ", list).toString());
      }
      if (!(!list.contains(null))) {
        throw new IllegalArgumentException("protocols must not contain null".toString());
      }
      // SPDY_3 is removed silently rather than rejected.
      list.remove(Protocol.SPDY_3);
      // When this comparison with the protocol list copied from the base client fails, m.C (also
      // copied from the base client) is cleared before the new list replaces m.s.
      if (!checks.Preconditions.a(list, m.s)) {
        m.C = null;
      }
      final List unmodifiableList2 = Collections.unmodifiableList(list);
      checks.Preconditions.g(unmodifiableList2, "Collections.unmodifiableList(protocolsCopy)");
      m.s = unmodifiableList2;
      client = new ui.t_2(m);
      final ui.u_2 request3 = webSocket.t;
      Objects.requireNonNull(request3);
      // Starts from the caller's request and adds the standard handshake headers: version 13, the
      // socket's generated key, and a request for permessage-deflate.
      final ui.u_2.a_2 upgradeBuilder = new ui.u_2.a_2(request3);
      upgradeBuilder.b("Upgrade", "websocket");
      upgradeBuilder.b("Connection", "Upgrade");
      upgradeBuilder.b("Sec-WebSocket-Key", webSocket.a);
      upgradeBuilder.b("Sec-WebSocket-Version", "13");
      upgradeBuilder.b("Sec-WebSocket-Extensions", "permessage-deflate");

      final ui.u_2 build = upgradeBuilder.a();
      final yi.e_2 call = new yi.e_2(client, build, true);
      // The call is stored on the socket before it is started, so the socket holds its own call
      // from the moment the callback can fire.
      webSocket.b = call;
      call.B0(new gj.e_2(webSocket, build));
    }
    // Registered on both branches, so cancelling the subscription always reaches the close hook
    // with the URL, the shared flag and the socket.
    emitter.setCancellable(new WebSocketCloseOnCancel(url, open, webSocket));
  }

  @Override
  public void e(Object o1) {
    // first is the metrics logger and second the campaign message; the argument is a string that
    // goes with the message into the logger's builder.
    final k0_2 metricsLogger = (k0_2) first;
    final jd.h message = (jd.h) second;
    final String s = (String) o1;
    final k0_2.b_2 transport = metricsLogger.a;
    final EventType type = EventType.IMPRESSION_EVENT_TYPE;
    final GeneratedMessageLite.b_2 builder = metricsLogger.a(message, s);
    // Protobuf-lite builders may share their instance with already built messages, so copyOnWrite
    // must come before each mutation of builder.instance.
    builder.copyOnWrite();
    ((CampaignAnalytics) builder.instance).setEventType(type);
    final byte[] bytes = ((CampaignAnalytics) builder.build()).toByteArray();
    ((t0.b_2) transport).a(bytes);
  }

  @Override
  public Object apply(Object o1) {
    switch (mode) {
      case 0: {
        // first is the raw message stream and second the broadcast game; the long in pair.z tags
        // every mapped message.
        final io.reactivex.Observable messages = (io.reactivex.Observable) first;
        final BroadcastGame broadcastGame = (BroadcastGame) second;
        final Pair pair = (Pair) o1;
        checks.Preconditions.h(broadcastGame, "this$0");
        checks.Preconditions.h(pair, "<name for destructuring parameter 0>");
        final long longValue = ((Number) pair.z).longValue();
        // The ActionDispatcher runs on each subscription to the returned stream, not once here.
        final io.reactivex.Observable messageStream = messages
            .doOnSubscribe(new ActionDispatcher(broadcastGame, 1));
        final TournamentGameToPairMapper tournamentGameToPairMapper =
            new TournamentGameToPairMapper(longValue);
        return new io.reactivex.internal.operators.observable.ObservableMap<>(messageStream, tournamentGameToPairMapper);
      }
      default: {
        // first is the stored limit, second supplies the map key, and the argument is the current
        // counter for that key.
        final RateLimitProto$RateLimit limit = (RateLimitProto$RateLimit) first;
        final jd.m_2 limiter = (jd.m_2) second;
        final RateLimitProto$Counter counter = (RateLimitProto$Counter) o1;
        final RateLimitProto$RateLimit d =
            com.google.firebase.inappmessaging
                .internal.a_2.d;
        final GeneratedMessageLite.b_2 builder =
            RateLimitProto$Counter.newBuilder(counter);
        builder.copyOnWrite();
        ((RateLimitProto$Counter) builder.instance).clearValue();
        // The new value is one more than the old, so a counter at 4 is stored as 5.
        final long l = counter.getValue() + 1L;
        builder.copyOnWrite();
        ((RateLimitProto$Counter) builder.instance).setValue(l);
        final RateLimitProto$Counter counter2 = (RateLimitProto$Counter) builder.build();
        final GeneratedMessageLite.b_2 builder2 = RateLimitProto$RateLimit.newBuilder(limit);
        final String key = limiter.b();
        // These getClass calls throw NullPointerException for a null key or counter before the map
        // is touched.
        key.getClass();
        counter2.getClass();
        builder2.copyOnWrite();
        ((RateLimitProto$RateLimit) builder2.instance).getMutableLimitsMap().put(key, counter2);
        return (RateLimitProto$RateLimit) builder2.build();
      }
    }
  }

  @Override
  public void accept(Object o1) {
    switch (mode) {
      case 0: {
        // first is the session and second the analysis whose stream failed; the argument is the
        // error.
        final AnalysisSession analysisSession = (AnalysisSession) first;
        final Analysis analysis = (Analysis) second;
        final Throwable t = (Throwable) o1;
        checks.Preconditions.h(analysisSession, "this$0");
        checks.Preconditions.h(analysis, "$analysis");
        final AnalysisInfo analysisInfo = analysisSession.analyses.get(analysis.key);
        // If the session no longer tracks this key, only the flag update is skipped, and the error
        // is still emitted.
        if (analysisInfo != null) {
          analysisInfo.encounteredError = true;
        }
        final PublishSubject<AnalysisError> errorSubject = analysisSession.errorSubject;
        checks.Preconditions.g(t, "it");
        errorSubject.onNext(new AnalysisError(t, false));
        break;
      }
      default: {
        final TournamentManager tournamentManager = (TournamentManager) first;
        final String s = (String) second;
        final Pair pair = (Pair) o1;
        checks.Preconditions.h(tournamentManager, "this$0");
        checks.Preconditions.h(s, "$tournamentId");
        // Only a sequence-number mismatch triggers a new request for the tournament; every other
        // update result is ignored.
        if ((Updater.UpdateResult) pair.z == Updater.UpdateResult.SEQUENCE_NUMBER_MISMATCH)
          tournamentManager.broadcastSocket.requestTournament(s);
        break;
      }
    }
  }
}
