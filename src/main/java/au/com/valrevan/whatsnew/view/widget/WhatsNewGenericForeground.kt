/*
 * Shows each item's foreground image as a light/dark pair in a ViewFlipper. setWhatsNewItem
 * resolves light and dark drawable ids from the item's image name and places them as pages 0 and
 * 1. setWallPaperVisible then picks the page, with fade transitions. As in the dark-mode
 * foreground, the gap height is reported to the hosting context on layout, but here the listener
 * is registered at most once. The presenter is attached on ON_START and detached on ON_STOP.
 */
package au.com.valrevan.whatsnew.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import au.com.afg.whatsnew.R
import au.com.valrevan.view.removePreviews
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel

import app.util.getDrawableResId
import resource.resolvePackageName
import app.whatsnew.di.WhatsNewWallPaperInjector
import whatsnew.presenter.GenericForegroundPresenterBase

import javax.inject.Inject

class WhatsNewGenericForeground(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), WhatsNewView, LifecycleObserver {

    // DI
    @Inject
    lateinit var presenter: GenericForegroundPresenterBase
    private val daggerWhatsNewViewComponent: WhatsNewWallPaperInjector
            by lazy(GenericForegroundInjector(this))

    private val foregroundImageFlipper: ViewFlipper by lazy(GenericForegroundFlipper(this))
    private val viewForegroundGap: View by lazy(GenericForegroundGap(this))
    /**
     * A non-null value means the layout listener is already registered with the gap view's
     * ViewTreeObserver.
     */
    private var gapHeightListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getResourceString(resourceId: Int, vararg formArgs: Any) =
        resources.getString(resourceId, *formArgs)

    override fun getResourceString(resourceId: Int) = resources.getString(resourceId)

    override fun getStringArray(id: Int) = resources.getStringArray(id)

    override fun getQuantityString(id: Int, quantity: Int) =
        resources.getQuantityString(id, quantity)

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any): String {
        return resources.getQuantityString(id, quantity, *args)
    }

    override fun setWallPaperVisible(visible: Boolean) = setFlipperPage(visible)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The animations are set before the edit-mode return, so the editor preview shares them.
        foregroundImageFlipper.setInAnimation(context, R.anim.whats_new_fade_in)
        foregroundImageFlipper.setOutAnimation(context, R.anim.whats_new_fade_out)

        if (isInEditMode) return

        daggerWhatsNewViewComponent.injectGenericForeground(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        presenter.onAttach(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        presenter.onDetach()
    }

    override fun setWhatsNewItem(whatsNewItem: WhatsNewItem) {
        // In the layout editor the item is ignored entirely, including the gap listener setup.
        if (isInEditMode) return

        // When foregroundImageRes is null, the flipper keeps its current pages, but removePreviews
        // and the listener setup below still run.
        whatsNewItem.foregroundImageRes?.let { resName ->
            val lightForeground =
                context.getDrawableResId(
                    WhatsNewUIStatusModel.getLightDarkModeResName(resName, false),
                    resources.resolvePackageName()
                )
            val darkForeground =
                context.getDrawableResId(
                    WhatsNewUIStatusModel.getLightDarkModeResName(resName, true),
                    resources.resolvePackageName()
                )

            // Inside the with blocks, this object supplies createImageView as a call on the
            // Context.
            val imageFactory = WhatsNewWallPaperForeground
            // Clearing the flipper first stops a previous item's pair from being left alongside
            // the new one.
            foregroundImageFlipper.removeAllViews()
            foregroundImageFlipper.addView(with(imageFactory) { context.createImageView(lightForeground) })
            // Earlier children are removed first, so pages 0 and 1 are always the current pair.
            foregroundImageFlipper.addView(with(imageFactory) { context.createImageView(darkForeground) })
        }

        foregroundImageFlipper.removePreviews()
        // The global layout listener is added only once, on the first call to setWhatsNewItem.
        listenForGapHeight()
    }

    // Abstractions
    private fun setFlipperPage(last: Boolean) {
        // true maps to page 1, the dark image, and false maps to page 0, the light image.
        val page = when (last) {
            true -> 1
            else -> 0
        }
        // Skipping an unchanged index leaves the flipper untouched on repeated calls with the same
        // flag.
        if (page != foregroundImageFlipper.displayedChild) {
            foregroundImageFlipper.displayedChild = page
        }
    }

    private fun listenForGapHeight() {
        fun notifyGapHeight(foreground: WhatsNewGenericForeground) {
            // Hosts that do not implement WhatsNewView.HeightListener receive nothing.
            val heightListener =
                foreground.context as? WhatsNewView.HeightListener ?: return
            heightListener.onHeightChanged(foreground.viewForegroundGap.height)
        }
        // This guard keeps repeated setWhatsNewItem calls from stacking duplicate listeners that
        // would each report the same height.
        if (gapHeightListener != null) return
        val listener = ViewTreeObserver.OnGlobalLayoutListener { notifyGapHeight(this) }
        gapHeightListener = listener
        viewForegroundGap.viewTreeObserver
            .addOnGlobalLayoutListener(listener)
    }
}
