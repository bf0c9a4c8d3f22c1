/*
 * Shared base for the theme-aware presenters: on attach it observes the model's dark mode stream
 * on the UI scheduler and passes each value to the view's wallpaper visibility. The subclasses
 * shown that override onAttach call super first, so this binding is set up before their own work.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewView
import io.reactivex.Scheduler

abstract class ThemeAwarePresenter<V : WhatsNewView>(private val whatsNewUIStatusModel: WhatsNewUIStatusModel, private val schedulerUi: Scheduler, private val analytics: AnalyticsTracker
) : Presenter<V>() {

    override fun onAttach(view: V) {
        super.onAttach(view)
        val darkMode = whatsNewUIStatusModel.isDarkModeObservable.observeOn(schedulerUi)
        darkMode.subscribe(analytics){
            view.setWallPaperVisible(it)
        }
    }
}
