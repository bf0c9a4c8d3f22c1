/*
 * Helpers for cached responses: choosing the newer of two, checking freshness against the wall
 * clock, and pulling the first or last present value out of Rx streams of Option.
 */
package app.common

import analytics.AnalyticsTracker
import option.Option
import option.Some
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun <T: CachedResponse> newerOf(
    a: T?,
    b: T?
): T? {
    return if (a == null && b == null) {
        null
    } else when {
        a == null -> b
        b == null -> a
        // Equal timestamps fall through to b.
        a.timeReceived > b.timeReceived -> a
        else -> b
    }
}

fun isUpToDate(
    response: CachedResponse?,
    maxAgeMillis: Long = 1000 * 60 * 10, // 10 minutes
    analytics: AnalyticsTracker? = null): Boolean {
    val currentTime = System.currentTimeMillis()
    return if (response == null)
        false
    else if (currentTime < response.timeReceived) {
        analytics?.logException(IllegalStateException(
            "isUpToDate time mismatch: currentTime $currentTime < timeReceived ${response.timeReceived}"))
        false
    }
    else (currentTime - response.timeReceived < maxAgeMillis)
}

@JvmName("isUpToDateReceiver")
fun CachedResponse?.isUpToDate(maxAgeMillis: Long = 1000 * 60 * 10, analytics: AnalyticsTracker? = null) =
    isUpToDate(this, maxAgeMillis, analytics)

/**
 * A response is valid when the backend reported no errors with it.
 */
fun CachedResponse.isValid(): Boolean = errorList.isEmpty()

fun <T : Any> Flowable<Option<T>>.takeFirstNonNull(): Single<T> {
    // ofType drops empty Options; if the stream ends without a Some, firstOrError emits
    // NoSuchElementException.
    return ofType(Some::class.java).map { it.get() as T }.firstOrError()
}

fun <T: CachedResponse> Flowable<Option<T>>.takeFirstValid(
    timeExpiry: Long,
    analytics: AnalyticsTracker? = null
): Single<T> {
    // Present but stale items are skipped; the result is the first one received less than
    // timeExpiry milliseconds ago.
    return ofType(Some::class.java)
        .map { it.get() as T }
        .filter { isUpToDate(it, timeExpiry, analytics) }
        .firstOrError()
}

fun <T : Any> Observable<Option<T>>.takeLastNonNull(): Single<T> {
    return ofType(Some::class.java).map { it.get() as T }.lastOrError()
}
