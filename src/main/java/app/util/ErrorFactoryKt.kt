/*
 * Signals paths that should be unreachable or aren't written yet. The throwing pair returns
 * Nothing, so callers can use them as expressions. The other three wrap the same "should never
 * happen" IllegalStateException in an errored Single, Observable or Completable.
 */
package app.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

fun shouldNeverHappen(reason: String = ":-)"): Nothing {
    throw IllegalStateException("This should never happen: $reason")
}

fun notImplemented(reason: String): Nothing {
    throw IllegalStateException("Not implemented yet: $reason")
}

fun <T> singleError(reason: String): Single<T> =
        Single.error(IllegalStateException("This should never happen: $reason"))

fun <T> observableError(reason: String) : Observable<T> {
  return Observable.error(IllegalStateException("This should never happen: $reason"))
}

fun completableError(reason: String): Completable =
        Completable.error(IllegalStateException("This should never happen: $reason"))
