/*
 * A Job that also produces a value, which can be awaited by suspending or read once completed.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public interface Deferred<T> extends Job {
    Object await(Continuation<? super T> continuation);

    T getCompleted();
}
