/*
 * Draws a layered day/night background from four Lottie animations: sky, sun/moon, stars and a
 * toggle. When the presenter calls setWallPaperVisible, applyMode plays each layer toward its dark
 * or light state. During a page swipe, applyTransform shifts each layer vertically by an amount
 * scaled with the swipe position. The presenter is injected in onFinishInflate and must be set
 * before onResume attaches this view to it; onPause detaches it. The annotated lifecycle callbacks
 * only fire once this view is added as an observer to a Lifecycle.
 */
package au.com.valrevan.whatsnew.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import au.com.afg.whatsnew.R
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.widget.ViewSwapAnimator

import com.airbnb.lottie.LottieAnimationView

import app.whatsnew.di.WhatsNewWallPaperInjector
import whatsnew.presenter.WidgetPresenterBase

import javax.inject.Inject

class WhatsNewDarkModeBackground(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ViewSwapAnimator.SwapAnimator, WhatsNewView, LifecycleObserver {

    // DI
    @Inject
    lateinit var presenter: WidgetPresenterBase
    private val daggerWhatsNewViewComponent: WhatsNewWallPaperInjector
            by lazy(DarkModeComponentInitializer(this))

    private val lottieSunMoon: LottieAnimationView by lazy(SunMoonLottieInitializer(this))
    private val lottieSky: LottieAnimationView by lazy(SkyLottieInitializer(this))
    private val lottieStars: LottieAnimationView by lazy(StarsLottieInitializer(this))
    private val lottieToggle: LottieAnimationView by lazy(ToggleLottieInitializer(this))

    /**
     * These getters read from this view's own Resources, so code working through WhatsNewView can
     * resolve strings without its own Context.
     */
    override fun getResourceString(resourceId: Int, vararg formArgs: Any) =
        resources.getString(resourceId, *formArgs)

    override fun getResourceString(resourceId: Int) = resources.getString(resourceId)

    override fun getQuantityString(id: Int, quantity: Int) =
        resources.getQuantityString(id, quantity)

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any): String {
        return resources.getQuantityString(id, quantity, *args)
    }

    override fun getStringArray(id: Int) = resources.getStringArray(id)

    /**
     * The item's content is ignored here; only the flag passed to setWallPaperVisible changes the
     * background.
     */
    override fun setWhatsNewItem(whatsNewItem: WhatsNewItem) {}

    override fun setWallPaperVisible(visible: Boolean) = applyMode(visible)

    private fun applyMode(isDarkVisible: Boolean) {
        updateSky(isDarkVisible)
        updateSunMoon(isDarkVisible)
        updateStars(isDarkVisible)
        updateToggle(isDarkVisible)
    }

    /**
     * Both distances are read from dimension resources on every call, and the view and parent
     * arguments are not read.
     */
    override fun applyTransform(view: View, parent: View, position: Float) {
        // The lottie views are translated themselves according to the swipe position.

        val distance = context.resources.getDimensionPixelSize(
            R.dimen.whats_new_lottie_slide_distance
        )
        val suDistance = context.resources.getDimensionPixelSize(
            R.dimen.whats_new_lottie_slide_distance_small
        )

        slideView(lottieSky, position, distance)
        slideView(lottieStars, position, distance)
        slideView(lottieSunMoon, position, suDistance)
        // The toggle passes no custom distance, so it uses height plus top. With height 40 and top
        // 200 at position 0.5, it moves up by 120; at position 0 it moves up by 240, which puts
        // its bottom edge on the parent's top.
        slideView(lottieToggle, position)
    }

    /**
     * A customDistance of exactly -1 cannot be requested, because -1 selects the height-plus-top
     * distance.
     */
    private fun slideView(view: View, position: Float, customDistance: Int = -1) {
        // Moves the view up by the distance scaled with (1 - position);
        // without a custom distance the view's height plus its top is used.

        val gapOffset = if (customDistance == -1) view.height + view.top else customDistance
        // Worked example: a distance of 100 at position 0.25 gives 75, so translationY is -75.
        // Position 1 gives 0, and positions above 1 flip the sign and move the view down.
        val translationModifier = (gapOffset * (1 - position))

        view.translationY = 0 - translationModifier
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Injection must happen before onResume, or reading the lateinit presenter throws
        // UninitializedPropertyAccessException.
        daggerWhatsNewViewComponent.injectDarkModeBackground(this)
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
    private fun updateSunMoon(dark: Boolean) {
        lottieSunMoon.apply {
            // Speed is reset to 1 first so that reverseAnimationSpeed always yields -1; otherwise
            // repeated dark calls would toggle the direction back to forward.
            speed = 1f
            // In dark mode the animation plays backward from the end (1 to 0); in light mode it
            // plays forward from 0.
            if (dark) {
                progress = 1f
                reverseAnimationSpeed()
            } else {
                progress = 0f
            }
            playAnimation()
        }
    }

    private fun updateSky(dark: Boolean) {
        val atNight = 0.75f // progress while dark
        val atDay = 0.25f // progress while light
        lottieSky.apply {
            // Playback is clamped to the 0.25–0.75 range. Dark plays backward from 0.75 toward
            // 0.25, and light plays forward from 0.25 toward 0.75.
            setMinAndMaxProgress(atDay, atNight)
            speed = 1f
            if (dark) {
                progress = atNight
                reverseAnimationSpeed()
            } else {
                progress = atDay
            }
            playAnimation()
        }
    }

    private fun updateStars(dark: Boolean) {
        lottieStars.apply {
            // Dark restarts the stars from frame 0. Light only pauses them, leaving them visible
            // at whatever frame they reached.
            if (dark) {
                progress = 0f
                playAnimation()
            } else {
                pauseAnimation()
            }
        }
    }

    private fun updateToggle(dark: Boolean) {
        lottieToggle.apply {
            speed = 1f
            // The toggle runs opposite to the sun/moon: dark plays forward from 0, and light plays
            // backward from 1.
            if (dark) {
                progress = 0f
            } else {
                progress = 1f
                reverseAnimationSpeed()
            }
            playAnimation()
        }
    }
}
