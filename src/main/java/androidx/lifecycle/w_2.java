package androidx.lifecycle;

/** {@link MutableLiveData} with the short member names its callers and subclasses use. */
public class w_2<T> extends MutableLiveData<T> {
    public w_2() {
    }

    public w_2(T value) {
        super(value);
    }

    /** The current value. */
    public T d() {
        return getValue();
    }

    /** Whether any observer is attached. */
    public boolean f() {
        return hasObservers();
    }

    /** Observes while owner is at least started. */
    public void g(LifecycleOwner owner, x_2<? super T> observer) {
        observe(owner, observer);
    }

    /** Observes until removed. */
    public void h(x_2<? super T> observer) {
        observeForever(observer);
    }

    public void k(x_2<? super T> observer) {
        removeObserver(observer);
    }

    /** Posts value to the main thread. */
    public void l(T value) {
        postValue(value);
    }
}
