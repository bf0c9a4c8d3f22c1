/*
 * Fluent settings holder for a tooltip: each setter stores one value and returns this same
 * builder, and build() returns it unchanged. Tooltips.make keeps a reference to the builder. It
 * reads the text, style, width, touch and animation fields when it creates the window, and the
 * anchor, gravity, delay, hide timing and callbacks later, when the tooltip is shown.
 */
package app.typeface

import android.graphics.Point
import android.view.View
import androidx.annotation.StyleRes

/**
 * Collects what a tooltip shows and how; build() hands the settings to Tooltips.make.
 */
class TooltipBuilder(internal val text: CharSequence) {
    /**
     * When set, this view is the anchor and anchorPoint is ignored.
     */
    internal var anchorView: View? = null
    /**
     * Used only while anchorView is null; Tooltips then places the tooltip against this point as
     * if it were an anchor of zero size.
     */
    internal var anchorPoint: Point? = null
    /**
     * anchorTo and anchorAt both overwrite this, so the gravity of the last call wins.
     */
    internal var anchorGravity = Tooltips.TooltipGravity.BOTTOM
    internal var closesOnTouch = true
    /**
     * Acts only when autoHides is true; 0 or less means no timed hide.
     */
    internal var hideAfterMs = 0L
    /**
     * 0 keeps the TextView's own text appearance.
     */
    @StyleRes
    internal var textAppearance = 0
    internal var showDelayMs = 0L
    internal var showAnimationMs = 0L
    internal var hideAnimationMs = 0L
    /**
     * Together with dismissesOnTouch, this decides whether the popup takes touches at all.
     */
    internal var touchable = false
    /**
     * 0 or less leaves the width unbounded.
     */
    internal var maxWidthPx = 0
    internal var autoHides = false
    internal var dismissesOnTouch = false
    internal var callbackList: List<TooltipCallback2> = emptyList()
    /**
     * 0 keeps the popup window's default animation.
     */
    internal var animationStyle = 0

    fun anchorTo(view: View, gravity: Tooltips.TooltipGravity) = apply {
        anchorView = view
        anchorGravity = gravity
    }

    /**
     * Anchors to a point in screen coordinates instead of a view.
     */
    fun anchorAt(point: Point, gravity: Tooltips.TooltipGravity) = apply {
        anchorPoint = point
        anchorGravity = gravity
    }

    /**
     * durationMs is how long the tooltip stays up when it hides by itself.
     */
    fun setDuration(closesOnTouch: Boolean, durationMs: Long) = apply {
        this.closesOnTouch = closesOnTouch
        hideAfterMs = durationMs
    }

    fun setTextStyle(@StyleRes style: Int) = apply { textAppearance = style }

    fun setShowDelay(delayMs: Long) = apply { showDelayMs = delayMs }

    fun setShowAnimationDuration(durationMs: Long) = apply { showAnimationMs = durationMs }

    fun setHideAnimationDuration(durationMs: Long) = apply { hideAnimationMs = durationMs }

    fun setTouchable(touchable: Boolean) = apply { this.touchable = touchable }

    fun setMaxWidth(width: Int) = apply { maxWidthPx = width }

    fun setAutoHide(autoHide: Boolean) = apply { autoHides = autoHide }

    fun setDismissOnTouch(dismiss: Boolean) = apply { dismissesOnTouch = dismiss }

    fun setCallbacks(callbacks: List<TooltipCallback2>) = apply { callbackList = callbacks }

    fun setAnimation(animation: Int) = apply { animationStyle = animation }

    fun build() = this
}
