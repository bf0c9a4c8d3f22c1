/*
 * Holds an ImageView that fills the layout and moves it by touch: one finger drags it, and two
 * fingers scale it around its centre by pinch distance and rotate it by the change in angle. Each
 * move applies a delta from the previous sample, which is kept in the last* fields. These are
 * cleared on every finger down so that an added finger causes no jump. After a two-finger gesture
 * loses a finger, moves go to RelativeLayout until every finger is up.
 */
package ui.zoom

import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlin.math.atan2
import kotlin.math.sqrt

class ZoomableImageView(context: Context) : RelativeLayout(context) {

    /**
     * Holds the pointer count at the latest down event and drops by one on each up. Reaching
     * NO_TOUCHES clears gestureActive.
     */
    private var touchCount = 0
    /**
     * UNSET means no sample yet, so the first move after a down only records the position.
     */
    private var lastX = UNSET.toFloat()
    private var lastY = UNSET.toFloat()
    private var lastDistance = 0f
    private var lastAngle = 0.0
    private var gestureActive = false

    private val imageView = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    init {
        addView(imageView)
    }

    /**
     * Example: lastX 100 and new x 110 give -10. Subtracting that from translationX moves the
     * image 10 px right, with the finger.
     */
    private fun matrixValue(float: Float) = if (lastX == UNSET.toFloat()) UNSET.toFloat() else lastX - float

    private fun matrixAngle(float: Double) = if (lastAngle == UNSET.toDouble()) UNSET.toDouble() else float - lastAngle

    private fun matrixValueY(float: Float) = if (lastY == UNSET.toFloat()) UNSET.toFloat() else lastY - float

    private fun matrixDistance(currentDistance: Float) =
        if (lastDistance == UNSET.toFloat()) UNSET.toFloat() else currentDistance - lastDistance

    // One finger drags the image, two fingers scale and rotate it
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val fingers = event.pointerCount
        when (event.actionMasked) {
            // Returning true on ACTION_DOWN makes Android deliver the rest of the gesture to this
            // view.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {
                touchCount = fingers
                lastX = UNSET.toFloat()
                lastY = UNSET.toFloat()
                lastDistance = UNSET.toFloat()
                lastAngle = UNSET.toDouble()
                return true
            }
            MotionEvent.ACTION_MOVE -> if (!gestureActive) {
                when (fingers) {
                    SINGLE_TOUCH -> {
                        val eventX = event.x
                        val eventY = event.y
                        imageView.translationX -= matrixValue(eventX)
                        imageView.translationY -= matrixValueY(eventY)
                        lastX = eventX
                        lastY = eventY
                    }
                    DOUBLE_TOUCH -> {
                        imageView.pivotX = (imageView.width / 2).toFloat()
                        imageView.pivotY = (imageView.height / 2).toFloat()

                        val eventX = event.getX(POINTER_FIRST_INDEX) - event.getX(POINTER_SECOND_INDEX)
                        val eventY = event.getY(POINTER_FIRST_INDEX) - event.getY(POINTER_SECOND_INDEX)
                        val touchDistance = sqrt((eventX * eventX + eventY * eventY).toDouble()).toFloat()
                        val touchAngle = atan2(eventY.toDouble(), eventX.toDouble())
                        val degrees = Math.toDegrees(touchAngle)

                        val distanceTouched = matrixDistance(touchDistance)
                        val degreesRotated = matrixAngle(degrees)

                        // The pinch change is measured against this layout's width. With width
                        // 1000 and the finger gap going from 300 to 400, the scale rises by 0.1,
                        // for example from 1.0 to 1.1.
                        val scaledW = distanceTouched / width
                        val delta = scaledW + imageView.scaleX
                        val rotate = degreesRotated + imageView.rotation

                        lastAngle = degrees
                        imageView.rotation = rotate.toFloat()
                        // A scale at or below MIN_SCALE is refused and lastDistance is kept, so
                        // the next step is measured from the last accepted distance.
                        if (delta > MIN_SCALE) {
                            imageView.scaleY = delta
                            imageView.scaleX = delta
                            lastDistance = touchDistance
                        }
                    }
                }
            } else return super.onTouchEvent(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // On a two-finger lift, pointerCount still counts the lifting finger, so 2 - 1 !=
                // 2 sets the lock. The remaining finger then cannot drag until ACTION_UP brings
                // touchCount to 0.
                if (touchCount == DOUBLE_TOUCH && fingers - 1 != touchCount) {
                    gestureActive = true
                }
                touchCount -= 1
                if (touchCount == NO_TOUCHES) {
                    gestureActive = false
                }
                return true
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    fun setImageBitmap(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    companion object {
        private const val UNSET = 0
        private const val NO_TOUCHES = 0
        private const val SINGLE_TOUCH = 1
        private const val DOUBLE_TOUCH = 2
        private const val POINTER_FIRST_INDEX = 0
        private const val POINTER_SECOND_INDEX = 1
        private const val MIN_SCALE = 0.2f
    }
}
