/*
 * Wraps an Observer so that signals arriving from several threads reach it one at a time. A thread
 * that finds no emission in progress sets done, delivers its signal directly, and then drains any
 * signals that other threads queued in the meantime. A thread that finds an emission in progress
 * appends its signal to the queue and returns. terminated records that a terminal signal was
 * accepted; after that, onNext and onComplete are dropped and further errors go to RxJavaPlugins.
 * dispose and isDisposed delegate to the upstream Disposable that onSubscribe sets.
 */
package serialization;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SerializedSubscriber<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    final boolean delayError;

    Disposable upstream;

    /**
     * True while some thread is delivering to downstream. It is read and written only under the
     * lock, and drainQueue clears it once the queue is empty.
     */
    boolean done;
    AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Volatile because it is read outside the lock as a fast path, and it is rechecked inside the
     * lock before anything acts on it.
     */
    volatile boolean terminated;

    public SerializedSubscriber(Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate rejects a second subscription, so upstream is set at most once, and downstream
        // receives this wrapper as its Disposable.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        // A null item disposes upstream and is turned into a NullPointerException that goes
        // through onError.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is emitting, so the item is queued and that thread's drain will
            // deliver it. The list is created lazily with a capacity hint of 4.
            if (done) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            done = true;
        }

        // Delivered outside the lock, so a slow downstream does not block other threads, which
        // only queue while done is set.
        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            // Another terminal signal won the race between the fast-path check and the lock, so
            // this error goes to RxJavaPlugins instead of downstream.
            if (terminated) {
                reportError = true;
            } else {
                // While another thread is emitting, the error is queued. Without delayError,
                // setFirst overwrites the first slot; for example, a queue [next a, next b]
                // becomes [error, next b], so the drain delivers the error and stops, dropping b.
                // With delayError, the error is appended after b.
                if (done) {
                    terminated = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }

                terminated = true;
                done = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Completion is queued behind any pending items, and the emitting thread delivers it
            // during its drain.
            if (done) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            terminated = true;
            done = true;
        }

        downstream.onComplete();
    }

    /**
     * Repeatedly takes the whole queue under the lock and replays it outside the lock, so signals
     * added during a replay are picked up on the next round. accept returns true once it delivers
     * a terminal notification; the loop then stops and leaves done set, so any later signal is
     * only queued. When no queue remains, done is cleared so the next onNext can emit directly.
     */
    void drainQueue() {
        AppendOnlyLinkedArrayList<Object> q;
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    done = false;
                    return;
                }
                queue = null;
            }

            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // Depends on onSubscribe having already stored upstream, and the same holds for isDisposed
        // below.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }


}
