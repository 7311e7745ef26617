package p6;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler ChallengeStore subscribes its challenge queries on. */
public final class d_2 {
    public static final Scheduler b = Schedulers.io();

    private d_2() {}
}
