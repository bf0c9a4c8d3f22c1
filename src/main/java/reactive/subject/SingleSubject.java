/*
 * A Single that callers can also complete by hand: the first onSuccess or onError stores its
 * result, swaps the observer array for the TERMINATED marker and signals every observer registered
 * at that moment. Observers arriving later find TERMINATED in add() and receive the stored value
 * or error at once. The observer list is a copy-on-write array in an AtomicReference, changed only
 * by compare-and-set retry loops, so subscribe, dispose and termination take no lock. Each
 * SingleDisposable holds a link to its parent; dispose clears that link once and removes itself
 * from the array.
 */
package reactive.subject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleSubject<T> extends Single<T> implements SingleObserver<T> {
    /**
     * Shared starting value for an empty list; remove() returns to it when the last observer
     * leaves.
     */
    static final SingleDisposable[] EMPTY = new SingleDisposable[0];
    /**
     * A separate zero-length array recognised by identity, never by length, so it must stay a
     * distinct instance from EMPTY.
     */
    static final SingleDisposable[] TERMINATED = new SingleDisposable[0];

    /**
     * Guards the single terminal transition: only the caller that flips it from false to true
     * stores a result.
     */
    final AtomicBoolean once;
    final AtomicReference<SingleDisposable<T>[]> observers;
    /**
     * Written before the array is swapped to TERMINATED, so an observer that sees TERMINATED in
     * add() finds it set.
     */
    T value;
    /**
     * Non-null only after a failure; subscribeActual checks it first to choose between onError and
     * onSuccess.
     */
    Throwable error;

    SingleSubject() {
        this.once = new AtomicBoolean();
        this.observers = new AtomicReference<SingleDisposable<T>[]>(EMPTY);
    }

    public static <T> SingleSubject<T> create() {
        return new SingleSubject<>();
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // onSubscribe runs before add so the observer may dispose straight away; that dispose
        // finds nothing to remove yet, hence the second remove after add when the disposable is
        // already disposed.
        SingleDisposable<T> disposable = new SingleDisposable<>(observer, this);
        observer.onSubscribe(disposable);
        if (add(disposable)) {
            if (disposable.isDisposed()) {
                remove(disposable);
            }
        } else {
            // add returned false, so the subject has terminated and exactly one of error or value
            // is set.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }
    }

    /**
     * Appends by copying and retries if another thread changed the list in between; e.g. two
     * observers on [a] build [a,x] and [a,y], one compareAndSet wins, and the loser rereads [a,x]
     * and builds [a,x,y].
     */
    boolean add(SingleDisposable<T> disposable) {
        for (; ; ) {
            SingleDisposable<T>[] a = observers.get();
            if (a == TERMINATED) {
                return false;
            }

            int len = a.length;
            @SuppressWarnings("unchecked") SingleDisposable<T>[] b = new SingleDisposable[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = disposable;

            if (observers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * False until onSuccess has run, and stays false after onError because value remains null.
     */
    public boolean hasValue() {
        return (observers.get() == TERMINATED) && (value != null);
    }

    @Override
    public void onError(Throwable throwable) {
        // Null is rejected with a NullPointerException before any state changes.
        ObjectHelper.requireNonNull(throwable, "onError called with null. Null values are generally not allowed "
                + "in 2.x operators and sources.");
        // Only the first terminal signal is recorded; a later error goes to RxJavaPlugins.onError.
        if (once.compareAndSet(false, true)) {
            this.error = throwable;
            // getAndSet takes the observers registered right now and makes later add calls fail,
            // so each observer gets exactly one signal, either here or in subscribeActual.
            for (SingleDisposable<T> em : observers.getAndSet(TERMINATED)) {
                em.downstream.onError(throwable);
            }
        } else {
            RxJavaPlugins.onError(throwable);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Once terminated, a new upstream is disposed; otherwise it is neither stored nor used.
        if (observers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T t) {
        ObjectHelper.requireNonNull(t, "onSuccess called with null. Null values are generally not allowed "
                + "in 2.x operators and sources.");
        // A second onSuccess, or one after onError, is dropped without any report, unlike a late
        // onError.
        if (once.compareAndSet(false, true)) {
            value = t;
            for (SingleDisposable<T> em : observers.getAndSet(TERMINATED)) {
                em.downstream.onSuccess(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void remove(SingleDisposable<T> disposable) {
        // Finds the disposable by identity and copies the array without it, retrying on a lost
        // compareAndSet; e.g. removing index 1 from [a,b,c] copies a, then c, giving [a,c]. An
        // absent disposable, an empty list or TERMINATED, which has length zero, leave the array
        // as it is.
        for (; ; ) {
            SingleDisposable<T>[] a = observers.get();
            int len = a.length;
            if (len == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < len; i++) {
                if (a[i] == disposable) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            SingleDisposable<T>[] b;
            if (len == 1) {
                // Reuses the shared EMPTY array for a list that becomes empty.
                b = EMPTY;
            } else {
                b = new SingleDisposable[len - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * The AtomicReference holds the parent subject; null means this observer has been disposed.
     */
    static final class SingleDisposable<T> extends AtomicReference<SingleSubject<T>> implements Disposable {
        final SingleObserver<? super T> downstream;

        SingleDisposable(SingleObserver<? super T> actual, SingleSubject<T> parent) {
            this.downstream = actual;
            // lazySet is an ordered write without a full fence; at this point the disposable has
            // not yet been handed to any other code.
            lazySet(parent);
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void dispose() {
            // getAndSet makes dispose idempotent: only the first call sees the parent and removes
            // itself, later calls do nothing.
            SingleSubject<T> parent = getAndSet(null);
            if (parent != null) {
                parent.remove(this);
            }
        }
    }
}
