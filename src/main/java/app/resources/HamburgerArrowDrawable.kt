/*
 * Draws a three-stroke icon, a middle bar with two half-bars at its centre, that animates between
 * a cross and an arrow over 350 ms. setState stores the target and the start time, and draw turns
 * the elapsed time into one progress value through currentProgress. From that value, drawIcon
 * derives a whole-icon rotation, a sideways shift and a tilt of the two half-bars. draw keeps
 * invalidating itself until currentProgress clears the animating flag.
 */
package app.resources

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator

/** @param color The tint applied to this drawable.
 */
class HamburgerArrowDrawable(strokeWidth: Int, color: Int, private val barSize: Int) : Drawable() {

    enum class ArrowState {
        CLOSE_CROSS, ARROW
    }

    companion object {
        private val INITIAL_ROTATION = 0
        private val ANGLE = 45
        /**
         * MAX_ANGLE is 135 degrees, the icon rotation per unit of progress.
         */
        private val MAX_ANGLE = 3f * ANGLE
        private val SIZE_RATIO = 0.75f
        private val DURATION = 350
    }

    // Paint instance for arrow icon (init in constructor)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Rotation applied to all canvas draw operations
    private var rotationDegrees = INITIAL_ROTATION
    private var state = ArrowState.CLOSE_CROSS

    // animation duration in milis
    private val duration = DURATION

    // animation start time in milis
    private var startTime: Long = 0

    private val interpolator = AccelerateDecelerateInterpolator()

    // animatable
    private var animating = false

    init {
        paint.color = color
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth.toFloat()
        paint.strokeCap = Paint.Cap.SQUARE
    }

    /**
     * Draws a horizontal line of length size centred on x, y.
     */
    private fun drawMiddleBar(canvas: Canvas, size: Int, x: Int, y: Int) {
        val barHalfSize = size shr 1
        canvas.drawLine((x - barHalfSize).toFloat(), y.toFloat(), (x + barHalfSize).toFloat(), y.toFloat(), this.paint)
    }

    /**
     * The result rises linearly to angle as input goes from 0 to 1 and falls back to 0 as input
     * goes from 1 to 2, so the two animation directions mirror each other.
     */
    private fun interpolateAngle(input: Float, angle: Int): Float {
        val interpolatedAngle: Float

        if (input <= 1.0f) {
            interpolatedAngle = angle * input
        } else {
            interpolatedAngle = angle * (2 - input)
        }

        return interpolatedAngle
    }

    /**
     * Same rise-and-fall shape as interpolateAngle: with value 20, inputs 0.5 and 1.5 both give
     * 10.
     */
    private fun interpolateOffset(value: Float, interpolatedValue: Float): Float {
        val offset: Float

        if (interpolatedValue <= 1.0f) {
            offset = value * interpolatedValue
        } else {
            offset = value * (2.0f - interpolatedValue)
        }

        return offset
    }

    /**
     * Each half-bar is first turned 90 degrees so it stands perpendicular to the middle bar. It is
     * then tilted by up to 45 degrees, one half each way, and shifted right by up to half a bar.
     * At progress 0 or 2, both the tilt and the shift are zero.
     */
    private fun drawArrowHeads(canvas: Canvas, size: Int, x: Int, y: Int, interpolatedValue: Float) {
        val barHalfSize = size shr 1
        val helpMovementOffest = interpolateOffset(barHalfSize * 1.0f, interpolatedValue)

        canvas.save()
        canvas.translate(helpMovementOffest, 0.0f)
        canvas.save()
        var helpRotation = interpolateAngle(interpolatedValue, -ANGLE)

        var fx = x.toFloat()
        var fy = y.toFloat()
        canvas.rotate(helpRotation, fx, fy)
        canvas.save()
        canvas.rotate(90.0f, fx, fy)
        canvas.drawLine((x - barHalfSize).toFloat(), fy, fx, fy, paint)
        canvas.restore()
        canvas.restore()
        canvas.save()
        helpRotation = interpolateAngle(interpolatedValue, ANGLE)
        fx = x.toFloat()
        fy = y.toFloat()

        canvas.rotate(helpRotation, fx, fy)
        canvas.save()
        canvas.rotate(90.0f, fx, fy)
        canvas.drawLine(fx, fy, (x + barHalfSize).toFloat(), fy, paint)
        canvas.restore()
        canvas.restore()
        canvas.restore()
    }

    private fun drawIcon(canvas: Canvas, interpolatedValue: Float, size: Int, x: Int, y: Int) {
        canvas.save()


        // The icon rotation is 45 - 135 * progress: 45 at 0, -90 at 1 and -225 at 2.
        canvas.rotate(-(progressToAngle(interpolatedValue) - ANGLE), x.toFloat(), y.toFloat())
        this.drawMiddleBar(canvas, size, x, y)
        this.drawArrowHeads(canvas, size, x, y, interpolatedValue)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        // These are the width and height left after a barSize margin on each side. With a 100 px
        // canvas and barSize 10, the icon centre is 40 after the translate (50 in canvas terms)
        // and svgSize is 60.
        val centerX = canvas.width - this.barSize * 2
        val centerY = canvas.height - this.barSize * 2

        val interpolatedValue = currentProgress(System.currentTimeMillis())

        val iconeWidth = centerX shr 1
        val iconeHeight = centerY shr 1
        canvas.save()
        canvas.translate(this.barSize.toFloat(), this.barSize.toFloat())
        val svgSize = (centerX.toFloat() * SIZE_RATIO).toInt()
        canvas.rotate(this.rotationDegrees.toFloat(), iconeWidth.toFloat(), iconeHeight.toFloat())
        this.drawIcon(canvas, interpolatedValue, svgSize, iconeWidth, iconeHeight)
        canvas.restore()

        if (animating) {
            this.invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    fun progressToAngle(progress: Float): Float {
        return MAX_ANGLE * progress
    }

    /**
     * Adds a fixed rotation about the icon centre on top of the animated one.
     */
    fun setRotationDegrees(degrees: Int) {
        this.rotationDegrees = degrees
        this.invalidateSelf()
    }

    private fun resetStartTime() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Returns true only when the state changes; with animate false the next draw jumps straight to
     * the end pose.
     */
    fun setState(newState: ArrowState, animate: Boolean): Boolean {
        if (state != newState) {
            state = newState
            resetStartTime()
            animating = animate

            this.invalidateSelf()

            return true
        }

        return false
    }

    fun animateToArrow() {
        setState(ArrowState.ARROW, true)
    }

    fun animateToCross() {
        setState(ArrowState.CLOSE_CROSS, true)
    }

    fun currentProgress(currentTime: Long): Float {
        // While animating, ARROW runs from 0 to 1 and CLOSE_CROSS from 1 to 2. At rest ARROW is 1
        // and CLOSE_CROSS is 0, where the tilt and shift are zero as they are at 2.
        val percentComplete = ((currentTime - startTime).toDouble() / duration).toFloat()
        var fraction: Float

        if (!animating || percentComplete > 1.0f) {
            animating = false
            fraction = if (state === ArrowState.ARROW) 1f else 0f
        } else {
            fraction = interpolator.getInterpolation(percentComplete)

            if (state === ArrowState.CLOSE_CROSS) {
                fraction = 1.0f + fraction
            }
        }

        return fraction
    }
}
