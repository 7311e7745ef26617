/*
 * Runnable that, while holding the lock on the worker's E object, calls worker.c() if worker.F is
 * set and otherwise passes resultFuture to worker.G.m.
 */
package workers;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import ub.a_2;

public class WorkerCompletionRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final a_2 resultFuture;

    public WorkerCompletionRunnable(ConstraintTrackingWorker worker, a_2 resultFuture) {
        this.worker = worker;
        this.resultFuture = resultFuture;
    }

    @Override
    public void run() {
        Object o = worker.E;
        // Holding the lock means the F check and the call it selects can't interleave with other
        // code that locks the same object.
        synchronized (o) {
            if (worker.F) {
                worker.c();
            } else {
                worker.G.m(resultFuture);
            }
        }
    }
}
