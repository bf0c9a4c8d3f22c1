/*
 * Draws a progress gauge as the lower part of a large circle fitted to the view's width and
 * height, with an animated Lottie dot sitting on the arc at the current progress. Each setter
 * stores its value, updates the paints where needed and invalidates. onDraw then works out all the
 * geometry again from width, height and strokeWidth on every pass. The dot view is created once on
 * attach, after the optional LottieHelper is fetched from the context, and onDraw repositions it
 * on each draw.
 */
package au.com.valrevan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.lottie.model.LottieHelper
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin

open class ArcProgressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var lottieHelper: LottieHelper? = null
    private var lottieView: LottieAnimationView? = null
    open val shouldShowAnimation: Boolean = true
    internal val ringPaint: Paint = Paint()
    // The base ring is drawn with a copy of the ring paint in the base color
    private val basePaint: Paint by lazy { Paint(ringPaint).apply { color = progressBaseColor } }

    /**
     * Read as a percentage: onDraw maps 0 to startAngle and 100 to endAngle, and nothing clamps
     * values outside that range.
     */
    var progress: Float = 0.0f
        set(value) {
            field = value
            invalidate()
        }
    var progressBaseColor: Int = Color.WHITE
        set(value) {
            field = value
            // Reading basePaint here creates its lazy copy of ringPaint if it does not exist yet.
            basePaint.color = field
            invalidate()
        }
    var progressRingColor: Int = Color.BLUE
        set(value) {
            field = value
            ringPaint.color = field
            invalidate()
        }
    /**
     * Read from a dimension resource at construction. init applies the same value to ringPaint,
     * and basePaint gets it by copying ringPaint.
     */
    var strokeWidth: Float = resources.getDimension(R.dimen.arc_view_stroke_width)
        set(value) {
            field = value
            basePaint.strokeWidth = field
            ringPaint.strokeWidth = field
            invalidate()
        }
    /**
     * These colors feed the SweepGradient that updateShader builds on every draw, so a change only
     * needs the invalidate.
     */
    var shaderColors: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.arc_progress_gradient_start),
        ContextCompat.getColor(context, R.color.arc_progress_gradient_end),
        ContextCompat.getColor(context, R.color.arc_progress_gradient_end)
    )
        set(value) {
            field = value
            invalidate()
        }
    var dotSize: Float = resources.getDimension(R.dimen.arc_view_dot_size)
        set(value) {
            field = value
            invalidate()
        }
    var progressChangeListener: ProgressChangeListener?
        get() = null
        set(value) {}

    init {
        ringPaint.isAntiAlias = true
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = resources.getDimension(R.dimen.arc_view_stroke_width)
        ringPaint.strokeCap = Paint.Cap.ROUND
        ringPaint.strokeJoin = Paint.Join.ROUND
        ringPaint.color = progressRingColor
        // A ViewGroup skips onDraw by default, and this turns drawing back on so the arcs are
        // painted.
        setWillNotDraw(false)
        // The dot is centred on the arc, so children and padding are not clipped where the dot
        // reaches past the edge.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Radius of the circle whose chord of width w has a rise of h above it (h/2 + w²/(8h)), grown
     * by two stroke widths. Example: width 400, height 110 and stroke 10 give h = 100 and 50 +
     * 160000/800 = 250, plus 20 for 270.
     */
    private val arcRadius: Float
        get() = ((progressArcHeight / 2f) + (progressArcWidth * progressArcWidth / (8 * progressArcHeight))) + ((strokeWidth * 2))
    private val arcSize: Float
        get() = arcRadius * 2
    /**
     * width / 2 is integer division before the float subtraction. With the example, 200 - 270 =
     * -70, so the circle's box starts left of the view.
     */
    private val arcViewStartX: Float
        get() = width / 2 - arcRadius
    /**
     * Puts the circle's lowest point at progressArcHeight. In the example this is 100 - 540 =
     * -440, which puts the centre y at -170.
     */
    private val arcViewStartY: Float
        get() = progressArcHeight - 2 * arcRadius
    private val endAngle: Float
        get() = startAngle + totalAngle
    private val progressArcHeight: Float
        get() = height - strokeWidth
    private val progressArcWidth: Int
        get() = width
    /**
     * Angle where the circle crosses the view's side, less the half-stroke angle so the round cap
     * stays inside. Example: acos(200/270) ≈ 42.2° minus asin(5/270) ≈ 1.1° gives about 41.1°.
     * totalAngle is then ≈ 97.8°, and the arc runs clockwise from lower right through 90° to about
     * 138.9°.
     */
    private val startAngle: Float
        get() = Math.toDegrees(
            (acos(progressArcWidth / 2 / arcRadius) - asin(strokeWidth / 2 / arcRadius)).toDouble()
        ).toFloat()
    private val totalAngle: Float
        get() = 180f - startAngle * 2

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in layout preview. The helper is fetched first because createLottieView uses it
        // to recolor the animation.
        if (!isInEditMode) {
            (context as? LottieHelperProvider)?.let { context ->
                lottieHelper = context.getLottieHelper()
            }
            // Keeps a single dot child across detach and reattach.
            if (lottieView == null) {
                lottieView = createLottieView(context)
            }
            invalidate()
        }
    }

    private fun createLottieView(context: Context): LottieAnimationView {
        val lottieView = LottieAnimationView(context)
        // With no provider on the context the helper is null and the animation keeps its own
        // colors.
        lottieHelper?.updateColors(lottieView, R.raw.arc_progress_dot_colors)
        lottieView.setAnimation(R.raw.arc_progress_dot)
        lottieView.visibility = View.VISIBLE
        // The dot's size is fixed here, so a later dotSize change alters only the centring offset
        // in onDraw.
        lottieView.layoutParams = FrameLayout.LayoutParams(dotSize.toInt(), dotSize.toInt())
        lottieView.loop(true)
        addView(lottieView)
        if (shouldShowAnimation) {
            lottieView.playAnimation()
        }
        return lottieView
    }

    /**
     * Point on the circle at the given degrees, using Android arc angles: 0 at three o'clock and
     * growing clockwise because y points down.
     */
    private fun getArcPointX(angle: Float) =
        (arcViewStartX + arcRadius) + (arcRadius * cos(Math.toRadians(angle.toDouble())).toFloat())

    private fun getArcPointY(angle: Float) =
        (arcViewStartY + arcRadius) + (arcRadius * sin(Math.toRadians(angle.toDouble())).toFloat())

    private fun updateShader(colors: IntArray, progressAngle: Float) {
        ringPaint.shader = SweepGradient(
            (arcViewStartX + arcRadius),
            (arcViewStartY + arcRadius),
            colors,
            floatArrayOf(progressAngle / 360, endAngle / 360, 0F)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val arcViewRect =
            RectF(arcViewStartX, arcViewStartY, (arcViewStartX + arcSize), (arcViewStartY + arcSize))

        // A full circle in the base color, of which only the lower part falls inside the view.
        canvas.drawArc(arcViewRect, 0F, 360F, false, basePaint)

        // Example: progress 50 with the numbers above gives 41.1 + 48.9 = 90°, the bottom point
        // (200, 100).
        val progressAngle = startAngle + progress / 100 * totalAngle
        updateShader(shaderColors, progressAngle)
        lottieView?.let {
            it.y = getArcPointY(progressAngle) - dotSize / 2
            it.x = getArcPointX(progressAngle) - dotSize / 2
        }
        // ringPaint covers the rest of the sweep, from the progress point to endAngle, which is
        // (100 - progress)% of totalAngle. At 100 the sweep is 0.
        canvas.drawArc(arcViewRect, progressAngle, totalAngle * (100 - progress) / 100, false, ringPaint)
    }

    companion object

    interface ProgressChangeListener

    interface LottieHelperProvider {
        fun getLottieHelper(): LottieHelper
    }

}
