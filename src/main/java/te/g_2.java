package te;

import io.reactivex.Flowable;

/** RxJava's Flowable under its short name: y = bufferSize(). */
public final class g_2 {
    public static final int y = Flowable.bufferSize();

    private g_2() {
    }
}
