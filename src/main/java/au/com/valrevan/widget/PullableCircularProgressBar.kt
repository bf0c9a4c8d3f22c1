package au.com.valrevan.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.RelativeLayout
import app.util.ViewUtils
import app.modules.R

/**
 * Custom progress bar that uses a circular arc for the progress
 * and a triangle at the end of the arc to mark the progression.
 *
 * Supports an idle and a loading state.
 */
class PullableCircularProgressBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
        ScrollResetListener,
        Animator.AnimatorListener {

    private lateinit var arcPaint: Paint
    private lateinit var arrowPaint: Paint
    private val arrowPath: Path = Path()

    private var percentage: Float = 0.0f
    private var state: Long = 0

    private var currentAnimator: AnimatorSet? = null

    private var arrowWidth: Float = 0f
    private var arrowHeight: Float = 0f

    private var inset: Int = 0
    private var arcBounds: RectF? = null

    init {
        initPaints()
    }

    /**
     * The progress animation to loop while loading
     *
     * @param listener Optional listener added to the animator
     * @return The loading animator
     */
    private fun createLoadingAnimation(listener: Animator.AnimatorListener?, interpolator: Interpolator): AnimatorSet {
        // "rotation" is bound by name and uses the View setter; the percentage is bound through
        // PERCENTAGE, which calls setPercentage.
        val rotate = ObjectAnimator.ofFloat(this, "rotation", 0f, 270f, 360f)
        rotate.duration = 700
        // Both animators run 700 ms together, so the arc shrinks to 10% and grows back while
        // turning a full circle.
        val percentage = ObjectAnimator.ofFloat(this, PERCENTAGE, 1.0f, 0.1f, 1.0f)
        percentage.duration = 700
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = interpolator
        animatorSet.playTogether(percentage, rotate)
        listener?.let { animatorSet.addListener(listener) }
        return animatorSet
    }

    /**
     * The animation that winds the progress down once loading is over
     *
     * @return The reset animator
     */
    private fun createResetAnimation(): AnimatorSet {
        val rotate = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
        rotate.duration = 500
        val percentage = ObjectAnimator.ofFloat(this, PERCENTAGE, 1.0f, 0.0f)
        percentage.duration = 500
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.playTogether(percentage, rotate)
        return animatorSet
    }

    @SuppressLint("PrivateResource")
    private fun resolveThemeColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.pullProgressColor, value, true)
        // The raw data of the resolved attribute is used as the color int.
        return value.data
    }

    /**
     * Initializes internal variables & paint object
     */
    private fun initPaints() {
        // ViewGroups skip onDraw by default; this turns drawing back on.
        setWillNotDraw(false)

        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        arcPaint.color = resolveThemeColor(context)

        val strokeWidth = resources.getDimensionPixelOffset(R.dimen.pull_progress_stroke_width)
        // Inset the progress bar bounds by twice the stroke width
        inset = strokeWidth * 2
        arcPaint.strokeWidth = strokeWidth.toFloat()
        arcPaint.style = Paint.Style.STROKE

        arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        arrowPaint.color = resolveThemeColor(context)
        arrowPaint.style = Paint.Style.FILL

        setStateView(STATE_IDLE.toLong())

        // Define arrow bounds to be 2x the width of the arc stroke, and
        // its height 2/3rds of that width.
        arrowWidth = inset.toFloat()
        // Example: a 4 px stroke gives inset 8, arrowWidth 8 and arrowHeight about 5.3.
        arrowHeight = (2f / 3f) * inset
    }

    private fun isAnimating(): Boolean {
        return currentAnimator != null && currentAnimator!!.isRunning
    }

    /**
     * Starts the loading animation from the initial rotation
     */
    private fun startLoading() {
        // Each loading start begins from zero rotation.
        rotation = 0f
        currentAnimator = createLoadingAnimation(this, AccelerateInterpolator())
        currentAnimator!!.start()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Stop listening to a cancelled animation
     *
     * @param animation The current animator
     */
    override fun onAnimationCancel(animation: Animator) {
        // Listeners are cleared so this view no longer reacts to the cancelled set.
        animation.removeAllListeners()
    }

    /**
     * Sets a new animation based on the current state when the previous one ends
     */
    override fun onAnimationEnd(animation: Animator) {
        // Listeners are dropped so the finished set cannot fire this again; the loop continues
        // only through the new set.
        animation.removeAllListeners()
        currentAnimator = if (state == STATE_LOADING.toLong()) {
            // Later cycles use accelerate-decelerate; only the first cycle, from startLoading,
            // uses the accelerating curve.
            createLoadingAnimation(this, AccelerateDecelerateInterpolator())
        } else {
            // The reset set gets no listener, so the chain stops after it.
            createResetAnimation()
        }
        currentAnimator!!.start()
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (percentage > 0f) {
            // The arc sweeps clockwise from the 3 o'clock position and 270 degrees is full
            // progress, so 0.5 draws 135 degrees.
            val angle = 270F * percentage
            // arcBounds is set in onSizeChanged, and drawing any progress depends on that having
            // run.
            canvas.drawArc(arcBounds!!, 0f, angle, false, arcPaint)
            canvas.save()
            val width = arcBounds!!.width()
            val height = arcBounds!!.height()
            canvas.translate(inset.toFloat(), inset.toFloat())
            val angleRad = Math.toRadians(angle.toDouble())
            // This moves to the arc's end on the ellipse inside arcBounds: the centre plus half
            // the width times cos and half the height times sin.
            canvas.translate((width / 2 * (1 + Math.cos(angleRad))).toFloat(),
                    (height / 2 * (1 + Math.sin(angleRad))).toFloat())

            val arrowScale = ViewUtils.progressBetween(percentage, 0.2f, 0.6f)
            // This steps back half the scaled arrow width along the radius, so the arrow base is
            // centred on the stroke.
            canvas.translate(
                    (-(arrowWidth / 2 * Math.cos(angleRad) * arrowScale)).toFloat(),
                    (-(arrowWidth / 2 * Math.sin(angleRad) * arrowScale)).toFloat())

            updateArrowPath(arrowScale)
            canvas.save()
            // After the rotation the arrow base lies along the radius and its tip points in the
            // sweep direction.
            canvas.rotate(angle)
            canvas.drawPath(arrowPath, arrowPaint)
            canvas.restore()
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        arcBounds = RectF(inset.toFloat(),
                inset.toFloat(),
                (w - inset).toFloat(),
                (h - inset).toFloat())
    }

    /**
     * Rebuild the path for the arrow based on the progress percentage
     *
     * @param percentage Progress percentage
     */
    private fun updateArrowPath(percentage: Float) {
        arrowPath.reset()
        arrowPath.moveTo(0f, 0f)
        arrowPath.lineTo(arrowWidth * percentage, 0f)
        // Every point scales with the factor, so at 0 the triangle collapses to the origin.
        arrowPath.lineTo(arrowWidth / 2 * percentage, arrowHeight * percentage)
        arrowPath.lineTo(0f, 0f)
        arrowPath.close()
    }

    /**
     * Set the progress percentage and invalidate the current view
     *
     * @param percentage Progress percentage
     */
    private fun setPercentage(percentage: Float) {
        this.percentage = percentage
        invalidate()
    }

    /**
     * Set the state and start the loading animation if needed
     *
     * @param stateId The id of the new state
     */
    private fun setStateView(stateId: Long) {
        state = stateId
        // Switching to idle does not cancel a running loop. The loop ends after its current cycle
        // by playing the reset animation.
        if (state == STATE_IDLE.toLong()) {
            // Do nothing
        } else if (state == STATE_LOADING.toLong()) {
            // A running loading animator is left alone, so repeated loading calls do not restart
            // the loop. A running reset animator has no listener and is replaced by loading.
            if (!isAnimating()) {
                startLoading()
            } else if (currentAnimator!!.listeners.isNullOrEmpty()) {
                currentAnimator!!.cancel()
                startLoading()
            }
        }
        invalidate()
    }

    /**
     * Update the progress percentage while idle
     *
     * @param percentage New progress percentage
     */
    override fun onScrollReset(percentage: Float) {
        // Pull progress only shows while idle; during loading the animators own the percentage.
        if (state == STATE_IDLE.toLong()) {
            setPercentage(percentage)
        } else if (state == STATE_LOADING.toLong()) {
            // Do nothing
        }
    }

    /**
     * Setter for the refreshing state of the list
     * Will start the loading animation if true or stop it if false
     *
     * @param refreshing The new refreshing state
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            setStateView(STATE_LOADING.toLong())
        } else {
            setStateView(STATE_IDLE.toLong())
        }
    }

    companion object {
        const val STATE_IDLE = 0x1
        const val STATE_LOADING = 0x2

        private val PERCENTAGE = object : Property<PullableCircularProgressBar, Float>(Float::class.java, "percentage") {
            override fun get(view: PullableCircularProgressBar): Float = view.percentage
            override fun set(view: PullableCircularProgressBar, value: Float) {
                view.setPercentage(value)
            }
        }
    }
}
