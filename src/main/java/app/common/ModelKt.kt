package app.common

import analytics.AnalyticsTracker
import option.b_2
import option.d_2
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Returns whichever has the later timeReceived; on a tie b wins, and the result is null only when
 * both are null.
 */
fun <T: CachedResponse> newerOf(
    a: T?,
    b: T?
): T? {
    return if (a == null && b == null) {
        null
    } else when {
        a == null -> b
        b == null -> a
        a.timeReceived > b.timeReceived -> a
        else -> b
    }
}

/**
 * A response is fresh only if it is strictly younger than maxAgeMillis; the default is 1000 * 60 *
 * 10 = 600000 ms.
 */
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

fun <T> Flowable<b_2<T>>.takeFirstNonNull(): Single<T> {
    return ofType(d_2::class.java).map { it.a() as T }.firstOrError()
}

fun <T: CachedResponse> Flowable<b_2<T>>.takeFirstValid(
    timeExpiry: Long,
    analytics: AnalyticsTracker? = null
): Single<T> {
    return ofType(d_2::class.java)
        .map { it.a() as T }
        .filter { isUpToDate(it, timeExpiry, analytics) }
        .firstOrError()
}

fun <T> Observable<b_2<T>>.takeLastNonNull(): Single<T> {
    return w0(d_2::class.java).r0 { it.a() as T }.q0()
}
