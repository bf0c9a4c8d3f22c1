/*
 * Wraps a Subject so that onNext, onError, onComplete and onSubscribe calls from several threads
 * reach it one at a time. A caller that finds busy set queues its signal as a NotificationLite
 * entry and returns; the thread that set busy delivers its own signal, then drainQueue replays
 * queued entries through test() until the queue is empty and clears busy. For example, while
 * thread A delivers value 1, thread B's onNext(2) and onComplete() are queued, and A's drain
 * delivers 2 and then completion. busy and queue are guarded by this object's monitor; terminated
 * is volatile so the fast path can skip the lock once a terminal signal was accepted.
 */
package reactive.subject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

final class SerializedSubject<T> extends Subject<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

    /**
     * The wrapped subject; every signal and every subscriber is forwarded to it.
     */
    final Subject<T> downstream;

    /**
     * True while one thread is delivering to downstream; read and written only inside synchronized
     * blocks.
     */
    boolean busy;
    /**
     * Signals that arrived while busy, in arrival order; null when nothing is waiting, and created
     * lazily.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Set once, under the lock, by the first accepted onComplete or onError; read without the lock
     * as a quick exit.
     */
    volatile boolean terminated;

    SerializedSubject(Subject<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        downstream.subscribe(observer);
    }

    @Override
    public boolean test(Object o) {
        // Called by forEachWhile during the drain; acceptFull delivers one queued entry to
        // downstream and returns true for a terminal entry, which stops the replay.
        return NotificationLite.acceptFull(o, downstream);
    }

    @Override
    public void onComplete() {
        // Fast check without the lock; repeated inside because another thread may terminate
        // between this check and entering the block.
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;
            // Another thread is delivering, so completion is appended after any queued items and
            // sent when that thread drains.
            if (busy) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            busy = true;
        }

        // No drain needed: busy was false, so the queue was empty, and terminated now stops
        // anything new being queued.
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        // A terminal signal after termination never reaches downstream; it goes to the global
        // RxJavaPlugins error handler.
        if (terminated) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        // Stays true if another thread terminated between the fast check and the lock.
        boolean reportError = true;
        synchronized (this) {
            if (!terminated) {
                terminated = true;

                if (busy) {
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    // setFirst writes the error into the head slot, so the drain meets it first
                    // and, since acceptFull treats it as terminal, stops there without replaying
                    // the other queued entries.
                    q.setFirst(NotificationLite.error(throwable));
                    return;
                }
                busy = true;
                reportError = false;
            }
        }

        // True only when terminated was found already set inside the lock.
        if (reportError) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        downstream.onError(throwable);
    }

    @Override
    public void onNext(T value) {
        // Values after termination are dropped silently.
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }

            if (busy) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                // The busy thread will deliver this after its own value, in queue order.
                q.add(NotificationLite.next(value));
                return;
            }

            busy = true;
        }

        // Delivered outside the lock so downstream code never runs while holding it; drainQueue
        // then hands over whatever other threads queued meanwhile.
        downstream.onNext(value);

        drainQueue();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stays true if the subject has already terminated, in which case the new upstream is
        // disposed at once.
        boolean cancel = true;
        if (!terminated) {
            synchronized (this) {
                if (!terminated) {
                    if (busy) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<>(4);
                            queue = q;
                        }
                        // Queued so the drain passes it to downstream's onSubscribe in order with
                        // the other signals.
                        q.add(NotificationLite.disposable(disposable));
                        return;
                    }

                    busy = true;

                    cancel = false;
                }
            }
        }

        if (cancel) {
            disposable.dispose();
        } else {
            downstream.onSubscribe(disposable);
            drainQueue();
        }
    }

    /**
     * Runs only on the thread holding busy. It takes the whole queue under the lock, replays it
     * outside the lock, and repeats until it finds no queue; busy is cleared inside that same
     * lock, so no signal can be queued with nobody left to drain it.
     */
    void drainQueue() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    busy = false;
                    return;
                }
                queue = null;
            }

            // Each pass replays one batch and ends early at a terminal entry.
            q.forEachWhile(this);
        }
    }
}
