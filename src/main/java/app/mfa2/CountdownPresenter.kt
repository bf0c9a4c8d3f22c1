/*
 * Drives a countdown view over the fixed window from startTime to endTime, using the injected time
 * source as the clock. Once attached, a 100 ms interval pushes a seconds clock and the elapsed
 * fraction to the view. Separately, each time the view's enabled state turns true, a progress
 * animation starts from that fraction. Both paths compute the remaining fraction the same way and
 * register their subscriptions with addToComposite. On error, both log to analytics and fall back
 * to showProgress.
 */
package app.mfa2

import analytics.AnalyticsTracker
import app.time.TimeSource
import app.util.DateTimeUtils
import mfa.MfaSliderView
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import kotlin.math.max

class CountdownPresenter(
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    val analytics: AnalyticsTracker,
    val startTime: Long,
    val endTime: Long,
    val kronosRepository: TimeSource
) : MfaBasePresenter() {

    override fun onAttach(view: MfaSliderView) {
        super.onAttach(view)

        watchTimer()

        bindProgressDisplay()
    }

    private fun bindProgressDisplay() {
        view?.getEnabledState()
            ?.distinctUntilChanged()
            ?.filter { it }
            ?.observeOn(uiScheduler)
            ?.subscribe(
                {
                    val total = endTime - startTime
                    val now = kronosRepository.nowMillis()
                    val timeRemaining = endTime - now
                    val progress = timeRemaining.toFloat() / total.toFloat()
                    // Any fraction outside 0..1 becomes 0. Example: start 0, end 10000, now 2500
                    // gives 7500/10000 = 0.75, so the view gets 0.25. A time before the start
                    // gives a value above 1, which becomes 0, so the view gets 1. A zero-length
                    // window gives NaN or infinity, which also becomes 0.
                    val clampedProgress = progress.takeIf { it in 0f..1f} ?: 0f

                    // The full window length is passed along with the elapsed fraction, so the
                    // view can size the animation.
                    view?.showProgressAnimation(1f - clampedProgress, total)
                },
                { throwable ->
                    analytics.logException(throwable)
                    view?.showProgress()
                }
            )?.addToComposite()
    }

    private fun watchTimer() {
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    val total = endTime - startTime
                    val now = kronosRepository.nowMillis()
                    val timeRemaining = endTime - now
                    val progress = timeRemaining.toFloat() / total.toFloat()
                    val clampedProgress = progress.takeIf { it in 0f..1f} ?: 0f
                    // Clamped separately so the clock never goes negative after endTime. Example:
                    // 7500 ms left becomes 7 whole seconds below.
                    val remainingMillis = max(0L, endTime - now)

                    // Show countdown progress
                    val clock = DateTimeUtils.getClock(remainingMillis / 1000)
                    view?.showValue(
                        clock,
                        1f - clampedProgress
                    )

                    // The clamped value is also 0 before the window starts or when it is empty.
                    // While that holds, resetSlider is called on every 100 ms tick.
                    if (clampedProgress == 0f) {
                        view?.resetSlider()
                    }
                },
                { throwable ->
                    analytics.logException(throwable)
                    view?.showProgress()
                }
            ).addToComposite()
    }
}
