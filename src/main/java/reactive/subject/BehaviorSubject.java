package reactive.subject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A subject that remembers the latest item and replays it to each new observer before the items
 * that follow. RxJava's own BehaviorSubject does the work.
 */
public final class BehaviorSubject<T> extends Subject<T> {

    private final io.reactivex.subjects.BehaviorSubject<T> delegate;

    private BehaviorSubject(io.reactivex.subjects.BehaviorSubject<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> BehaviorSubject<T> create() {
        return new BehaviorSubject<>(io.reactivex.subjects.BehaviorSubject.create());
    }

    /**
     * The first observer gets defaultValue until an item is emitted.
     */
    public static <T> BehaviorSubject<T> createDefault(T defaultValue) {
        return new BehaviorSubject<>(io.reactivex.subjects.BehaviorSubject.createDefault(defaultValue));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        delegate.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        delegate.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }

    /**
     * The latest item, or null when none was emitted or the subject has terminated.
     */
    public T getValue() {
        return delegate.getValue();
    }

    public boolean hasValue() {
        return delegate.hasValue();
    }

    public boolean hasComplete() {
        return delegate.hasComplete();
    }

    public boolean hasObservers() {
        return delegate.hasObservers();
    }
}
