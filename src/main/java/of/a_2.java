package of;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's Schedulers under its short name: b = io(), c = computation(). */
public final class a_2 {
    public static final Scheduler b = Schedulers.io();
    public static final Scheduler c = Schedulers.computation();

    private a_2() {
    }
}
