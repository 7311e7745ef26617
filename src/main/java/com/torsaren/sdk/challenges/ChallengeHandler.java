/*
 * One adapter object stands in for several callback interfaces, and each method casts target to
 * the type it expects. apply has two branches chosen by kind, e emits a value to a ResultEmitter
 * and then completes it, and then counts down a CountDownLatch. Calling a method whose expected
 * target type differs from the object given to the constructor throws ClassCastException.
 */
package com.torsaren.sdk.challenges;

import kotlinx.coroutines.Dispatchers;
import app.coroutines.CoroutineUtils;

import com.torsaren.sdk.game.OnlineGame;
import com.facebook.login.LoginClient;

import concurrent.BackgroundExecutors;


import convert.Converters;

import events.GameEvent;

import io.reactivex.functions.Function;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.EmptyList;

import app.challenges.ChallengeListChange;

import io.reactivex.internal.operators.single.SingleMap;

import reactive.AsyncValue;
import reactive.ResultEmitter;

import state.GameStatus;

import tasks.Chainable;
import tasks.SuccessListener;
import tasks.TaskResult;

import checks.Preconditions;

/**
 * Shared implementation of several callbacks; {@code kind} selects what {@link #apply(Object)} does.
 */
public final class ChallengeHandler
        implements Function, LoginClient.c_2, Chainable, SuccessListener {

    public final int kind;
    public final Object target;

    public ChallengeHandler(Object o, int i) {
        kind = i;
        target = o;
    }

    @Override
    public Object apply(Object o) {
        // kind 0 is the only value with its own branch; every other kind takes the OnlineGame
        // branch.
        switch (this.kind) {
            case 0:
                {
                    ChallengesManager manager = (ChallengesManager) this.target;
                    Pair pair = (Pair) o;
                    Preconditions.checkNotNullParameter(manager, "this$0");
                    Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                    String id = (String) pair.first;
                    ChallengeListChange change = (ChallengeListChange) pair.second;
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // Starts the list-update coroutine on the default dispatcher and uses
                    // thenReturn to make the result a Triple of the incoming id, the change and
                    // FALSE.
                    return CoroutineUtils.singleCreate(Dispatchers.getDefault(), new ChallengesManager$listUpdateEvent$4$1(change, manager, id, null))
                            .thenReturn(new Triple<>(id, change, Boolean.FALSE));
                }
            default:
                {
                    OnlineGame game = (OnlineGame) this.target;
                    GameEvent event = (GameEvent) o;
                    Preconditions.checkNotNullParameter(game, "this$0");
                    Preconditions.checkNotNullParameter(event, "it");
                    AsyncValue result;
                    // Only an ongoing game calls fetchList and converts the result with
                    // Converters.LIST; any other status yields an empty list without contacting
                    // the client.
                    if (game.status instanceof GameStatus.Ongoing) {
                        AsyncValue source = game.client.fetchList();
                        Converters converter = Converters.LIST;
                        result = new SingleMap<>(source, converter);
                    } else {
                        result = AsyncValue.of(EmptyList.INSTANCE);
                    }
                    return result;
                }
        }
    }

    @Override
    public void e(Object o) {
        ResultEmitter emitter = (ResultEmitter) this.target;
        // emit comes before complete, so the value is sent while the emitter is still open.
        emitter.emit(o);
        emitter.complete();
    }

    @Override
    public Object then(TaskResult task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = BackgroundExecutors.shared;
        // The task result is ignored; only the countdown matters, and the chain gets null as its
        // value.
        latch.countDown();
        return null;
    }
}
