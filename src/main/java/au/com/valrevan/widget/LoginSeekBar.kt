/*
 * Provides a slide-or-tap login control: a horizontal track with a round lock icon that the user
 * drags or taps between a left logged-out end and a right logged-in end. Touch events and the tap
 * detector write a fraction from 0 to 1 into `percentage`, either directly while dragging or
 * through an ObjectAnimator that drives `setSecondPercentage`. Each redraw moves the icon and the
 * track progress from that fraction. The state only changes, and the listener is only told, once
 * the fraction settles on exactly 0 or 1 while no finger is down. `setLoginState` lets callers
 * switch state in code.
 */
package au.com.valrevan.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.IntDef
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import au.com.afg.R
import app.resources.FlipDrawable

/**
 * The Login [View] that watches touch states and animates the lock icon, its background and the
 * progress bar between the logged out ([LoginSeekBar.LOGGED_OUT]) and logged in
 * ([LoginSeekBar.LOGGED_IN]) states.
 */
class LoginSeekBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {

        /**
         * Besides naming the states, these values are the fractions of the two track ends, so
         * `toState.toFloat()` is used directly as an animation target.
         */
        const val LOGGED_OUT = 0
        const val LOGGED_IN = 1

        private const val ANIMATION_DURATION = 160
        /**
         * Release thresholds: from logged out, a drag must pass a quarter of the track to end
         * logged in; from logged in, it must fall below three quarters to end logged out.
         */
        private const val LOGGED_OUT_TO_TOUCH_POINT = 0.25f
        private const val LOGGED_IN_TO_TOUCH_POINT = 0.75f

        /**
         * Scales the full 160 ms by a fraction, e.g. 0.4 gives 64 ms.
         */
        protected fun fractionToDuration(fraction: Float): Int = (ANIMATION_DURATION * fraction).toInt()

        /**
         * Maps progress to how far it has gone from the nearer settle end toward the touch point.
         * With touch point 0.25, progress 0.1 gives 0.4 and progress 0.5 gives (1-0.5)/(1-0.25) ≈
         * 0.667.
         */
        fun normalizeProgress(progress: Float, touchPoint: Float) = if (progress < touchPoint) {
            progress / touchPoint
        } else {
            (1f - progress) / (1f - touchPoint)
        }
    }

    private var listener: OnLoginStateChangedListener? = null

    private lateinit var seekBar: ValrevanSeekBar
    private lateinit var imageView: ImageView
    private lateinit var animateDrawable: FlipDrawable

    private lateinit var gestureDetector: GestureDetectorCompat

    /**
     * Current fraction from 0 to 1 along the track; the icon, the progress and the state checks
     * are all derived from it.
     */
    private var percentage = 0f
    private var animator: ObjectAnimator? = null

    private var topOffset = 0
    private var iconElevation = 0

    private var radius = 0
    private var progressBarHeight = 0
    private var touchBarDiameter = 0

    /**
     * True between a down event and its release or a detected tap; while true, reaching an end
     * never changes state.
     */
    private var touching = false

    private var state = LOGGED_OUT

    @LoginStates
    fun getCurrentState() = state

    /**
     * Getter paired with `setSecondPercentage` under the property name "secondPercentage" that the
     * animators target.
     */
    val secondPercentage: Float
        get() = percentage

    /**
     * Returns false when the released seek bar has settled on one of the end positions.
     */
    @Keep
    fun setSecondPercentage(secondPercent: Float): Boolean {
        // Values outside 0..1 are ignored and leave the fraction unchanged.
        if (secondPercent < 0f || secondPercent > 1f) {
            return true
        }
        this.percentage = secondPercent
        invalidate()

        // If the seek bar is released and state is either at the end positions then we
        // move the state of the view, but we don't reposition it.
        if (!touching && (secondPercent == 0f || secondPercent == 1f)) {
            // The exact end values are reached by animators finishing at their target, or by a
            // drag clamped to an end and then released.
            @LoginStates val seekBarsNewState = if (secondPercent == 0f) LOGGED_OUT else LOGGED_IN
            if (this.state != seekBarsNewState) {
                setState(seekBarsNewState)
                listener?.onStateChanged(state)
            }
            return false
        }
        return true
    }

    /**
     * Half the icon diameter on each side, so the icon's centre can line up with both track ends.
     */
    private val progressBarLeftMargin: Int
        get() = touchBarDiameter / 2

    private val progressBarRightMargin: Int
        get() = touchBarDiameter / 2

    /**
     * Converts a touch x into a track fraction, clamped to 0..1. With width 500 and diameter 100,
     * the track is 400 wide, so x=250 gives 0.5 and x=20 clamps to 0.
     */
    private fun positionToFraction(x: Float): Float {
        val progressBarWidth = (width - progressBarRightMargin - progressBarLeftMargin).toFloat()
        val adjustedX = (x - progressBarLeftMargin).let { raw ->
            when {
                raw < 0f -> 0f
                raw > progressBarWidth -> progressBarWidth
                else -> raw
            }
        }
        return adjustedX / progressBarWidth
    }

    private fun cancelAnimator() {
        animator?.cancel()
    }

    /**
     * Settles a released drag on one side of the threshold for the current state. From logged out
     * at progress 0.5, the target is LOGGED_IN with a duration of about 106 ms.
     */
    private fun createTouchAnimator(progress: Float): ObjectAnimator {
        val touchPointFraction = if (state == LOGGED_OUT) LOGGED_OUT_TO_TOUCH_POINT else LOGGED_IN_TO_TOUCH_POINT
        val toState = toStateIndex(progress, touchPointFraction)
        val normalizedProgress = normalizeProgress(progress, touchPointFraction)
        val duration = fractionToDuration(normalizedProgress).toLong()
        return createSecondPercentageAnimator(progress, toState, duration)
    }

    private fun createSecondPercentageAnimator(fromProgress: Float, @LoginStates toState: Int, duration: Long): ObjectAnimator {
        // ObjectAnimator looks up `setSecondPercentage` by this name through reflection, which is
        // why that setter carries @Keep.
        return ObjectAnimator.ofFloat(this, "secondPercentage", fromProgress, toState.toFloat()).apply {
            this.duration = duration
        }
    }

    @LoginStates
    private fun toStateIndex(progress: Float, touchPoint: Float) = if (progress < touchPoint) LOGGED_OUT else LOGGED_IN

    @LoginStates
    private fun validateState(@LoginStates state: Int): Int = when (state) {
        LOGGED_OUT -> LOGGED_OUT
        LOGGED_IN -> LOGGED_IN
        else -> throw IllegalArgumentException("not supported")
    }

    /**
     * Builds the child views from dimension and color resources. It runs from the init block at
     * the end of the class, after the property initializers, so those initializers cannot reset
     * the sizes it stores.
     */
    private fun initViews() {
        // ViewGroups skip onDraw by default, and onDraw is where the icon and progress follow the
        // fraction.
        setWillNotDraw(false)
        val iconPadding = resources.getDimensionPixelOffset(R.dimen.login_icon_padding)
        radius = resources.getDimensionPixelOffset(R.dimen.login_seek_bar_radius)
        progressBarHeight = resources.getDimensionPixelOffset(R.dimen.login_seek_bar_height)
        touchBarDiameter = resources.getDimensionPixelOffset(R.dimen.login_seek_touch_bar_diameter)

        seekBar = ValrevanSeekBar(context).also { seekBar ->
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also { params ->
                params.addRule(CENTER_IN_PARENT)
                params.marginEnd = progressBarRightMargin
                params.marginStart = progressBarLeftMargin
            }.also(seekBar::setLayoutParams)
            seekBar.setColorProgress(ContextCompat.getColor(seekBar.context, R.color.login_seek_bar_content))
            seekBar.setColorBackground(ContextCompat.getColor(seekBar.context, R.color.login_seek_bar_background))
            seekBar.setRadius(radius)
            seekBar.setProgressBarHeight(progressBarHeight)
            ViewCompat.setElevation(seekBar, seekBar.resources.getDimensionPixelOffset(R.dimen.seek_bar_elevation).toFloat())
        }
        addView(seekBar)

        animateDrawable = FlipDrawable(context,
                R.drawable.ic_one_ui_lock,
                R.drawable.ic_one_ui_unlock)
        animateDrawable.setColorFilter(ResourcesCompat.getColor(resources, R.color.login_seek_bar_lock_tint_logged_out, context.theme),
                PorterDuff.Mode.SRC_IN)
        // The icon keeps default RelativeLayout placement at the left edge and is moved only
        // through translationX.
        imageView = ImageView(context).also { icon ->
            icon.scaleType = ImageView.ScaleType.FIT_XY
            icon.layoutParams = ViewGroup.LayoutParams(touchBarDiameter, touchBarDiameter)
            icon.setImageDrawable(animateDrawable)
            icon.background = ContextCompat.getDrawable(icon.context, R.drawable.transition_login_lock_background_to_in)
            icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            iconElevation = icon.resources.getDimensionPixelOffset(R.dimen.login_icon_elevation)
            ViewCompat.setElevation(icon, iconElevation.toFloat())
        }
        addView(imageView)
        // A completed tap clears `touching` before the ACTION_UP branch in onTouchEvent runs, so a
        // tap toggles to the opposite state instead of settling a drag.
        gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                touching = false
                val oppositeState = oppositeState
                animateToState(oppositeState, false)
                return true
            }
        })
    }

    private val oppositeState: Int
        get() = if (state == LOGGED_OUT) {
            LOGGED_IN
        } else {
            LOGGED_OUT
        }

    /**
     * Moves an animation start off an exact end. Otherwise the animator's first value would look
     * like a settled release and could flip the state back before the animation begins.
     */
    private fun nudgeFraction(fraction: Float): Float = when (fraction) {
        0f ->
            fraction + 0.001f
        1f ->
            fraction - 0.001f
        else ->
            fraction
    }

    /**
     * When the view already sits at the target, it reapplies the value so the settle check in
     * `setSecondPercentage` can update state and notify. Otherwise it animates from the current
     * fraction over the full duration.
     */
    private fun animateToState(state: Int, externalStateMgmt: Boolean) {
        val validatedState = validateState(state)
        if (secondPercentage == validatedState.toFloat()) {
            setSecondPercentage(validatedState.toFloat())
        } else {
            // Only external calls set state up front; taps let the state follow once the animation
            // lands on the end.
            if (externalStateMgmt) {
                setState(state)
            }
            cancelAnimator()
            this.animator = createSecondPercentageAnimator(nudgeFraction(secondPercentage), validatedState, ANIMATION_DURATION.toLong())
            animator!!.start()
        }
    }

    /**
     * Each change loads a fresh background and starts its transition. The cast expects those
     * drawables to be TransitionDrawables.
     */
    private fun setState(@LoginStates loginState: Int) {
        this.state = loginState
        when (loginState) {
            LoginSeekBar.LOGGED_OUT -> {
                animateDrawable.animateToFirst()
                animateDrawable.setColorFilter(ResourcesCompat.getColor(resources, R.color.login_seek_bar_lock_tint_logged_out, context.theme),
                        PorterDuff.Mode.SRC_IN)
                imageView.background = ContextCompat.getDrawable(context, R.drawable.transition_login_lock_background_to_out)
                (imageView.background as TransitionDrawable).startTransition(ANIMATION_DURATION)
            }
            LoginSeekBar.LOGGED_IN -> {
                animateDrawable.animateToSecond()
                animateDrawable.setColorFilter(ResourcesCompat.getColor(resources, R.color.login_seek_bar_lock_tint_logged_in, context.theme),
                        PorterDuff.Mode.SRC_IN)
                imageView.background = ContextCompat.getDrawable(context, R.drawable.transition_login_lock_background_to_in)
                (imageView.background as TransitionDrawable).startTransition(ANIMATION_DURATION)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The icon's offset equals the fraction times the track width, so at 1 its left edge sits
        // at the track's right end minus half its width.
        val translation = (width - progressBarLeftMargin - progressBarRightMargin) * secondPercentage
        imageView.translationX = translation
        seekBar.setProgress(secondPercentage)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // With diameter 100 and track height 20, topOffset is 40 and the height is 100 plus the
        // icon elevation. Integer division can drop a pixel for odd sizes.
        topOffset = touchBarDiameter / 2 - progressBarHeight / 2
        val measuredHeight = topOffset + progressBarHeight + (touchBarDiameter / 2 - progressBarHeight / 2) + iconElevation
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Fed every event first so the tap callback can run before the release handling below.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onSeekBarTouchDown()
                touching = true
                cancelAnimator()
                setSecondPercentage(positionToFraction(event.x))
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (touching) {
                    return setSecondPercentage(positionToFraction(event.x))
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> {
                listener?.onSeekBarTouchReleased()
                if (touching) {
                    touching = false
                    cancelAnimator()
                    // Uses the release position rather than the last fraction to pick the target
                    // side and duration.
                    animator = createTouchAnimator(positionToFraction(event.x))
                    animator!!.start()
                    return true
                }
            }
        }
        return false
    }

    fun setOnLoginStateChanged(listener: OnLoginStateChangedListener?) {
        this.listener = listener
    }

    /**
     * Unlike a tap, the state and listener-free visuals change immediately, then the icon animates
     * to the matching end.
     */
    fun setLoginState(state: Int) =
            animateToState(state, true)

    init {
        initViews()
    }

    interface OnLoginStateChangedListener {
        fun onStateChanged(state: Int)

        fun onSeekBarTouchDown()

        fun onSeekBarTouchReleased()
    }

}

/**
 * Source-only marker that restricts annotated ints to the two state constants for lint checks.
 */
@IntDef(LoginSeekBar.LOGGED_OUT, LoginSeekBar.LOGGED_IN)
@Retention(AnnotationRetention.SOURCE)
annotation class LoginStates
