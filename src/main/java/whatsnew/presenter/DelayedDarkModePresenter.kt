/*
 * Presenter that, once its view is attached, runs the inherited dark mode to wallpaper binding and
 * then starts a one-shot timer of 3.7 seconds on the io scheduler that inverts the dark mode flag
 * in the shared UI status model.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewView
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Scheduler

class DelayedDarkModePresenter(private val whatsNewUIStatusModel: WhatsNewUIStatusModel, private val schedulerUi: Scheduler, private val schedulerIo: Scheduler, private val analytics: AnalyticsTracker
) : WidgetPresenterBaseCompat(whatsNewUIStatusModel,schedulerUi, analytics) {

    // After the delay, flips the current dark mode setting.
    private fun startLightDarkObserver() {
        val lightDark = Observable.timer(LIGHT_DARK_SWITCH_DELAY, TimeUnit.MILLISECONDS).subscribeOn(schedulerIo)
                .flatMap { _ ->
                    return@flatMap whatsNewUIStatusModel.isDarkModeObservable.firstOrError().toObservable()
                }
        lightDark.subscribe(analytics) {
            whatsNewUIStatusModel.setDarkMode(!it)
        }
    }

    override fun onAttach(view: WhatsNewView) {
        super.onAttach(view)
        startLightDarkObserver()
    }

    companion object {
        private const val LIGHT_DARK_SWITCH_DELAY = 3700L
    }
}
