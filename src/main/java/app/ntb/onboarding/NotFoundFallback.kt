/*
 * Ignores the error and emits a single list holding only NOT_FOUND, so the stream goes on instead
 * of failing.
 */
package app.ntb.onboarding

import accountopening.ApplicationStep
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object NotFoundFallback : (Throwable) -> ObservableSource<out List<ApplicationStep>> {
    override fun invoke(throwable: Throwable): ObservableSource<out List<ApplicationStep>> =
        Observable.just(listOf(ApplicationStep.NOT_FOUND))
}
