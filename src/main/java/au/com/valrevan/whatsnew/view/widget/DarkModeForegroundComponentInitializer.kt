/*
 * Builds a new widget injector for the foreground each time it is invoked, wired to the hosting
 * activity's component and a fresh presenter module.
 */
package au.com.valrevan.whatsnew.view.widget

import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity
import app.whatsnew.di.WhatsNewPresenterModule
import app.whatsnew.di.WhatsNewWallPaperInjector
import app.whatsnew.di.WhatsNewWidgetComponent

internal class DarkModeForegroundComponentInitializer(
    private val darkModeForeground: WhatsNewDarkModeForeground
) : () -> WhatsNewWallPaperInjector {

    /**
     * The foreground's context must be a WhatsNewActivity, otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(): WhatsNewWallPaperInjector =
        WhatsNewWidgetComponent.newBuilder()
            .component((darkModeForeground.context as WhatsNewActivity).daggerComponent)
            .presenterModule(WhatsNewPresenterModule())
            .build()
}
