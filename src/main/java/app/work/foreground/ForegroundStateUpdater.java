/*
 * Reads one work spec by id from the WorkDatabase and registers it with the processor only when
 * the spec exists and its b() returns true. Registration stores the spec in E under its id, adds
 * it to F, then passes F to G.b, all under the processor's B lock.
 */
package app.work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import j2.p_2;
import j2.r_2;

public class ForegroundStateUpdater implements Runnable {
    public final a_2 processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundStateUpdater(a_2 processor, WorkDatabase workDatabase, String workSpecId) {
        this.processor = processor;
        this.database = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The database read happens before the lock is taken, so the lock is held only for the
        // in-memory updates.
        p_2 workSpec = ((r_2) this.database.u()).i(this.workSpecId);
        if (workSpec == null || !workSpec.b()) {
            return;
        }
        // The put, add and hand-off run under one lock, so other code synchronizing on B sees E
        // and F change together.
        synchronized (this.processor.B) {
            this.processor.E.put(this.workSpecId, workSpec);
            this.processor.F.add(workSpec);
            a_2 dispatcher = this.processor;
            dispatcher.G.b(dispatcher.F);
        }
    }
}
