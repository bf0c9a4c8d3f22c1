package app.common

import p00.b_2
import p00.o_2
import functional.f_2

/**
 * Reads and writes values of ObservableObjectStore by key, with the value type passed in as a
 * Class.
 */
class RepositoryCache(val repository: ObservableObjectStore) {
    fun <T> getValue(`object`: Class<T>, key: String): o_2<T> {
        return o_2.x {
            repository.get(`object`, key)?.let { o_2.p0(it) } ?: o_2.R()
        }
    }

    fun <T> getValueOrDefault(`object`: Class<T>, key: String, defaultValue: T): o_2<T> {
        return getValue(`object`, key).w(defaultValue)
    }

    fun <T> storeConsumer(key: String): f_2<T> {
        return f_2 { value -> putValue(key, value) }
    }

    fun <T> putValue(key: String, value: T): Boolean {
        return repository.putValue(key, value)
    }

    fun <T> putAsync(key: String, value: T): b_2 {
        return b_2.i {
            putValue(key, value)
            b_2.g()
        }
    }

    fun removeKey(key: String) {
        repository.remove(key)
    }

    fun <T> watchKey(`object`: Class<T>, key: String): o_2<T> {
        return repository.observe(`object`, key)
    }

    /**
     * Combines updates for key with either a cached value still within maxAge or the result of
     * delegateRefresh. Refresh errors reach the caller through the ModelWrapper.
     */
    fun <T : CachedResponse> watchWithRefresh(
        `object`: Class<T>,
        key: String,
        delegateRefresh: () -> o_2<T>,
        maxAge: Long
    ): o_2<ModelWrapper<T>> {
        // Holds the last refresh error; an EmptyThrowable means there is none.
        val throwable = q10.a_2.x1<Throwable>(EmptyThrowable())

        val watched = watchKey(`object`, key)
            .J {
                // The stored entry is dropped here, so a value that breaks watching is not read
                // again.
                removeKey(key)
                timber.log.Timber.e(it, "watch(`object`, key) threw exception; removed key " + key)
            }
            .L { n ->
                if (isUpToDate(n, maxAge) && throwable.y1() !is EmptyThrowable) {
                    throwable.onNext(EmptyThrowable())
                }
            }

        val current = getValue(`object`, key)
        // A cached value older than maxAge is not emitted.
        val filtered = current.U { t ->
                isUpToDate(t, maxAge)
            }

        // Falls back to a refresh when no up-to-date cached value exists.
        val merged = o_2.t0(
            watched,
            filtered.X0(
                o_2.x {
                    delegateRefresh.invoke()
                        .J {
                            // A failed refresh is recorded so the wrapper can report it.
                            throwable.onNext(it)
                        }
                        .L {
                            // A successful refresh clears any earlier error.
                            throwable.onNext(EmptyThrowable())
                        }
                        .x0(o_2.R())
                }
            )
        ).C()

        return merged.toModelWrapper(throwable)
    }

    fun <T> updateValue(`object`: Class<T>, key: String, value: T): o_2<T> {
        return repository.observeWithDefault(`object`, key, value)
    }
}
