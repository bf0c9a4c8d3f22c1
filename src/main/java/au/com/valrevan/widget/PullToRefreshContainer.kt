/*
 * Lets the user pull a contained RecyclerView down past its top, shifting it by translationY,
 * reporting progress from 0 to 1 to an OnPullListener and firing OnRefreshListener when it is
 * released beyond refreshOffset. Two input paths feed the pull: nested scrolling, where the
 * RecyclerView's unconsumed downward scroll builds up pullDistance and is shaped by a Bezier
 * interpolator; and direct touch, where onInterceptTouchEvent claims a drag past the touch slop
 * and onTouchEvent follows it at half finger speed. Both paths end in animateBackToStart, which
 * animates progress back to zero and blocks new pulls while it runs. The container is also a
 * nested scrolling child, passing leftover scroll and flings on to its own parent. The
 * RecyclerView is found during the first measure or layout pass and must exist before any touch
 * handling runs.
 */
package au.com.valrevan.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.NestedScrollingParent
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import app.modules.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor takes a non-null AttributeSet, so the null branch in readAttributes is never
 * taken from init.
 */
class PullToRefreshContainer(
        context: Context,
        attrs: AttributeSet
) : ViewGroup(context, attrs), NestedScrollingParent {

    private lateinit var parentHelper: NestedScrollingParentHelper
    private lateinit var childHelper: NestedScrollingChildHelper

    /**
     * Reused as the consumed array when onNestedPreScroll offers leftover scroll to this view's
     * own parent.
     */
    private val parentScrollOffset = IntArray(2)
    /**
     * Receives the parent's window offset from dispatchNestedScroll; its y part is added to the
     * unconsumed scroll in onNestedScroll.
     */
    private val nestedScrollOffset = IntArray(2)

    /**
     * True between onNestedScrollAccepted and onStopNestedScroll, so the touch path does not
     * intercept while a nested pull is running.
     */
    private var nestedScrollActive = false
    /**
     * Raw pixels of downward overscroll gathered on the nested path; it is not clamped here, only
     * when converted to a percent.
     */
    private var pullDistance = 0f

    private var touchSlop = 0
    /**
     * Origin of a touch drag: the down position plus the touch slop, set only in
     * onInterceptTouchEvent.
     */
    private var initialDragY = 0f
    private var initialDownY = 0f
    private var activePointerId = 0
    private var beingDragged = false
    private var refreshing = false
    /**
     * Set while the return animation runs; it blocks onInterceptTouchEvent and
     * onStartNestedScroll.
     */
    private var animating = false
    /**
     * Pixels; both the pull needed to trigger a refresh and the translation shown at progress 1.
     */
    private var refreshOffset = 0

    private lateinit var recyclerView: RecyclerView

    /**
     * Each setter replaces its single listener; a null listener makes the notify helpers no-ops.
     */
    private var pullListener: OnPullListener? = null
    private var refreshListener: OnRefreshListener? = null

    /**
     * Cubic Bezier from (0,0) to (1,1), applied only to nested-scroll progress; touch drags and
     * the return animation stay linear.
     */
    private val interpolator: Interpolator = PathInterpolatorCompat.create(0.3f, 0.4f, 0.5f, 0.8f)

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Minimum finger travel in pixels before onInterceptTouchEvent treats a move as a drag.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        val defaultRefreshOffset = resources.getDimensionPixelOffset(R.dimen.pull_to_refresh_offset)
        refreshOffset = defaultRefreshOffset

        parentHelper = NestedScrollingParentHelper(this)
        childHelper = NestedScrollingChildHelper(this)
        // Must come after childHelper is created, because the overridden setter forwards to
        // childHelper.
        isNestedScrollingEnabled = true

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullRefresh)
            // The styleable value wins over the dimension default when present; typedArray must be
            // recycled afterwards.
            refreshOffset = typedArray.getDimensionPixelSize(R.styleable.PullRefresh_refreshOffset, resources.getDimensionPixelOffset(R.dimen.pull_to_refresh_offset))
            typedArray.recycle()
        }
    }

    /**
     * @return Whether it is possible for the child view of this layout to
     * scroll up.
     */
    fun canChildScrollUp(): Boolean {
        // Direction -1 asks whether the list can still scroll toward its top; a pull is only
        // possible once it cannot.
        return ViewCompat.canScrollVertically(recyclerView, -1)
    }

    /**
     * The overrides from here on give this view's nested-child role to childHelper, so leftover
     * scroll and flings go up to its own parent.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun getNestedScrollAxes(): Int {
        return parentHelper.getNestedScrollAxes()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)

        // Any new press clears refreshing, so the same gesture can start a new pull.
        if (refreshing && action == MotionEvent.ACTION_DOWN) {
            refreshing = false
        }

        // The nested path already moves the list while nestedScrollActive is set, so touch
        // interception stays off then, during the return animation, and whenever the list is not
        // at its top.
        if (!isEnabled || refreshing || canChildScrollUp() || animating || nestedScrollActive) {
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = MotionEventCompat.getPointerId(ev, 0)
                beingDragged = false

                // The field is updated only when the pointer is found in the event.
                val initialDownY = getMotionEventY(ev, activePointerId)

                if (initialDownY == -1f) {
                    return false
                }
                this.initialDownY = initialDownY
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerId = activePointerId

                if (pointerId == MotionEvent.INVALID_POINTER_ID) {
                    Timber.tag("PullToRefreshContainer").d("Got ACTION_MOVE event but don't have an active pointer id.")
                    return false
                }

                val y = getMotionEventY(ev, pointerId)

                if (y == -1f) {
                    return false
                }
                val yDiff = y - initialDownY

                // Example: touchSlop 16, initialDownY 200, y 220 gives yDiff 20; initialDragY
                // becomes 216, so the pull starts at 4px instead of jumping by the slop.
                if (yDiff > touchSlop && !beingDragged) {
                    initialDragY = initialDownY + touchSlop
                    beingDragged = true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                beingDragged = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }

        // Returning true takes the rest of the gesture away from the RecyclerView and sends it to
        // onTouchEvent.
        return beingDragged
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childLeft = paddingLeft
        val childTop = paddingTop
        val childWidth = measuredWidth - paddingLeft - paddingRight
        // The child fills the padding box of this view.
        val childHeight = measuredHeight - paddingTop - paddingBottom

        val childCount = childCount

        if (childCount == 0) {
            return
        }

        ensureRecyclerView()
        // With no RecyclerView anywhere below, nothing is laid out; only the RecyclerView gets a
        // layout call, not other children.
        if (!::recyclerView.isInitialized) {
            return
        }
        recyclerView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        ensureRecyclerView()

        if (!::recyclerView.isInitialized) {
            return
        }

        val width = measuredWidth
        val height = measuredHeight
        // EXACTLY forces the RecyclerView to the padding box whatever its own LayoutParams say;
        // other children are not measured.
        recyclerView.measure(
                MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom, MeasureSpec.EXACTLY))
    }

    private fun ensureRecyclerView() {
        if (::recyclerView.isInitialized) {
            return
        }
        // The first match is cached and never searched for again, so a RecyclerView added later is
        // not picked up.
        findRecyclerView(this)?.let { recyclerView = it }
    }

    // Depth-first search for the first RecyclerView in the hierarchy
    private fun findRecyclerView(group: ViewGroup): RecyclerView? {
        // Children are checked in index order, and a subtree is searched before later siblings;
        // returns null when none is found.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RecyclerView) {
                return child
            }
            if (child is ViewGroup) {
                val found = findRecyclerView(child)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Flings are never consumed here, only forwarded to this view's own parent.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // While pulled, scrolling down first takes back the pull distance
        if (dy > 0 && pullDistance > 0) {
            // Example: pullDistance 30 and dy 50 consume 30 and reset to 0; dy 10 consumes 10 and
            // leaves 20.
            if (dy > pullDistance) {
                consumed[1] = pullDistance.toInt()
                pullDistance = 0f
            } else {
                pullDistance -= dy

                consumed[1] = dy
            }
            applyInterpolatedOffset(pullDistance)
        }

        // Only the scroll not yet used by the pull is offered upward, and whatever the parent
        // takes is added on top.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentScrollOffset, null)) {
            consumed[0] += parentScrollOffset[0]
            consumed[1] += parentScrollOffset[1]
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, nestedScrollOffset)

        // A negative sum means the list tried to scroll above its top and neither it nor the
        // parent used that scroll.
        val dy = dyUnconsumed + nestedScrollOffset[1]

        if (dy < 0) {
            // Example: refreshOffset 100 and pullDistance 50 give percent 0.5; the interpolated
            // value times 100 becomes the translation.
            pullDistance += abs(dy).toFloat()
            applyInterpolatedOffset(pullDistance)
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes)
        // Registers with this view's own parent for the vertical axis only.
        startNestedScroll(axes and ViewCompat.SCROLL_AXIS_VERTICAL)
        // Each nested gesture starts its pull from zero.
        pullDistance = 0f
        nestedScrollActive = true
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Horizontal-only scrolls are refused, as is any start while disabled, refreshing or
        // animating.
        return isEnabled && !refreshing && !animating && axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onStopNestedScroll(target: View) {
        parentHelper.onStopNestedScroll(target)
        nestedScrollActive = false

        // Release: the raw distance decides refresh in animateBackToStart, then pullDistance is
        // reset for the next gesture.
        if (pullDistance > 0) {
            animateBackToStart(pullDistance)
            pullDistance = 0f
        }
        stopNestedScroll()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)

        if (refreshing && action == MotionEvent.ACTION_DOWN) {
            refreshing = false
        }

        // Unlike onInterceptTouchEvent, this check does not look at animating or
        // nestedScrollActive.
        if (!isEnabled || refreshing || canChildScrollUp()) {
            return false
        }

        when (action) {
            // initialDragY is not set here; moves are measured from the origin recorded in
            // onInterceptTouchEvent.
            MotionEvent.ACTION_DOWN -> {
                activePointerId = MotionEventCompat.getPointerId(ev, 0)
                beingDragged = false
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId)

                if (pointerIndex < 0) {
                    Timber.tag("PullToRefreshContainer").d("Got ACTION_MOVE event but have an invalid active pointer id.")
                    return false
                }

                var y = MotionEventCompat.getY(ev, pointerIndex)
                // Halving adds resistance. Example: refreshOffset 100, finger 120px below
                // initialDragY gives yDiff 60, progress 0.6 and translationY 60.
                val yDiff = (y - initialDragY) * 0.5f

                if (beingDragged) {
                    // At or above the start, or beyond refreshOffset, the event is refused and the
                    // translation stays at its last value.
                    if (yDiff > 0 && yDiff <= refreshOffset) {
                        notifyPull(getDragPercent(yDiff, refreshOffset.toFloat()))
                        setTargetTranslation(getDragPercent(yDiff, refreshOffset.toFloat()))
                    } else {
                        return false
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId)

                if (pointerIndex < 0) {
                    Timber.tag("PullToRefreshContainer").d("Got ACTION_UP event but don't have an active pointer id.")
                    return false
                }

                val upY = MotionEventCompat.getY(ev, pointerIndex)
                if (beingDragged) {
                    // The raw half distance is passed on. Example: a release 240px below the
                    // origin gives 120, which is over 100, so refresh fires.
                    animateBackToStart((upY - initialDragY) * 0.5f)
                }
                beingDragged = false

                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }

            // The new finger becomes active, but initialDragY is not rebased to its position.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = MotionEventCompat.getActionIndex(ev)

                if (index < 0) {
                    return false
                }
                activePointerId = MotionEventCompat.getPointerId(ev, index)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
            }

            MotionEvent.ACTION_CANCEL -> {
                return false
            }
        }

        // True keeps this view receiving the gesture.
        return true
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = MotionEventCompat.getActionIndex(ev)
        val pointerId = MotionEventCompat.getPointerId(ev, pointerIndex)
        // Only indices 0 and 1 are considered as the replacement pointer.
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            activePointerId = MotionEventCompat.getPointerId(ev, if (pointerIndex == 0) 1 else 0)
        }
    }

    private fun animateBackToStart(pullDistance: Float) {
        // Strictly greater: a pull of exactly refreshOffset does not refresh. onRefresh fires
        // before the animation starts.
        if (pullDistance > refreshOffset) {
            notifyRefresh()
        }

        animating = true
        // Starts from the clamped linear percent, not the interpolated one shown during a nested
        // pull. Example: 50 of 100 animates from 0.5 to 0 over 150ms.
        val animator = ValueAnimator.ofFloat(getDragPercent(pullDistance, refreshOffset.toFloat()), 0F)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }
        })
        animator.duration = 150
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Each frame reports progress and moves the list in step.
        animator.addUpdateListener {
            val value = it.animatedValue
            notifyPull(value as Float)
            setTargetTranslation(value)
        }
        animator.start()

        // Listeners get onPullStart only after the return animation has been started, and after
        // any onRefresh.
        notifyPullStart()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    fun setOnPullListener(onPullListener: OnPullListener) {
        pullListener = onPullListener
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener) {
        refreshListener = onRefreshListener
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    private fun setTargetTranslation(pullDistance: Float) {
        // The argument is a fraction from 0 to 1, not pixels. Example: 0.5 with refreshOffset 100
        // gives translationY 50.
        recyclerView.translationY = pullDistance * refreshOffset
    }

    private fun getMotionEventY(event: MotionEvent, activePointerId: Int): Float {
        val index = MotionEventCompat.findPointerIndex(event, activePointerId)
        // -1 marks a pointer that is not in this event; callers test for it.
        return if (index < 0) {
            -1f
        } else MotionEventCompat.getY(event, index)
    }

    private fun getDragPercent(distance: Float, totalDistance: Float): Float {
        // Example with total 100: 150 gives 1, -5 gives 0. A zero total gives NaN from the float
        // division.
        val clamped = min(max(distance, 0f), totalDistance)
        return clamped / totalDistance
    }

    private fun applyInterpolatedOffset(pullDistance: Float) {
        val dragPercent = getDragPercent(pullDistance, refreshOffset.toFloat())
        // Bends linear progress along the Bezier curve before it is reported and applied.
        val interpolatedPercent = interpolator.getInterpolation(dragPercent)

        notifyPull(interpolatedPercent)
        setTargetTranslation(interpolatedPercent)
    }


    private fun notifyPull(progress: Float) {
        pullListener?.onPull(progress)
    }

    private fun notifyPullStart() {
        pullListener?.onPullStart()
    }

    private fun notifyRefresh() {
        refreshListener?.onRefresh()
    }

    /**
     * onPull receives progress from 0 to 1, where 1 means a pull of refreshOffset.
     */
    interface OnPullListener {
        fun onPull(progress: Float)
        fun onPullStart()
    }

    interface OnRefreshListener {
        fun onRefresh()
    }
}
