/*
 * Provides view helpers for deferring work until after layout, fading views in and out, finding
 * and measuring child views, and setting text while toggling visibility. Fades use
 * ViewPropertyAnimator end actions, so their callbacks fire only after the animation finishes.
 * setTextAnimated chains three steps in order: fadOutAnimation, then the text change, then fadeIn.
 * getTextViewBottom uses findVisibleView to pick a TextView and getTopOffsetWithin to place it in
 * this group's coordinates.
 */
package app.util

import android.graphics.Point
import android.graphics.Rect
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.functional.NoArgFunction
import app.math.IntBounds
import kotlin.jvm.internal.Lambda

/**
 * Runs the listener once, after the next global layout pass, or at once if there is no observer.
 */
fun View.whenLaidOut(listener: () -> Unit) {
    val observer = viewTreeObserver
    if (observer == null) {
        listener.invoke()
        return
    }
    observer.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Re-reads viewTreeObserver, because the observer captured earlier may no longer be
            // alive, and removing from a dead observer throws.
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            listener.invoke()
        }
    })
}

/**
 * Gives the first visible TextView's top offset plus its height, minus this group's bottom
 * padding, or 0 if none is found. For example, offset 40, height 20 and padding 8 give 52.
 */
fun ViewGroup.getTextViewBottom(): Int {
    val textView = findVisibleView(TextView::class.java)
    return textView?.let { traceTextView -> getTopOffsetWithin(traceTextView) + traceTextView.height - paddingBottom } ?: 0
}

/**
 * Starts fully transparent but visible, then animates alpha up to 1.
 */
fun View.fadeIn(duration: Long, listener: NoArgFunction<Unit>?) {
    alpha = 0.0F
    visibility = View.VISIBLE
    animate().alpha(1.0F)
            .setDuration(duration)
            .withEndAction { invokeCallback(listener) }
}

private fun invokeCallback(listener: NoArgFunction<Unit>?) {
    listener?.invoke()
}

/**
 * By default fades over 300 ms and leaves the view INVISIBLE; the visibility is applied only when
 * the fade ends.
 */
fun View.fadOutAnimation(duration: Long = 300, visibility: Int = View.INVISIBLE, listener: NoArgFunction<Unit>? = null) {
    animate()
            .alpha(0.0F)
            .setDuration(duration)
            .withEndAction { applyVisibility(visibility, listener) }
}

private fun View.applyVisibility(visibility: Int, listener: NoArgFunction<Unit>?) {
    this.visibility = visibility
    invokeCallback(listener)
}

/**
 * Searches depth-first from the last child to the first, entering only visible groups. Returns the
 * first visible view whose class is viewClass or a subclass of it, or null.
 */
fun ViewGroup.findVisibleView(viewClass: Class<out View>): View? {
    var subView: View? = null

    if (childCount > 0) {
        for (nIndex in childCount - 1 downTo 0) {
            val view = getChildAt(nIndex)
            if (viewClass.isAssignableFrom(view.javaClass) && view.visibility == View.VISIBLE) {
                return view
            }
            if (view is ViewGroup && view.visibility == View.VISIBLE) {
                subView = view.findVisibleView(viewClass)
                if (subView != null) {
                    break
                }
            }
        }
    }

    return subView
}

/**
 * Returns the on-screen point below the span: its horizontal center, or its start if the span wraps to another line.
 */
fun TextView.getClickableSpanPoint(clickableSpan: ClickableSpan): Point {
    val rect = Rect()
    // Requires the text to be a SpannableString and the view to be laid out already, so that
    // layout is set.
    val spannableString = text as SpannableString
    val layout = layout
    val startOffset = spannableString.getSpanStart(clickableSpan)
    val endOffset = spannableString.getSpanEnd(clickableSpan)
    val startX = layout.getPrimaryHorizontal(startOffset).toDouble()
    // endY holds the horizontal position of the span's end, not a y value.
    val endY = layout.getPrimaryHorizontal(endOffset).toDouble()
    val startLine = layout.getLineForOffset(startOffset)
    val endLine = layout.getLineForOffset(endOffset)
    val onMultipleLines = startLine != endLine
    layout.getLineBounds(startLine, rect)
    val textViewLocation = IntArray(2)
    getLocationOnScreen(textViewLocation)
    // Moves the line bounds into screen space by adding the view's screen y and top compound
    // padding, then subtracting the scroll.
    val yOffset = textViewLocation[1] - scrollY + compoundPaddingTop
    rect.top += yOffset
    rect.bottom += yOffset
    var left = (textViewLocation[0] + startX + compoundPaddingLeft - scrollX).toInt()
    rect.left += left
    // The width is endY minus startX. For example, with rect.left 110 and a 60 px span, rect.right
    // is 170 and featureX is 140.
    rect.right = (rect.left + endY - startX).toInt()
    val featureX = (rect.left + rect.right) / 2
    return Point(if (onMultipleLines) rect.left else featureX, rect.bottom)
}

/**
 * Returns the larger of this view's width and the widest adapter item. Each item view is created
 * fresh and measured with UNSPECIFIED specs, which gives its natural width; an empty adapter
 * returns width.
 */
fun View.measureMaxWidth(adapter: ArrayAdapter<String>): Int {
    var maxWidth = width
    val parent = FrameLayout(context)
    var callingViewType = 0
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    for (index in 0 until adapter.count) {
        val positionType = adapter.getItemViewType(index)
        if (positionType != callingViewType) {
            callingViewType = positionType
        }

        val itemView = adapter.getView(index, null, parent)
        itemView.measure(widthMeasureSpec, heightMeasureSpec)
        val itemWidth = itemView.measuredWidth

        if (itemWidth > maxWidth) {
            maxWidth = itemWidth
        }
    }

    return maxWidth
}

/**
 * Adds up each ancestor's y, clamped to 0 through its parent's height, until it reaches this
 * group. For example, y 30 inside a parent at y 50 gives 80. It throws if the parent chain runs
 * out before reaching this group.
 */
fun ViewGroup.getTopOffsetWithin(view: View): Int {
    val parent = view.parent as? ViewGroup ?: throw RuntimeException("The view($view) is not found in ViewGroup($this)")

    val offset = IntBounds.clamp(view.y.toInt(), 0, parent.height)
    return if (this === parent) offset else offset + getTopOffsetWithin(parent)
}

fun TextView.setTextAnimated(text: String, duration: Long = 300, listener: NoArgFunction<Unit>? = null) {
    // The text changes only once the fade-out has ended, and the listener runs only after the
    // fade-in finishes.
    fadOutAnimation(duration, listener = object : Lambda<Unit>(0), NoArgFunction<Unit> {
        override fun invoke() {
            setText(text)
            this@setTextAnimated.fadeIn(duration, CallbackWrapper(listener))
        }
    })
}

/**
 * A null text hides the view and keeps the old text; an empty string is still shown.
 */
fun TextView.setTextOrHide(newText: String?, hiddenVisibility: Int = View.GONE) {
    if (newText != null) {
        visibility = View.VISIBLE
        setText(newText)
    } else {
        visibility = hiddenVisibility
    }
}

fun EditText.updateTextIfChanged(newText: CharSequence?, selectFirstPosition: Boolean = false, force: Boolean = false) {
    val editable = text

    // Skips the update when the text already matches, unless force is set.
    if (!force && editable!!.toString() == newText.toString()) return

    if (editable.isEmpty() || newText == null) {
        setText(newText)

        if (selectFirstPosition) {
            setSelection(0)
        }
    } else {
        // Replaces the contents inside the existing Editable rather than calling setText.
        editable.replace(0, editable.length, newText)
    }
}

/**
 * Hides with GONE; use setVisibleIf to pick a different hidden state.
 */
fun View.setVisible(visible: Boolean) = setVisibleIf(visible)

fun View.setVisibleIf(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        hiddenVisibility
    }
}

/**
 * Sets and shows only non-empty text; otherwise the view becomes GONE and keeps its old text.
 */
fun TextView.setNonEmptyText(newText: String?) {
    if (newText != null && newText.isNotEmpty()) {
        setText(newText)
    }

    visibility = if (newText != null && newText.isNotEmpty()) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
