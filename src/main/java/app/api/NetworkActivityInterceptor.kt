/*
 * Counts the requests in flight and turns that count into a loading flag. incrementPending() sets
 * loadingSubject to true at once. decrementPending() publishes the new count, and the init
 * subscription sees it 500 ms later and sets the flag to false only if the live count is still
 * zero.
 */
package app.api

import analytics.AnalyticsTracker

import io.reactivex.Observable

import reactive.subject.BehaviorSubject

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException
import java.util.concurrent.TimeUnit

class NetworkActivityInterceptor(
    private val analytics: AnalyticsTracker
) : Interceptor {

    companion object

    private var pendingCount = 0
    val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val pendingCountSubject = BehaviorSubject.create<Int>()

    init {
        // Example: the last request ends and publishes 0. If another request starts within 500 ms,
        // pendingCount is 1 when the check runs, so the flag stays true through short gaps.
        pendingCountSubject
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribe { pending ->
                if (pendingCount == 0 && pendingCount == pending) {
                    loadingSubject.onNext(false)
                }
            }
    }

    private val isLoadingObservable: Observable<Boolean> = loadingSubject.distinctUntilChanged()

    @Synchronized
    private fun decrementPending() {
        pendingCount--
        pendingCountSubject.onNext(pendingCount)
    }

    @Synchronized
    private fun incrementPending() {
        pendingCount++
        loadingSubject.onNext(true)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        incrementPending()
        return try {
            return chain.proceed(originalRequest)
        } catch (e: Exception) {
            throw e
        } finally {
            // This runs whether proceed returns or throws, so a failed request still lowers the
            // count.
            decrementPending()
        }
    }
}
