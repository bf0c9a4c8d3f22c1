/*
 * Draws a horizontal step tracker: a line through evenly spaced dots, with the dots before the
 * current step in the active color, the dots after it in the inactive color, and the current step
 * shown as a pulsing circle with an optional tinted icon. Step values come from XML attributes or
 * the two public properties. Each change recomputes the dot positions in updateLayout and redraws.
 * Real positions depend on the view size, so they are only filled in once onSizeChanged runs;
 * until then every position is zero. A looping AnimatorSet built in init drives the pulse; it is
 * cancelled on detach and started again on attach.
 */
package au.com.valrevan.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.compose.ui.util.lerp
import androidx.core.content.res.ResourcesCompat
import androidx.core.math.MathUtils
import au.com.valrevan.R

class MacProgressTracker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0
) : View(context, attrs, defStyle, defRes) {

    companion object

    /**
     * The stored value is not clamped, but reads are clamped to 1..totalSteps, so setting 0 or 99
     * on a 5-step tracker reads back as 1 or 5. The setter lays the view out again because the
     * current step's x position is cached in currentStepX.
     */
    var step: Int = 1
        set(value) {
            field = value
            updateLayout()
            invalidate()
        }
        get() {
            return MathUtils.clamp(field, 1, totalSteps)
        }

    /**
     * Zero-based index into positions, in the range 0..totalSteps-1.
     */
    val stepIndex get() = step - 1

    /**
     * A new count resizes positions through updateLayout, but only once the list exists; the
     * assignment made in init happens before that, so it skips layout.
     */
    var totalSteps: Int = 5
        set(value) {
            field = value
            updateLayout()
            invalidate()
        }

    private val activeColor =
        ResourcesCompat.getColor(resources, R.color.progress_tracker_active, context.theme)
    private val inactiveColor =
        ResourcesCompat.getColor(resources, R.color.progress_tracker_inactive, context.theme)
    private val iconSize = resources.getDimensionPixelSize(R.dimen.progress_tracker_icon_size)
    private var icon: Bitmap? = null
    private val activePaint = Paint()
    private val iconPaint = Paint()
    private val pulsePaint = Paint().apply {
        this.color = activeColor
        this.strokeWidth = 0f
    }
    private val activeLinePaint = Paint().apply {
        this.color = activeColor
        this.strokeWidth = resources.getDimension(R.dimen.progress_tracker_active_line_width)
    }
    private val inactiveLinePaint = Paint().apply {
        this.color = inactiveColor
        this.strokeWidth = resources.getDimension(R.dimen.progress_tracker_inactive_line_width)
    }
    private val dotRadius = resources.getDimension(R.dimen.progress_tracker_dot_size) / 2
    private val stepRadius = resources.getDimension(R.dimen.progress_tracker_step_size) / 2
    /**
     * Half the pulse size. It serves as the side inset and as the largest pulse radius, so a fully
     * grown pulse around the first or last dot stays inside the view.
     */
    private val horizontalPadding = resources.getDimension(R.dimen.progress_tracker_pulse_size) / 2
    private val minDotSpacing = resources.getDimensionPixelSize(R.dimen.progress_tracker_dot_spacing)
    /**
     * Holds one x coordinate per step. It is rebuilt when the step count changes and filled in by
     * updateLayout.
     */
    private lateinit var positions: MutableList<Float>
    private var startX = horizontalPadding
    private var trackEnd = 0f
    private var currentStepX = 0f
    private var centerY = 0f
    private var pulseAlpha: Float = 0f
    private var pulseScale: Float = 0f
    private var pulseAnimator: AnimatorSet? = null

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MacProgressTracker, defStyle, defRes)
        totalSteps = a.getInteger(R.styleable.MacProgressTracker_totalSteps, 5)
        step = a.getInteger(R.styleable.MacProgressTracker_step, 1)
        setIcon(a.getDrawable(R.styleable.MacProgressTracker_icon))
        a.recycle()
        // The list is created only after the attributes are applied, so the setters above ran
        // without laying out; onSizeChanged later fills in the real coordinates.
        initPositions()
        startAnimations()
    }

    private fun initPositions() {
        // An existing list whose size already matches is kept, so a plain resize reuses it.
        if (!::positions.isInitialized || positions.size != totalSteps) {
            positions = mutableListOf<Float>().apply {
                repeat(totalSteps) {
                    add(0f)
                }
            }
        }
    }

    private fun updateLayout() {
        if (::positions.isInitialized) {
            centerY = height.toFloat() / 2
            initPositions()
            val dots = positions
            startX = horizontalPadding
            trackEnd = width - horizontalPadding
            // The dots are spread across the padded width unless that would make the gaps wider
            // than minDotSpacing. For example, width 1000, padding 20 and 5 dots give 960/4 = 240;
            // with minDotSpacing 100 the row narrows to 400 wide, with startX 300 and trackEnd
            // 700, and the dots land at 300, 400, 500, 600 and 700.
            if ((width - (horizontalPadding * 2)) / (dots.size - 1) > minDotSpacing) {
                // spacing would exceed the limit, so center the dots and space them by the limit instead
                val totalWidth = minDotSpacing * (dots.size - 1)
                startX = (width - totalWidth) / 2f
                trackEnd = width - startX
            }
            (0 until dots.size).forEach { i ->
                dots[i] = lerp(startX, trackEnd, i.toFloat() / (dots.size - 1))
            }
            // Cached so that onDraw can stop both track lines at the edge of the current step
            // circle.
            currentStepX = dots[stepIndex]
        }
    }

    /**
     * The alpha animator fades from 0.3 to 0 while the scale animator grows from 0.2 to 1 with
     * deceleration. Both repeat forever and share the 2000 ms duration set on the AnimatorSet, so
     * the ring expands and fades within one cycle. Every update invalidates the view.
     */
    private fun startAnimations() {
        ValueAnimator.ofFloat(0.3f, 0f).apply {
            this.repeatCount = ValueAnimator.INFINITE
            this.addUpdateListener {
                pulseAlpha = it.animatedValue as Float
                invalidate()
            }
        }.also { alphaPulse ->
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                this.repeatCount = ValueAnimator.INFINITE
                this.addUpdateListener {
                    pulseScale = it.animatedValue as Float
                    invalidate()
                }
                this.interpolator = DecelerateInterpolator()
            }.also {
                AnimatorSet().apply {
                    this.playTogether(alphaPulse, it)
                    this.duration = 2000
                }.also { pulseAnimator = it }.start()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The active line runs from the first dot to the left edge of the current step circle, so
        // it is skipped on step 1. The inactive line mirrors it on the right and is skipped on the
        // last step.
        if(step > 1) {
            canvas.drawLine(startX, centerY, currentStepX - stepRadius, centerY, activeLinePaint)
        }
        if (step < totalSteps) {
            canvas.drawLine(
                currentStepX + stepRadius,
                centerY,
                trackEnd,
                centerY,
                inactiveLinePaint
            )
        }
        // activePaint is shared by the completed and the pending dots, so its color is switched
        // before each loop.
        activePaint.color = activeColor
        (0 until stepIndex).forEach { index ->
            canvas.drawCircle(positions[index], centerY, dotRadius, activePaint)
        }
        // pulsePaint is used twice. It first draws the animated ring, with the animated alpha and
        // a radius of horizontalPadding times the animated scale. It then draws the step circle
        // under the icon at a fixed 30% alpha (76).
        pulsePaint.alpha = (pulseAlpha * 255).toInt()
        canvas.drawCircle(
            positions[stepIndex],
            centerY,
            horizontalPadding * pulseScale,
            pulsePaint
        )
        pulsePaint.alpha = (255f * .3f).toInt()
        canvas.drawCircle(positions[stepIndex], centerY, stepRadius, pulsePaint)
        // The icon bitmap is centered on the current dot.
        icon?.also { bmp ->
            canvas.drawBitmap(
                bmp,
                positions[stepIndex] - bmp.width / 2,
                centerY - bmp.height / 2,
                iconPaint
            )
        }
        activePaint.color = inactiveColor
        (stepIndex + 1 until positions.size).forEach { index ->
            canvas.drawCircle(positions[index], centerY, dotRadius, activePaint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pulse is restarted only if it is not already running, because init starts it before
        // the view is attached.
        pulseAnimator?.takeIf { !it.isStarted }?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the infinite animators from invalidating a view that is no longer
        // attached.
        pulseAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLayout()
    }

    /**
     * The drawable is rasterised once into an iconSize square bitmap tinted with the active color,
     * so onDraw only has to copy it. Passing null removes the icon.
     */
    fun setIcon(drawable: Drawable?) {
        if (drawable == null) {
            this.icon = null
        } else {
            icon = Bitmap.createBitmap(
                iconSize, iconSize,
                Bitmap.Config.ARGB_8888
            ).also { bmp ->
                Canvas(bmp).also { iconCanvas ->
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    drawable.setTint(activeColor)
                    drawable.draw(iconCanvas)
                }
            }
        }
        invalidate()
    }

    fun setIcon(@DrawableRes resId: Int) {
        setIcon(ResourcesCompat.getDrawable(resources, resId, getContext().theme))
    }
}
