/*
 * Gathers callbacks that share one owner object, cast per callback. The single-argument apply
 * branches on mode to copy an analysis with fresh evaluations, decide whether a paired challenge
 * is new to the user, record rows dropped after too many retries, or pass a rate limit to the
 * in-app messaging limiter client. The two-argument apply works as a reducer: it folds each
 * tournament message into the updater held in the accumulator and returns the accumulator together
 * with the update result. b registers an analytics listener for Crashlytics and installs the same
 * receiver and listener on the proxy.
 */
package app.analysis;

import Chess24.Protobuf.Legacy.Tournament$BroadcastResponse;

import android.database.Cursor;
import android.util.Log;

import app.challenges.PairedMessageInfo;
import app.tournament.TournamentMessage;
import app.tournament.TournamentUpdateHandler;
import app.tournament.UpdateDiffAndAttributes;

import com.torsaren.sdk.broadcast.TournamentManager;
import com.torsaren.sdk.broadcast.Updater;
import com.torsaren.sdk.broadcast.json.TournamentUpdateDiff;
import com.torsaren.sdk.broadcast.json.UpdateAttributes;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.protobuf.Messages;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;

/**
 * Holds several callbacks in one class; {@link #mode} selects the one that runs.
 */
public final class ProcessingHandler implements io.reactivex.functions.Function, io.reactivex.functions.BiFunction, b8.q_2.b_2, kd.a_2.a_3 {
  /**
   * Selects the callback apply() runs. 0, 2 and 3 have their own branch, and every other value
   * takes the rate-limit branch. b() and apply(Object, Object) ignore it.
   */
  public final int mode;
  /**
   * Cast per callback: analysis, challenges manager, event store, limiter client, tournament
   * manager or analytics proxy.
   */
  public final Object owner;

  public ProcessingHandler(Object owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  /**
   * Registers the Crashlytics listener once the analytics connector becomes available.
   */
  @Override
  public void b(final kd.b_2 deferred) {
    final ec.a_2 proxy = (ec.a_2) owner;
    Objects.requireNonNull(proxy);
    final com.facebook.internal.e_2 logger = com.facebook.internal.e_2.A;
    logger.e("AnalyticsConnector now available.");
    final bc.a_2 connector = (bc.a_2) deferred.get();
    final u1.p_2 eventLogger = new u1.p_2(connector, 2);
    final ec.b_2 callback = new ec.b_2();
    // The "clx" origin is tried first; if it fails, "crash" is tried and a warning is logged when
    // that succeeds.
    bc.a_2.a_3 handle = connector.c("clx", callback);
    if (handle == null) {
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d(
            "FirebaseCrashlytics",
            "Could not register AnalyticsConnectorListener with Crashlytics origin.",
            null);
      }
      handle = connector.c("crash", callback);
      if (handle != null) {
        Log.w(
            "FirebaseCrashlytics",
            "A new version of the "
                + "Google Analytics for Firebase SDK is now available. "
                + "For improved performance and compatibility with "
                + "Crashlytics, please update to the latest version.",
            null);
      }
    }
    if (handle != null) {
      logger.e("Registered Firebase Analytics listener.");
      final j1.e_2 receiver = new j1.e_2();
      final gc.c_2 listener = new gc.c_2(eventLogger, 500, TimeUnit.MILLISECONDS);
      // Copying proxy.d into the receiver and the four assignments happen under one lock on proxy,
      // so other code that synchronizes on proxy sees either the old pair or the new pair.
      synchronized (proxy) {
        for (final hc.a_2 handler : proxy.d) {
          receiver.c(handler);
        }
        callback.b = receiver;
        callback.a = listener;
        proxy.c = receiver;
        proxy.b = listener;
      }
    } else {
      logger.m("Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  @Override
  public Object apply(final Object o_2) {
    switch (mode) {
      case 0: {
        final Analysis analysis = (Analysis) owner;
        final List list = (List) o_2;
        checks.Preconditions.h(analysis, "$analysis");
        checks.Preconditions.h(list, "it");
        // Keeps fen, key, engine name and depth, and replaces the evaluations with the list the
        // engine emitted.
        return new Analysis<>(analysis.fen, analysis.key, analysis.engineName, analysis.depth, list);
      }
      case 2: {
        final ChallengesManager challengesManager = (ChallengesManager) owner;
        final Triple triple = (Triple) o_2;
        checks.Preconditions.h(challengesManager, "this$0");
        checks.Preconditions.h(triple, "<name for destructuring parameter 0>");
        final Messages.Paired paired = (Messages.Paired) triple.y;
        final String userId = (String) triple.z;
        final Messages.Challenge challenge = paired.getChallenge();
        final String challengeId = challenge.getId();
        checks.Preconditions.g(challengeId, "challengeId");
        final boolean outOfContext;
        // A challenge counts as out of context when its id is empty or already tracked, or when it
        // is a rematch for a challenge that still has a connection.
        if (challengeId.length() == 0 || challengesManager.trackedChallengeIds.contains(challengeId)) {
          outOfContext = true;
        } else {
          final String rematchFor = challenge.getRematchFor();
          checks.Preconditions.g(rematchFor, "challenge.rematchFor");
          outOfContext = rematchFor.length() > 0
              && challengesManager.challengeConnections.containsKey(challenge.getRematchFor());
        }
        // For example, a new untracked id "c1" accepted by "u2" while the user is "u1" yields
        // true; if it was accepted by "u1", the result is false.
        final boolean b = !outOfContext && !checks.Preconditions.a(paired.getAcceptedBy(), userId);
        return new PairedMessageInfo(paired, userId, b);
      }
      case 3: {
        final b8.q_2 eventStore = (b8.q_2) owner;
        final Cursor cursor = (Cursor) o_2;
        // Every remaining row is read, and its int column 0 and string column 1 are passed with
        // reason MAX_RETRIES_REACHED.
        while (cursor.moveToNext()) {
          eventStore.g(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED,
              cursor.getString(1));
        }
        return null;
      }
      default: {
        final com.google.firebase.inappmessaging.internal.a_2 limiterClient =
            (com.google.firebase.inappmessaging.internal.a_2) owner;
        final RateLimitProto$RateLimit rateLimit = (RateLimitProto$RateLimit) o_2;
        // The limiter client writes the new rate limit, and the follow-up step receives both the
        // client and that limit.
        return limiterClient.a.b(rateLimit).c(new fd.o_2(limiterClient, rateLimit, 1));
      }
    }
  }

  @Override
  public Object apply(final Object o_2, final Object o_3) {
    // The accumulator's pair.y carries the update handler whose updater receives each message.
    final TournamentManager tournamentManager = (TournamentManager) owner;
    final Pair pair = (Pair) o_2;
    final TournamentMessage tournamentMessage = (TournamentMessage) o_3;
    checks.Preconditions.h(tournamentManager, "this$0");
    checks.Preconditions.h(pair, "acc");
    checks.Preconditions.h(tournamentMessage, "event");
    final Updater.UpdateResult updateResult;
    if (tournamentMessage instanceof TournamentMessage.FullUpdate) {
      updateResult = ((Updater) ((TournamentUpdateHandler) pair.y).updater).applyFullUpdate(tournamentMessage,
          ((TournamentMessage.FullUpdate) tournamentMessage).data.getMessageId());
    } else {
      if (!(tournamentMessage instanceof TournamentMessage.PartialUpdate)) {
        throw new NoWhenBranchMatchedException();
      }
      final TournamentMessage.PartialUpdate partialUpdate =
          (TournamentMessage.PartialUpdate) tournamentMessage;
      final Tournament$BroadcastResponse data = partialUpdate.data;
      TournamentUpdateDiff tournamentUpdateDiff;
      try {
        // If the diff fails to parse, the result is IGNORED and the updater is not called.
        tournamentUpdateDiff = tournamentManager.tournamentDiffAdapter.b(data.getDiffs());
      } catch (final Exception ex) {
        tournamentUpdateDiff = null;
      }
      if (tournamentUpdateDiff == null) {
        updateResult = Updater.UpdateResult.IGNORED;
      } else {
        final Tournament$BroadcastResponse data2 = partialUpdate.data;
        UpdateAttributes attributes;
        try {
          // If the attributes fail to parse they become null, but the parsed diff is still
          // applied.
          attributes = tournamentManager.attributesAdapter.b(data2.getAttributes());
        } catch (final Exception ex2) {
          attributes = null;
        }
        final UpdateDiffAndAttributes update = new UpdateDiffAndAttributes(tournamentUpdateDiff, attributes);
        updateResult = ((TournamentUpdateHandler) pair.y).updater.applyDiffUpdate(update, partialUpdate.data.getMessageId());
      }
    }
    // The returned accumulator carries this message's update result, so the next fold step and any
    // subscriber can check it.
    return Pair.a(pair, null, updateResult, 1);
  }
}
