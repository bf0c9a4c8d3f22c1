package app.reactive

import option.Option
import option.Some
import option.option
import io.reactivex.Observable
import io.reactivex.Single
import reactive.subject.BehaviorSubject

/**
 * Emits the value of every present [Option] and skips the empty ones.
 */
fun <T : Any> Observable<Option<T>>.flattenOptional(): Observable<T> = flatMap {
    when (it) {
        is Some -> it.value.toObservable()
        else -> Observable.empty()
    }
}

fun <T : Any> Observable<T>.toOptionalObservable(): Observable<Option<T>> = map { option(it) }

fun <T : Any> Single<T>.toOptionalSingle(): Single<Option<T>> = map { option(it) }

fun <T> T.toObservable(): Observable<T> = Observable.just(this)

fun <T> T.toSingle(): Single<T> = Single.just(this)

/**
 * Throws NullPointerException when y1() returns null, so call it only where a value must exist.
 */
fun <T> BehaviorSubject<T>.requireValue(): T = getValue()!!

/**
 * Wait for two Singles to resolve before emitting the combined values as a generic Pair.
 */
infix fun <T, R> Single<T>.zipToPairs(other: Single<R>): Single<Pair<T, R>> = this.zipWith(other) { value1, value2 -> value1 to value2 }
