/*
 * A SeekBar that moves between a fixed number of evenly spaced seek points and draws its own
 * track: a rounded line with gaps cut around each point, a ring and a small cap dot at each point,
 * and the standard thumb on top. Progress runs from 0 to 1000, and seek point n maps to n * (1000
 * / maxSeekPoints). Platform change events go to changeDispatcher, which is registered once in
 * init; a listener passed to setOnSeekBarChangeListener is only stored as externalListener. The
 * companion object lets other classes reach the internal listener, the per-point progress step and
 * the animated move.
 */
package au.com.valrevan.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import au.com.valrevan.R

class OneUISeekBar(context: Context, attributeSet: AttributeSet) :
    AppCompatSeekBar(context, attributeSet) {
    interface OnSeekPointChangeListener: OnSeekBarChangeListener {
        fun onSeekPointChanged(seekBar: SeekBar, seekPoint: Int, fromUser: Boolean)
    }
    private val internalListener = OneUISeekBarInternalListener(
        this
    )
    private var externalListener: OnSeekBarChangeListener? = null
    private val changeDispatcher = OneUISeekBarChangeDispatcher(
        this
    )

    /**
     * Setting the count moves progress to the current point's mapped value immediately, without
     * animation.
     */
    var maxSeekPoints: Int = 1
        set(value) {
            field = value
            syncProgressToSeekPoint()
            invalidate()
        }

    var trackStrokeWidth: Float = resources.getDimensionPixelSize(R.dimen.seek_bar_track_stroke_width).toFloat()

        set(value) {
            field = value
            invalidate()
        }

    var seekPointCircleRadius: Float = resources.getDimensionPixelSize(R.dimen.seek_bar_seek_point_radius).toFloat()
        set(value) {
            field = value
            invalidate()
        }

    var seekPointCircleStrokeWidth: Float = trackStrokeWidth / 2
        set(value) {
            field = value
            invalidate()
        }

    private val progressPaint: Paint =
        Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.seek_bar_progress)
            strokeWidth = trackStrokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    private val trackPaint: Paint =
        Paint(progressPaint).apply {
            color = ContextCompat.getColor(context, R.color.seek_bar_track)
        }
    private val seekPointRingPaint: Paint =
        Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.seek_bar_progress)
            strokeWidth = seekPointCircleStrokeWidth
        }
    private val passedSeekPointRingPaint: Paint = Paint(seekPointRingPaint).apply {
        color = ContextCompat.getColor(context, R.color.seek_bar_track)
    }
    var onOneUISeekBarChangeListener: OnSeekBarChangeListener?
        get() = externalListener
        set(value) {
            externalListener = value
        }

    override fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnSeekBarChangeListener?) {
        externalListener = onSeekBarChangeListener
    }

    private val trackCapRadius: Float
        get() = trackStrokeWidth / 2
    /**
     * The track is inset by half the thumb width plus the cap radius, so the thumb centre and the
     * rounded end both stay inside the view. A 40 px thumb with an 8 px stroke starts the track at
     * 24.
     */
    private val trackStartX: Float
        get() = thumb.intrinsicWidth / 2 + trackCapRadius
    private val trackLength: Float
        get() = width - trackStartX * 2
    private val trackCenterY: Float
        get() = height.toFloat() / 2

    /**
     * This uses integer division, so counts that do not divide 1000 lose the remainder: 3 points
     * give a step of 333, and the last point maps to progress 999.
     */
    private val seekPointInterval: Int
        get() = max / maxSeekPoints
    /**
     * Float division is used here, so the drawn points are evenly spaced even when
     * seekPointInterval rounds down.
     */
    private fun getSeekPointX(index: Int): Float {
        val segmentLength = trackLength / maxSeekPoints
        return trackStartX + segmentLength * index

    }

    private fun getSeekPointY(): Float {
        return trackCenterY
    }

    var currentSeekPoint: Int = 0

        set(value) {
            // The same value returns early, with no event and no animation. Otherwise the
            // listener, if it implements OnSeekPointChangeListener, is notified with fromUser
            // false before the thumb animates. Progress itself changes only as the animation runs.
            if (value == field) return
            field = value
            val newProgress = value * seekPointInterval
            if (progress != newProgress) {
                (onOneUISeekBarChangeListener as? OnSeekPointChangeListener)?.onSeekPointChanged(this, field, false)
                smoothMoveToProgress(newProgress)
            }
            invalidate()
        }

    private fun syncProgressToSeekPoint() {
        val mappedProgress = currentSeekPoint * seekPointInterval
        if (progress != mappedProgress) {
            progress = mappedProgress
        }
    }

    private fun getDotClipsPath(): Path? {
        val path = Path()
        // Points run from 0 to maxSeekPoints inclusive, one more than the count, so both ends of
        // the track get a point.
        for (i in 0..maxSeekPoints) {
            path.addCircle(
                getSeekPointX(i),
                getSeekPointY(),
                seekPointCircleRadius,
                Path.Direction.CCW
            )
        }
        return path
    }

    private fun drawSeekPointCaps(canvas: Canvas) {
        for (i in 0..maxSeekPoints) {
            val x = getSeekPointX(i)
            val y = getSeekPointY()
            canvas.drawCircle(x, y, trackCapRadius, progressPaint)
        }
    }

    private fun drawSeekPoints(canvas: Canvas) {
        for (i in 0..maxSeekPoints) {
            val x = getSeekPointX(i)
            val y = getSeekPointY()
            // Computed from max rather than seekPointInterval, so the last point sits at 1000.
            // Points whose progress is below the current progress get seekPointRingPaint, and the
            // rest get the track-coloured paint.
            val seekPointProgress = max * i / maxSeekPoints
            canvas.drawCircle(
                x,
                y,
                seekPointCircleRadius,
                if (seekPointProgress < progress) seekPointRingPaint else passedSeekPointRingPaint
            )
        }
    }

    private fun clipOutDotPath(canvas: Canvas, dotClipsPath: Path) {
        // Both branches remove the dot circles from the clip: clipOutPath is used on newer API
        // levels and the DIFFERENCE op elsewhere.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            canvas.clipOutPath(dotClipsPath)
        } else {
            canvas.clipPath(dotClipsPath, Region.Op.DIFFERENCE)
        }
    }

    private fun drawTrack(canvas: Canvas, paint: Paint, progress: Int) {
        // The clip is limited to the save/restore pair, so only the line gets the gaps. The rings
        // drawn after restore sit in those gaps without clipping.
        canvas.save()
        val dotClipsPath = getDotClipsPath()
        if (dotClipsPath != null) {
            clipOutDotPath(canvas, dotClipsPath)
        }
        val count = trackStartX + trackLength
        // Progress maps linearly onto the track and is capped at its end. For example, trackLength
        // 800, start 30 and progress 250 of 1000 give 30 + 200 = 230.
        val progressOffset = trackStartX + trackLength * progress / max
        canvas.drawLine(
            trackStartX,
            trackCenterY,
            if (progressOffset > count) count else progressOffset,
            trackCenterY,
            paint
        )
        canvas.restore()
        drawSeekPoints(canvas)
    }

    init {

        val attr = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.OneUISeekBar, 0, 0
        )
        maxSeekPoints = attr.getInteger(R.styleable.OneUISeekBar_maxSeekPoints, 1)
        attr.recycle()
        // This is set after maxSeekPoints, so that setter computed with the default max.
        // currentSeekPoint is still 0 at that point, so progress maps to 0 either way.
        this.max = 1000  // with this, max up to 1000 seekPoints
        // The call goes through super to bypass the override, so the dispatcher stays the only
        // listener registered with the platform.
        super.setOnSeekBarChangeListener(changeDispatcher)
    }

    private fun smoothMoveToProgress(newProgress: Int, onEnd: () -> Unit = {}) {
        // Animates the progress property by name over 300 ms with deceleration. onEnd runs from
        // onAnimationEnd.
        val thumbPositionAnim = ObjectAnimator.ofInt(this, "progress", newProgress)
        thumbPositionAnim.duration = 300
        thumbPositionAnim.interpolator = DecelerateInterpolator()
        thumbPositionAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        thumbPositionAnim.start()
    }

    override fun onDraw(canvas: Canvas) {
        // The drawing order matters: the full track goes first, then the progress line over it,
        // then the cap dots over both, and finally the thumb from super.
        drawTrack(canvas, trackPaint, max)
        drawTrack(canvas, progressPaint, progress)
        drawSeekPointCaps(canvas)
        super.onDraw(canvas)
    }
    companion object {
        fun getSeekPointListener(seekBar: OneUISeekBar): OneUISeekBarInternalListener {
            return seekBar.internalListener
        }
        /**
         * Returns seekPointInterval, the progress step between neighbouring points.
         */
        fun getSeekPointCount(oneUISeekBar: OneUISeekBar): Int {
            return oneUISeekBar.seekPointInterval
        }
        fun animateToProgress(oneUISeekBar: OneUISeekBar, newProgress: Int, onEnd: () -> Unit) {
            oneUISeekBar.smoothMoveToProgress(newProgress, onEnd)
        }
    }

}
