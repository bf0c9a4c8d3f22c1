package au.com.valrevan.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min

/**
 * ImageView that supports pinch zoom, double tap zoom and drag constrained to image boundaries.
 */
class PinchImageView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr), GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Layout inflation calls this two-argument form. The primary constructor's defaults create no
     * JVM overloads on their own.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var viewWidth = 0f      // Width of the view in pixels.
    private var viewHeight = 0f     // Height of the view in pixels.

    /* The image size that fits the view by default of resolution 1x zoom.
     * and will be updated when view is resized (onMeasure called with a new size).
     */
    private var boundRight = 0f     // Resembles image->width
    private var boundBottom = 0f    // Resembles image->height

    private var lastWidth = 0f      // Last measured view width
    private var lastHeight = 0f     // Last measured view height
    private var dragAndZoomListener: OnDragAndZoomListener? = null
    private var lastTouchPoint = PointF()   // store x/y touch point for drag
    private var touchDownPoint = PointF()   // store x/y touch point for click detection
    // Scale factors for our image matrix operations.
    private var minZoom = 1.0f      // Restrict min zoom to the original scale.
    private var maxZoom = 3.0f      // Restrict max zoom to 3x original scale by default.
    private var currentZoom = 1.0f
    private lateinit var gestureDetector: GestureDetector
    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var matrix: Matrix
    private lateinit var matrixValues: FloatArray

    var onDragAndZoomListener: OnDragAndZoomListener?
        get() = dragAndZoomListener
        set(value) {
            dragAndZoomListener = value
        }

    /**
     * Scale gesture detector. Used to detect zooming.
     */
    private val scaleDetectorListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // Returning true accepts the scale gesture, so onScale is delivered.
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var scaleFactor = detector.scaleFactor
            val previousZoom = currentZoom

            // Clamp the zoom to the allowed range and adjust the scale factor accordingly.
            currentZoom *= scaleFactor
            // Recompute the factor so the matrix scale always equals currentZoom. From 2.5 with
            // factor 1.5 the zoom would be 3.75, so it is clamped to 3 and the factor becomes 3 /
            // 2.5 = 1.2.
            scaleFactor = when {
                currentZoom > maxZoom -> {
                    currentZoom = maxZoom
                    maxZoom / previousZoom
                }
                currentZoom < minZoom -> {
                    currentZoom = minZoom
                    minZoom / previousZoom
                }
                else -> scaleFactor
            }

            // If image fits within view on either axis, scale at center. Otherwise scale at focal point.
            if ((boundRight * currentZoom) <= viewWidth || (boundBottom * currentZoom) <= viewHeight) {
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2)
            } else {
                matrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            }
            applyBounds()
            return true
        }
    }

    companion object {
        private val TAG = PinchImageView::class.java.simpleName
        private fun onTouch(pinch: PinchImageView, view: View, event: MotionEvent): Boolean {
            // Both detectors see every event before the manual drag handling. The values they
            // return are ignored, and this listener always consumes the event.
            pinch.scaleDetector.onTouchEvent(event)
            pinch.gestureDetector.onTouchEvent(event)
            // Only the first pointer drives dragging and tap detection.
            val pointerIndex = event.findPointerIndex(event.getPointerId(0))
            val rawX = event.getX(pointerIndex)
            val rawY = event.getY(pointerIndex)
            val points = rawX to rawY
            val point = PointF(points.first, points.second)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pinch.lastTouchPoint.set(point)
                    pinch.touchDownPoint.set(point)
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = point.x - pinch.lastTouchPoint.x
                    val deltaY = point.y - pinch.lastTouchPoint.y
                    val constrainedDeltaX = pinch.constrainDelta(deltaX, pinch.viewWidth, pinch.boundRight * pinch.currentZoom)
                    val constrainedDeltaY = pinch.constrainDelta(deltaY, pinch.viewHeight, pinch.boundBottom * pinch.currentZoom)
                    pinch.matrix.postTranslate(constrainedDeltaX, constrainedDeltaY)
                    pinch.applyBounds()
                    pinch.lastTouchPoint.set(point.x, point.y)
                }
                MotionEvent.ACTION_UP -> {
                    // We have a tap if movement is minimal between up and down points.
                    if (abs(point.x - pinch.touchDownPoint.x) < 3 && abs(point.y - pinch.touchDownPoint.y) < 3) {
                        pinch.performClick()
                    }
                }
            }
            // Reassigning imageMatrix applies the matrix changes made by the detectors and the
            // drag before redrawing.
            pinch.imageMatrix = pinch.matrix
            pinch.invalidate()

            return true
        }

    }

    /**
     * Clickable is required for performClick on a tap; the MATRIX scale type is what makes the
     * view draw through imageMatrix instead of its own fitting.
     */
    init {
        super.setClickable(true)
        gestureDetector = GestureDetector(context, this)
        gestureDetector.setOnDoubleTapListener(this)
        scaleDetector = ScaleGestureDetector(context, scaleDetectorListener)
        matrix = Matrix()
        matrixValues = FloatArray(9)
        imageMatrix = matrix
        scaleType = ImageView.ScaleType.MATRIX
        setOnTouchListener { v, event -> onTouch(this, v, event) }
    }

    /**
     * currentZoom is not clamped here. A lower value only takes effect at the next scale or double
     * tap.
     */
    fun setMaxZoom(maxZoom: Float) {
        this.maxZoom = maxZoom
    }

    /**
     * Measures the view and, at default zoom, fits and centers the drawable inside it.
     * @param   widthMeasureSpec    Width measure spec from the parent.
     * @param   heightMeasureSpec   Height measure spec from the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Padding is removed, so all bounds are measured against the content area.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingStart.toFloat() - paddingEnd.toFloat()
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec) - paddingTop.toFloat() - paddingBottom.toFloat()

        // Skip when the view is square with the last measured height, or has no size yet.
        if (lastHeight == viewWidth && lastHeight == viewHeight || viewWidth == 0f || viewHeight == 0f) return
        // Remember the measured size.
        lastHeight = viewHeight
        lastWidth = viewWidth

        // At default zoom, fit the drawable to the view.
        if (currentZoom == 1.0f) {
            // Fit the drawable inside the view, preserving its aspect ratio, and center it.
            if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) return
            // Get drawable dimensions.
            val bitmapWidth = drawable.intrinsicWidth
            val bitmapHeight = drawable.intrinsicHeight
            Timber.tag(TAG).d("drawable Size: width: $bitmapWidth  height: $bitmapHeight")

            // Fitting drawable to view using the view size to drawable size ratio.
            // Determine which dimension is the constraint. Eg. a landscape to portrait view has its width as the constraint.
            val viewWidthRatio = viewWidth / bitmapWidth.toFloat()
            val viewHeightRatio = viewHeight / bitmapHeight.toFloat()
            val constraintRatio = min(viewWidthRatio, viewHeightRatio)

            // Scale our drawable matrix to fit view so that it maintains zoom 1x.
            matrix.setScale(constraintRatio, constraintRatio)

            // Calculate amount of white space available after scaling image to view.
            val redundantYSpace = viewHeight - (constraintRatio * bitmapHeight)
            val redundantXSpace = viewWidth - (constraintRatio * bitmapWidth)

            // Center the image by translating half the white space for a given x/y.
            matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2)

            // Size of the fitted image at 1x zoom.
            boundRight = viewWidth - redundantXSpace
            boundBottom = viewHeight - redundantYSpace
            imageMatrix = matrix
        }

        // Refresh bounds
        applyBounds()
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val previousZoom = currentZoom
        // Any zoom other than exactly maxZoom jumps to maxZoom, and maxZoom returns to minZoom.
        // Equality holds because clamping assigns maxZoom directly.
        currentZoom = if (currentZoom != maxZoom) {
            maxZoom
        } else {
            minZoom
        }
        val scaleFactor = currentZoom / previousZoom

        // Scale at center.
        matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2)
        applyBounds()
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(event: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Returns the delta to apply for drag, constrained so that the content stays within bounds.
     * If the content is smaller than the view on an axis, movement along that axis is locked.
     */
    private fun constrainDelta(delta: Float, viewSize: Float, contentSize: Float): Float {
        // An axis whose content fits inside the view cannot be dragged.
        return if (contentSize <= viewSize) 0f else delta
    }

    /**
     * Returns the translation offset to apply so that translation stays within bounds.
     * Works for both magnify and shrink.
     */
    private fun computeOffset(translation: Float, viewSize: Float, contentSize: Float): Float {
        // When the content is narrower than the view, the translation must stay in [0, viewSize -
        // contentSize]. When it is wider, it must stay in [viewSize - contentSize, 0], so no gap
        // shows at either edge.
        var lowerBound = 0f
        var upperBound = 0f
        var offset = 0f

        if (contentSize <= viewSize) {
            upperBound = viewSize - contentSize
        } else {
            lowerBound = viewSize - contentSize
        }

        // Returns the correction, not the new translation. With view 1000, content 1500 and
        // translation 100, the range is [-500, 0], so the offset is -100.
        if (translation < lowerBound) {
            offset = -translation + lowerBound
        } else if (translation > upperBound) {
            offset = -translation + upperBound
        }

        return offset
    }

    /**
     * Translates the matrix so that the image stays within bounds and notifies the listener.
     * Any matrix translation or scale should be followed by this call.
     */
    fun applyBounds() {
        // Update matrixValues in real time.
        matrix.getValues(matrixValues)

        // Get current offset.
        val currentXOffset = matrixValues[Matrix.MTRANS_X]
        val currentYOffset = matrixValues[Matrix.MTRANS_Y]

        val xOffset = computeOffset(currentXOffset, viewWidth, boundRight * currentZoom)
        val yOffset = computeOffset(currentYOffset, viewHeight, boundBottom * currentZoom)

        // Translate back within bounds
        if (xOffset != 0f || yOffset != 0f) {
            matrix.postTranslate(xOffset, yOffset)
        }

        // The listener gets the bounds correction just applied, truncated toward zero, not the
        // absolute position. It is called on every pass, including when nothing moved.
        dragAndZoomListener?.onTransformChanged(xOffset.toInt(), yOffset.toInt(), currentZoom)
    }

    interface OnDragAndZoomListener {
        fun onTransformChanged(x: Int, y: Int, zoom: Float)
    }
}
