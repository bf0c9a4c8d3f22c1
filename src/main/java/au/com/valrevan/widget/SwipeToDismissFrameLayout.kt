package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * # What it does
 * An override of FrameLayout, that can detects a swipe to left or right and reports it in it's
 * listener methods. It will also animate the child to the left or right depending on whether threshold
 * was met.
 *
 * The distance threshold is one third of the width.
 *
 * See [ChildSwipeListener]
 *
 */
class SwipeToDismissFrameLayout : FrameLayout, View.OnTouchListener {

    private var listener: ChildSwipeListener? = null

    private var swiping = false

    private var downX: Float = 0.toFloat()

    private var childStartX: Float = 0.toFloat()

    fun setSwipeToDismissListener(swipeToDismissListener: ChildSwipeListener) {
        this.listener = swipeToDismissListener
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupTouchListener()

    }

    fun clearListener() {
        this.listener = null
    }

    private fun setupTouchListener() {
        this.setOnTouchListener(this)
        if (this.childCount > 1) {
            throw RuntimeException("This view can't have more than one direct children")
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // With no child the touch is not consumed. Only the first child is ever dragged.
        if (childCount == 0) return false

        val child = getChildAt(0)

        when (event.action) {
            // Records where the finger and child started. At down, computeChildX returns
            // childStartX, so the child does not jump.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                childStartX = child.x
                child.x = computeChildX(event.x)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                if (swiping) {
                    swiping = false
                    val x = child.translationX
                    // translationX is measured from the child's laid-out position. For a 300 px wide child,
                    // more than 100 px either way dismisses it.
                    if (abs(x) > child.width/3) {
                        // move fully and vanish!
                        this.setOnTouchListener(null)
                        this.listener?.onChildViewSwiped(child)
                        // Moves to twice the current offset while fading out. For example, 120 px
                        // animates to 240 px over 250 ms.
                        val targetX = x * 2
                        val alpha = 0f
                        child.animate().translationX(targetX).alpha(alpha).setDuration(DISMISS_DURATION
                            .toLong())
                    } else {
                        // move back to center
                        val duration = (RESET_DURATION * abs(x) / (child.width / 3)).toInt()
                        child.animate().translationX(0f).alpha(1.0.toFloat()).setDuration(duration
                            .toLong())
                    }

                    return true
                }
                // A tap with no MOVE in between is not consumed on release.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // Any MOVE event counts as a swipe, however small.
                swiping = true
                child.x = computeChildX(event.x)
                return true
            }
            else -> return false
        }
    }

    private fun computeChildX(x: Float): Float {
        return childStartX + x - downX
    }

    companion object {
        private const val DISMISS_DURATION = 250
        private const val RESET_DURATION = 180
    }

}
