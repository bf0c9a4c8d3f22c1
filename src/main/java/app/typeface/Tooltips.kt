/*
 * Creates tooltip windows: make wraps a TooltipBuilder in a TooltipWindow, which builds a padded
 * TextView inside a wrap-content PopupWindow. reset() posts a show on a main-thread handler after
 * the builder's show delay. show() places the popup beside its anchor and, when auto-hide is on,
 * posts a timed close. close() dismisses the popup and tells the builder's callbacks, at most once
 * between reset() calls; release() and remove() dismiss without telling them.
 */
package app.typeface

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import au.com.afg.R

/**
 * Builds tooltips: a text bubble in a popup window beside an anchor view.
 */
object Tooltips {

    /**
     * The side of the anchor the tooltip is shown on.
     */
    enum class TooltipGravity { LEFT, RIGHT, TOP, BOTTOM }

    /**
     * A built tooltip is not on screen until reset() is called.
     */
    @JvmStatic
    fun make(context: Context, builder: TooltipBuilder): Releasable = TooltipWindow(context, builder)

    private class TooltipWindow(context: Context, private val builder: TooltipBuilder) : Releasable {
        // Bound to the main looper, so the show and hide runnables run on the UI thread whatever
        // thread calls reset().
        private val handler = Handler(Looper.getMainLooper())
        private val textView = TextView(context).apply {
            text = builder.text
            if (builder.textAppearance != 0) TextViewCompat.setTextAppearance(this, builder.textAppearance)
            if (builder.maxWidthPx > 0) maxWidth = builder.maxWidthPx
            // 12dp of padding on each side; at a density of 2.0 this is 24 px.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(context, R.color.theme_primary))
        }
        private val popup = PopupWindow(
            textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Without a touchable popup, the click listener set in init could never fire.
            isTouchable = builder.touchable || builder.dismissesOnTouch
            isOutsideTouchable = builder.closesOnTouch
            if (builder.animationStyle != 0) animationStyle = builder.animationStyle
        }
        private var shown = false
        private var closed = false
        private val showRunnable = Runnable { show() }
        private val hideRunnable = Runnable { close(false) }

        init {
            if (builder.dismissesOnTouch) textView.setOnClickListener { close(true) }
            // Every dismissal, including the one close() makes itself, comes back here as
            // close(true); since close() sets closed before dismissing, that nested call returns
            // at once and byUser keeps the value first given.
            popup.setOnDismissListener { close(true) }
        }

        private fun show() {
            val point = builder.anchorPoint
            // An explicit anchor view wins; a point anchor needs an Activity context, whose decor
            // view then hosts the popup.
            val anchor = builder.anchorView ?: if (point != null) (textView.context as? Activity)?.window?.decorView else null
            // A missing anchor, or one not attached to a window, cannot host the popup, so the
            // tooltip is marked closed and only onTooltipFailed is sent.
            if (anchor == null || anchor.windowToken == null) {
                closed = true
                builder.callbackList.forEach { it.onTooltipFailed(this) }
                return
            }
            // Measured before placing, because the gravity maths below needs the popup's width and
            // height.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val atPoint = builder.anchorView == null && point != null
            val anchorWidth = if (atPoint) 0 else anchor.width
            val anchorHeight = if (atPoint) 0 else anchor.height
            // For a point anchor the decor view's location is replaced by the point, and the
            // anchor size is zero, so the tooltip sits against the point itself.
            if (atPoint) {
                location[0] = point!!.x
                location[1] = point.y
            }
            val width = textView.measuredWidth
            val height = textView.measuredHeight
            // Example: anchor at x 100 with width 80 and a tooltip 40 wide gives 60 for LEFT, 180
            // for RIGHT, and 120 (centred) for TOP or BOTTOM.
            val x = when (builder.anchorGravity) {
                Tooltips.TooltipGravity.LEFT -> location[0] - width
                Tooltips.TooltipGravity.RIGHT -> location[0] + anchorWidth
                else -> location[0] + (anchorWidth - width) / 2
            }
            // TOP puts the tooltip's bottom edge on the anchor's top edge, BOTTOM puts its top
            // edge on the anchor's bottom edge, and LEFT or RIGHT centre it vertically.
            val y = when (builder.anchorGravity) {
                Tooltips.TooltipGravity.TOP -> location[1] - height
                Tooltips.TooltipGravity.BOTTOM -> location[1] + anchorHeight
                else -> location[1] + (anchorHeight - height) / 2
            }
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
            shown = true
            builder.callbackList.forEach { it.onTooltipShown(this) }
            // Auto-hide needs both the flag and a positive duration; the timed close reports
            // byUser as false.
            if (builder.autoHides && builder.hideAfterMs > 0) {
                handler.postDelayed(hideRunnable, builder.hideAfterMs)
            }
        }

        private fun close(byUser: Boolean) {
            // The dismiss listener, a click and the timer can each reach here; closed lets only
            // the first one through.
            if (closed) return
            closed = true
            // Pending runnables are cancelled so that a delayed show cannot reopen a tooltip that
            // is already closed.
            handler.removeCallbacks(showRunnable)
            handler.removeCallbacks(hideRunnable)
            if (popup.isShowing) popup.dismiss()
            // onTooltipHidden follows only a real show, while onTooltipClose is always sent, with
            // shown telling whether the tooltip ever reached the screen.
            if (shown) builder.callbackList.forEach { it.onTooltipHidden(this) }
            builder.callbackList.forEach { it.onTooltipClose(this, byUser, shown) }
        }

        /**
         * Shows the tooltip after its show delay.
         */
        override fun reset() {
            // Clears closed so that a tooltip closed earlier can be shown and closed again.
            closed = false
            handler.postDelayed(showRunnable, builder.showDelayMs)
        }

        /**
         * Hides the tooltip without telling the callbacks.
         */
        override fun release() {
            handler.removeCallbacks(showRunnable)
            handler.removeCallbacks(hideRunnable)
            // Set before dismiss() so that the dismiss listener's close(true) returns without
            // telling the callbacks.
            closed = true
            if (popup.isShowing) popup.dismiss()
        }

        /**
         * Takes the tooltip off the screen for good; the callbacks are not told either.
         */
        override fun remove() {
            release()
        }
    }
}
