package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import functions.Function2;
import continuations.Continuation;
import basics.Unit;
import common.CancellableKt;
import coroutineintrinsics.CoroutineIntrinsics;

/**
 * The coroutine is created at construction but only started in onStart, and it is started
 * cancellably.
 */
public final class BuilderCoroutine<T> extends DeferredCoroutine<T> {
    public final Continuation<Unit> continuation;

    public BuilderCoroutine(CoroutineContext parentContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        super(parentContext, false);
        this.continuation = CoroutineIntrinsics.createCoroutine(block, this, this);
    }

    @Override
    public void onStart() {
        CancellableKt.startCoroutineCancellable(this.continuation, this);
    }
}
