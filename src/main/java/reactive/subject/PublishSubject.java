package reactive.subject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A subject that passes each item to the observers subscribed at the time, with no replay.
 * RxJava's own PublishSubject does the work.
 */
public final class PublishSubject<T> extends Subject<T> {

    private final io.reactivex.subjects.PublishSubject<T> delegate = io.reactivex.subjects.PublishSubject.create();

    private PublishSubject() {
    }

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>();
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

    public boolean hasObservers() {
        return delegate.hasObservers();
    }
}
