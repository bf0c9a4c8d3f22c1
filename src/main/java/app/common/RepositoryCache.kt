/*
 * Wraps an ObservableObjectStore in RxJava types. Reads become deferred Observables that either
 * emit the stored value or complete empty. Writes can run directly, through a Consumer, or as a
 * deferred Completable. watchWithRefresh merges live store updates for a key with either the
 * cached value, when it is still fresh, or a delegate refresh. It then pairs that stream with a
 * BehaviorSubject that holds the last refresh error, via toModelWrapper.
 */
package app.common

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class RepositoryCache(val repository: ObservableObjectStore) {
    fun <T> getValue(`object`: Class<T>, key: String): Observable<T> {
        // Deferred so the store is read when a subscriber arrives, not when the Observable is
        // built; a null lookup completes without emitting.
        return Observable.defer {
            repository.get(`object`, key)?.let { Observable.just(it) } ?: Observable.empty()
        }
    }

    fun <T> getValueOrDefault(`object`: Class<T>, key: String, defaultValue: T): Observable<T> {
        return getValue(`object`, key).defaultIfEmpty(defaultValue)
    }

    fun <T> storeConsumer(key: String): Consumer<T> {
        return Consumer { value -> putValue(key, value) }
    }

    fun <T> putValue(key: String, value: T): Boolean {
        return repository.putValue(key, value)
    }

    fun <T> putAsync(key: String, value: T): Completable {
        // putValue runs only on subscription, and its Boolean result is discarded.
        return Completable.defer {
            putValue(key, value)
            Completable.complete()
        }
    }

    fun removeKey(key: String) {
        repository.remove(key)
    }

    fun <T> watchKey(`object`: Class<T>, key: String): Observable<T?> {
        return repository.observe(`object`, key)
    }

    fun <T : CachedResponse> watchWithRefresh(
        `object`: Class<T>,
        key: String,
        delegateRefresh: () -> Observable<T>,
        maxAge: Long
    ): Observable<ModelWrapper<T>> {
        // Holds the last refresh error; an PreferenceException means there is none.
        val throwable = reactive.subject.BehaviorSubject.createDefault<Throwable>(PreferenceException())

        // If watching fails, the key is deleted and logged; doOnError does not swallow the error,
        // so the merged stream still terminates with it.
        val watched = watchKey(`object`, key)
            .doOnError {
                removeKey(key)
                timber.log.Timber.e(it, "watch(`object`, key) threw exception; removed key " + key)
            }
            .doOnNext { n ->
                if (isUpToDate(n, maxAge) && throwable.getValue() !is PreferenceException) {
                    // A fresh value from the store clears a recorded refresh error by pushing a
                    // new PreferenceException sentinel, but only when the subject doesn't already
                    // hold one.
                    throwable.onNext(PreferenceException())
                }
            }

        val current = getValue(`object`, key)
        // Keeps the cached value only if isUpToDate accepts it for maxAge; when nothing passes,
        // switchIfEmpty below subscribes to delegateRefresh instead.
        val filtered = current.filter { t ->
                isUpToDate(t, maxAge)
            }

        // Falls back to a refresh when no up-to-date cached value exists.
        val merged = Observable.merge(
            watched,
            filtered.switchIfEmpty(
                Observable.defer {
                    delegateRefresh.invoke()
                        .doOnError {
                            // Refresh errors are recorded in the subject and then swallowed by
                            // onErrorResumeNext, so the merged stream keeps following the watched
                            // key.
                            throwable.onNext(it)
                        }
                        .doOnNext {
                            throwable.onNext(PreferenceException())
                        }
                        .onErrorResumeNext(Observable.empty())
                }
            )
        ).distinctUntilChanged()

        // RxJava emits no nulls, so the watched values are all T.
        @Suppress("UNCHECKED_CAST")
        return (merged as Observable<T>).toModelWrapper(throwable)
    }

    fun <T : Any> updateValue(`object`: Class<T>, key: String, value: T): Observable<T> {
        @Suppress("UNCHECKED_CAST")
        return repository.observeObj(`object`, key, value) as Observable<T>
    }
}
