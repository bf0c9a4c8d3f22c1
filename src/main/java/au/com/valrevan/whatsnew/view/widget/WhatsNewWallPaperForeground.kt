/*
 * Shows the wall-paper foreground: device-frame pictures for light and dark mode, a frame flipper
 * switched by wall-paper visibility, and a carousel that slides sideways to the current page. As
 * in the background, onFinishInflate injects a presenter, adds one framed picture per wall-paper
 * id to each mode flipper, and then starts reporting the height of a gap view to the host. While
 * attached, between resume and pause, the presenter drives showPage and setWallPaperVisible. The
 * companion's createImageView builds the pictures for both this view and the background.
 */
package au.com.valrevan.whatsnew.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import au.com.afg.whatsnew.R
import au.com.valrevan.view.removePreviews
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity
import app.whatsnew.di.WhatsNewPresenterModule
import app.whatsnew.di.WhatsNewWallPaperInjector
import app.whatsnew.di.WhatsNewWidgetComponent
import javax.inject.Inject
import whatsnew.presenter.WallPaperCarouselBase
import resource.resolvePackageName
import app.util.getDrawableResId

class WhatsNewWallPaperForeground(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    whatsnew2.WhatsNewView,
    LifecycleObserver {

    companion object {
        // full-size image view, centered horizontally at the top of its flipper
        fun Context.createImageView(drawableResId: Int): ImageView {
            // CENTER_INSIDE scales the picture down uniformly but never up, and adjustViewBounds
            // lets the view shrink to the drawable's aspect ratio; the FrameLayout params suit a
            // ViewFlipper parent, which is a FrameLayout.
            return ImageView(this)
                .apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .apply { gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }
                    adjustViewBounds = true
                    setImageResource(drawableResId)
                }
        }
    }

    @Inject
    lateinit var presenter: WallPaperCarouselBase

    /**
     * Built on first use in onFinishInflate; the context must be a WhatsNewActivity or the cast
     * throws.
     */
    private val daggerWhatsNewViewComponent: WhatsNewWallPaperInjector by lazy {
        WhatsNewWidgetComponent.newBuilder()
            .component((context as WhatsNewActivity).daggerComponent)
            .presenterModule(WhatsNewPresenterModule())
            .build()
    }

    /**
     * The flippers and views below are looked up lazily so the lookups run after inflation, when
     * the children exist.
     */
    private val flipperDeviceFrameLightMode: ViewFlipper by lazy {
        findViewById<ViewFlipper>(R.id.flipper_device_frame_light_mode)
    }

    private val flipperDeviceFrameDarkMode: ViewFlipper by lazy {
        findViewById<ViewFlipper>(R.id.flipper_device_frame_dark_mode)
    }

    private val flipperDeviceFrame: ViewFlipper by lazy { findViewById<ViewFlipper>(R.id.flipper_device_frame) }

    internal val imgWallPaperCarrouselLightMode: ImageView by lazy {
        findViewById<ImageView>(R.id.img_wall_paper_carrousel_light_mode)
    }

    private val flipperWallPaperCarrousel: ViewFlipper by lazy {
        findViewById<ViewFlipper>(R.id.flipper_wall_paper_carrousel)
    }
    private val layoutWallPaperCarrouselFrame: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.layout_wall_paper_carrousel_frame)
    }

    /**
     * Read once and cached; computeTranslationX subtracts it from the frame width to place the
     * carousel.
     */
    private val carrouselWidth: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.whats_new_wall_paper_carrousel_width) }

    private val viewForegroundGap: View by lazy { findViewById<View>(R.id.view_foreground_gap) }

    /**
     * The listener stays registered, so it fires on every global layout pass and reports the gap
     * height each time, even when it has not changed.
     */
    private fun registerGlobalLayoutListener() {
        viewForegroundGap.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                notifyForegroundHeight()
            }
        })
    }

    /**
     * Only a context that implements HeightListener is told; any other context makes this a no-op.
     */
    private fun notifyForegroundHeight() {
        ((context as? WhatsNewView.HeightListener))?.onHeightChanged(viewForegroundGap.height)
    }

    /**
     * Reads the frame's laid-out width, which is 0 before the first layout pass, so early centre
     * and right results come out negative.
     */
    private fun computeTranslationX(index: Int): Float {
        val frameWidth = layoutWallPaperCarrouselFrame.width.toFloat()
        val horizontalTranslationX =
            context.resources.getDimensionPixelSize(R.dimen.whats_new_wall_paper_carrousel_margin)

        // E.g. frame 1000 px, carousel 300 px, margin 40 px: index 0 gives 40, index 1 gives 350,
        // index 2 gives 660, any other index falls back to 40.
        return when (index) {
            0 -> horizontalTranslationX.toFloat() // left justification
            1 -> (frameWidth - carrouselWidth) / 2 // center justification
            2 -> frameWidth - carrouselWidth - horizontalTranslationX // right justification
            else -> {
                horizontalTranslationX.toFloat() // fallback
            }
        }
    }

    /**
     * The device frame and the carousel follow the same visibility index, and each is written only
     * when it differs.
     */
    private fun updateDeviceFrames(visible: Boolean) {
        // child 1 is shown while the wall paper is visible, child 0 otherwise
        (if (visible) 1 else 0).apply {
            if (this != flipperDeviceFrame.displayedChild) flipperDeviceFrame.displayedChild = this
        }
        (if (visible) 1 else 0)
            .apply { if (this != flipperWallPaperCarrousel.displayedChild) flipperWallPaperCarrousel.displayedChild = this }
    }

    /**
     * Slides the carousel over 500 ms to the slot for index, then moves both mode flippers to the
     * matching picture.
     */
    override fun showPage(index: Int) {

        // A new translationX on the same view cancels a running one, so quick page changes move on
        // from the current position.
        flipperWallPaperCarrousel.animate().apply {
            duration = 500
            translationX(computeTranslationX(index))
            start()
        }

        // ViewFlipper wraps an out-of-range index, e.g. with 3 pictures index 3 shows child 0.
        if (flipperDeviceFrameLightMode.displayedChild != index) flipperDeviceFrameLightMode.displayedChild = index
        if (flipperDeviceFrameDarkMode.displayedChild != index) flipperDeviceFrameDarkMode.displayedChild = index
    }

    /**
     * The fades are set on all four flippers before any child changes, so every later switch
     * cross-fades.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        flipperDeviceFrameLightMode.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperDeviceFrameLightMode.setOutAnimation(context, R.anim.whats_new_fade_out)
        flipperDeviceFrameDarkMode.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperDeviceFrameDarkMode.setOutAnimation(context, R.anim.whats_new_fade_out)
        flipperDeviceFrame.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperDeviceFrame.setOutAnimation(context, R.anim.whats_new_fade_out)
        flipperWallPaperCarrousel.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperWallPaperCarrousel.setOutAnimation(context, R.anim.whats_new_fade_out)
        // Skipped in the layout editor, where there is no activity component or presenter, so
        // injection, pictures and the height listener are all left out there.
        if (!isInEditMode) {
            daggerWhatsNewViewComponent.injectWallPaperForeground(this)
            // Frame pictures use getPhoneImageResName per id and mode flag; child i of both mode
            // flippers belongs to the same id, which showPage relies on.
            presenter.getWallPaperIds().forEach {
                val lightModeResId = context.getDrawableResId(
                    WhatsNewUIStatusModel.getPhoneImageResName(it, false),
                    resources.resolvePackageName()
                )
                val darkModeResId = context.getDrawableResId(
                    WhatsNewUIStatusModel.getPhoneImageResName(it, true),
                    resources.resolvePackageName()
                )
                flipperDeviceFrameLightMode.addView(context.createImageView(lightModeResId))
                flipperDeviceFrameDarkMode.addView(context.createImageView(darkModeResId))
            }
            flipperDeviceFrameLightMode.removePreviews()
            flipperDeviceFrameDarkMode.removePreviews()
            // Registered after the flippers are filled, and only outside the layout editor.
            registerGlobalLayoutListener()
        }
    }


    /**
     * presenter is injected in onFinishInflate, so this event must arrive after inflation or the
     * lateinit access throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        presenter.onDetach()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        presenter.onAttach(this)
    }

    /**
     * Item changes do not affect this widget; only page and visibility updates change it.
     */
    override fun setWhatsNewItem(whatsNewItem: WhatsNewItem) { /* do nothing */
    }

    override fun setWallPaperVisible(visible: Boolean) {
        updateDeviceFrames(visible)
    }

    /**
     * Resource lookups required by the view contract go straight to this view's resources.
     */
    override fun getQuantityString(res: Int, quantity: Int): String =
        resources.getQuantityString(res, quantity)

    override fun getResourceString(res: Int): String = resources.getString(res)

    override fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

    override fun getQuantityString(res: Int, quantity: Int, vararg args: Any): String =
        resources.getQuantityString(res, quantity, *args)

    override fun getResourceString(res: Int, vararg formArgs: Any): String =
        resources.getString(res, *formArgs)
}
