package au.com.valrevan.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import au.com.afg.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Circular progress chart, drawn as a gradient arc or as dots.
 */
class ArcChartView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    enum class ChartStyle {
        STROKE, DOTS
    }

    /**
     * Paint of the progress ring, with rounded caps and joins.
     */
    private val ringPaint: Paint = Paint()

    /**
     * Copies ringPaint on first use, taking its anti-aliasing, stroke and caps from init. Later
     * ringPaint changes are not mirrored, which is why the strokeWidth setter updates both.
     */
    private val basePaint: Paint by lazy {
        val paint = Paint(ringPaint)
        paint.color = progressBaseColor
        paint
    }

    /**
     * Same copy with FILL style, so each dot is a solid circle.
     */
    private val dotPaint: Paint by lazy {
        val paint = Paint(ringPaint)
        paint.style = Paint.Style.FILL
        paint
    }

    /**
     * The length of the `Paint.Style.STROKE` for the ring paint in pixels.
     */
    var strokeWidth: Float = resources.getDimension(R.dimen.arc_chart_stroke_width)
        set(value) {
            field = value
            basePaint.strokeWidth = value
            ringPaint.strokeWidth = value
            invalidate()
        }

    /**
     * The color to repeat for the shader colors `IntArray`.
     */
    var progressRingColor: Int = -0xff0100
        set(value) {
            // Replaces only the default two-color gradient of the old color. A custom gradient set
            // through shaderColors is kept.
            if (shaderColors.first() == field && shaderColors.last() == field) {
                shaderColors = IntArray(2) { value }
            }
            field = value
            ringPaint.color = value
            invalidate()
        }

    /**
     * The colors of the gradient, default is the [progressRingColor].
     */
    var shaderColors = IntArray(2) { progressRingColor }
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The color for the secondary circle that is shown below the ring path.
     */
    var progressBaseColor: Int = 0
        set(value) {
            field = value
            basePaint.color = value
            invalidate()
        }

    /**
     * Determines how the chart is drawn.
     */
    var style: ChartStyle = ChartStyle.STROKE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The amount of dots shown if the [style] is set to [ChartStyle.DOTS].
     */
    var maxDots: Short = 50
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The offset in degrees after which the progress will start, '0°' is on the right side.
     */
    var startAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The target progress to animate to after [animateProgress].
     */
    var animationTargetProgress: Float = 100f

    /**
     * The current progress in percent, 100 covers the full circle.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            // Draw again
            invalidate()
        }

    companion object {

        /**
         * Amount by which the radius of a dot is smaller than half the stroke width.
         */
        private const val CIRCLE_DOT_RADIUS_STROKE_OFFSET = 1
    }

    init {
        ringPaint.isAntiAlias = true
        ringPaint.style = Paint.Style.STROKE
        // Matches the default of strokeWidth, because that initializer does not run its setter.
        ringPaint.strokeWidth = resources.getDimension(R.dimen.arc_chart_stroke_width)
        ringPaint.strokeCap = Paint.Cap.ROUND
        ringPaint.strokeJoin = Paint.Join.ROUND
        ringPaint.color = progressRingColor
    }

    private val arcPadding: Float
        get() = strokeWidth / 2

    /**
     * Example: a 200x300 view with stroke 20 gives padding 10, arcSize 180 and arcRadius 90. Half
     * the stroke is inset so the ring is not clipped.
     */
    private val arcSize: Float
        get() = minOf(width, height) - arcPadding * 2

    private val arcRadius: Float
        get() = arcSize / 2

    private fun arcX(angle: Float): Float = width / 2 + arcRadius * cos(Math.toRadians(angle.toDouble())).toFloat()

    private fun arcY(angle: Float): Float = height / 2 + arcRadius * sin(Math.toRadians(angle.toDouble())).toFloat()

    private fun drawDot(canvas: Canvas, angle: Float) {
        canvas.drawCircle(
                arcX(angle),
                arcY(angle),
                arcPadding - CIRCLE_DOT_RADIUS_STROKE_OFFSET,
                dotPaint)
    }

    private fun drawDots(canvas: Canvas, startAngle: Float, angle: Float) {
        // Runs to maxDots inclusive. With 50 dots each step is 7.2°, so progress 50 (180°) draws
        // dots 0 to 25. With 0 dots, 360f / 0 is infinite and the angle is NaN, so nothing is
        // drawn.
        for (i in IntRange(0, maxDots.toInt())) {
            val dotAngle = 360f / maxDots * i
            if (dotAngle <= angle)
                drawDot(canvas, (dotAngle + startAngle) % 360f)
        }
    }

    private fun setGradient(colors: IntArray, angle: Float) {
        // The gradient runs from the start point to the point angle degrees later. MIRROR reflects
        // the colors beyond that point.
        ringPaint.shader = LinearGradient(
                arcX(this.startAngle), arcY(this.startAngle),
                arcX((this.startAngle + angle) % 360f), arcY((this.startAngle + angle) % 360f),
                colors, null, Shader.TileMode.MIRROR)
    }

    fun fadeIn(duration: Long) {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            setDuration(duration)
            start()
        }
    }

    fun animateProgress(duration: Long = 800) {
        // Drives the progress setter by name, so every frame invalidates; renaming progress breaks
        // this. It always restarts from 0.
        ObjectAnimator.ofFloat(this, "progress", 0f, animationTargetProgress).apply {
            interpolator = DecelerateInterpolator()
            setDuration(duration)
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rectF = RectF(
                width / 2 - arcRadius, height / 2 - arcRadius, width / 2 + arcRadius, height / 2 + arcRadius)
        // Example: progress 25 gives 90°.
        val angle = progress * 360 / 100
        // The full base circle is drawn first so the ring lies on top of it.
        canvas.drawArc(rectF, 0f, 360f, false, basePaint)
        // At 360° the start and end points coincide and the gradient has no length. The cap keeps
        // them apart.
        setGradient(
                shaderColors,
                // The gradient spans at most 270°
                if (angle <= 270f) angle else 270f)
        if (style == ChartStyle.DOTS) {
            dotPaint.color = ringPaint.color
            dotPaint.shader = ringPaint.shader
            drawDots(canvas, startAngle, angle)
        } else {
            // drawArc starts from 3 o'clock and sweeps clockwise, offset here by startAngle.
            canvas.drawArc(rectF, startAngle, angle, false, ringPaint)
        }
    }
}
