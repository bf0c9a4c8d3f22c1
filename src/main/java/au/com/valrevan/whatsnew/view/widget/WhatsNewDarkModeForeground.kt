/*
 * Switches a two-page ViewFlipper device frame, using fade animations, between page 0 for light
 * and page 1 for dark when the presenter reports wallpaper visibility. It also reports the height
 * of a gap view to the hosting context whenever layout runs. Injection and the height listener are
 * set up in onFinishInflate. The presenter is attached on ON_RESUME and detached on ON_PAUSE.
 */
package au.com.valrevan.whatsnew.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import au.com.afg.whatsnew.R
import au.com.valrevan.whatsnew.model.WhatsNewItem

import app.whatsnew.di.WhatsNewWallPaperInjector
import whatsnew.presenter.WidgetPresenterBaseCompat

import javax.inject.Inject

class WhatsNewDarkModeForeground(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), WhatsNewView, LifecycleObserver {

    // DI
    @Inject
    lateinit var presenter: WidgetPresenterBaseCompat
    private val daggerWhatsNewViewComponent: WhatsNewWallPaperInjector
            by lazy(DarkModeForegroundComponentInitializer(this))

    private val viewForegroundGap: View by lazy(DarkModeForegroundGap(this))
    private val flipperDeviceFrame: ViewFlipper by lazy(DarkModeForegroundDeviceFrame(this))

    override fun getResourceString(resourceId: Int, vararg formArgs: Any) =
        resources.getString(resourceId, *formArgs)

    override fun getResourceString(resourceId: Int) = resources.getString(resourceId)

    override fun getStringArray(id: Int) = resources.getStringArray(id)

    override fun getQuantityString(id: Int, quantity: Int) =
        resources.getQuantityString(id, quantity)

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any): String {
        return resources.getQuantityString(id, quantity, *args)
    }

    override fun setWhatsNewItem(whatsNewItem: WhatsNewItem) {}

    override fun setWallPaperVisible(visible: Boolean) = setFlipperPage(visible)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The animations are set before the edit-mode check, so the layout editor preview also
        // gets them.
        flipperDeviceFrame.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperDeviceFrame.setOutAnimation(context, R.anim.whats_new_fade_out)

        // In the layout editor nothing is injected and no height listener is added.
        if (isInEditMode) return

        daggerWhatsNewViewComponent.injectDarkModeForeground(this)
        listenForGapHeight()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        presenter.onAttach(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        presenter.onDetach()
    }

    // Abstractions
    private fun setFlipperPage(last: Boolean) {
        // For example, true selects page 1 (dark) and false selects page 0 (light).
        val page = when (last) {
            true -> 1
            else -> 0
        }
        // The page is only changed when it differs, so repeated calls with the same flag leave the
        // flipper untouched.
        if (page != flipperDeviceFrame.displayedChild) {
            flipperDeviceFrame.displayedChild = page
        }
    }

    private fun listenForGapHeight() {
        // This only reports if the context implements WhatsNewView.HeightListener; any other
        // context makes it return silently.
        fun notifyGapHeight(foreground: WhatsNewDarkModeForeground) {
            val heightListener =
                foreground.context as? WhatsNewView.HeightListener ?: return
            heightListener.onHeightChanged(foreground.viewForegroundGap.height)
        }
        // The listener is never removed and fires on every global layout pass, so the same height
        // can be reported many times. It is registered once per onFinishInflate.
        viewForegroundGap.viewTreeObserver
            .addOnGlobalLayoutListener { notifyGapHeight(this) }
    }

}
