/*
 * Builds a new widget injector each time it is invoked, wired to the hosting activity's component
 * and a fresh presenter module.
 */
package au.com.valrevan.whatsnew.view.widget

import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity
import app.whatsnew.di.WhatsNewPresenterModule
import app.whatsnew.di.WhatsNewWallPaperInjector
import app.whatsnew.di.WhatsNewWidgetComponent

internal class DarkModeComponentInitializer(
    private val darkModeBackground: WhatsNewDarkModeBackground
) : () -> WhatsNewWallPaperInjector {

    /**
     * The background's context must be a WhatsNewActivity, otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(): WhatsNewWallPaperInjector =
        WhatsNewWidgetComponent.newBuilder()
            .component((darkModeBackground.context as WhatsNewActivity).daggerComponent)
            .presenterModule(WhatsNewPresenterModule())
            .build()
}
