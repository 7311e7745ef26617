/*
 * Deferred coroutine that creates its block as an unstarted continuation at construction and
 * begins running it only when onStart is called.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class BuilderCoroutine<T> extends DeferredCoroutine<T> {
    public final Continuation<Unit> continuation;

    public BuilderCoroutine(CoroutineContext parentContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        super(parentContext, false);
        // The block gets this coroutine both as its scope receiver and as its completion, so the
        // block's result completes this Deferred.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public void onStart() {
        CancellableKt.startCoroutineCancellable(this.continuation, this);
    }
}
