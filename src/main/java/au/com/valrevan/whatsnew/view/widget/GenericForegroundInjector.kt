/*
 * Builds a new widget component on every call. It passes the activity's dagger component and a
 * fresh presenter module through the builder, and none of these are cached between calls.
 */
package au.com.valrevan.whatsnew.view.widget

import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity
import app.whatsnew.di.WhatsNewPresenterModule
import app.whatsnew.di.WhatsNewWallPaperInjector
import app.whatsnew.di.WhatsNewWidgetComponent

/**
 * Builds the [WhatsNewWallPaperInjector] of [WhatsNewGenericForeground] from the component of its
 * [WhatsNewActivity].
 */
internal class GenericForegroundInjector(private val foreground: WhatsNewGenericForeground) : () -> WhatsNewWallPaperInjector {

    /**
     * The cast fails unless the view's context is a WhatsNewActivity, so a view inflated with a
     * wrapping context throws here.
     */
    override fun invoke(): WhatsNewWallPaperInjector = WhatsNewWidgetComponent.newBuilder()
            .component(foreground.context.let { it as WhatsNewActivity }.daggerComponent)
            .presenterModule(WhatsNewPresenterModule())
            .build()
}
