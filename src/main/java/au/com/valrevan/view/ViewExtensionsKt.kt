/*
 * Extension helpers for views: inset listeners that turn system window insets into padding or
 * margins, margin setters that keep unspecified sides, visibility shortcuts, transitions, entry
 * animations, outline rounding and removal of preview-only views. Each inset helper installs a
 * listener that replaces any earlier listener on the same view. The listener reads the insets on
 * every dispatch and returns them unconsumed, so children still receive them.
 */
package au.com.valrevan.view

import android.graphics.Outline
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import res.R

fun View.applySystemInsets(
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
        leftAsMargin: Boolean = false,
        topAsMargin: Boolean = false,
        rightAsMargin: Boolean = false,
        bottomAsMargin: Boolean = false
)
{
    // For each side, the inset becomes padding when the side is selected and its AsMargin flag is
    // false, and a margin when both are true; an AsMargin flag on its own changes nothing.
    // Selected sides replace the existing value, so padding from XML on that side is lost, while
    // the other sides keep their current values.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        setPadding(
                if (left && !leftAsMargin) insets.systemWindowInsetLeft else paddingLeft,
                if (top && !topAsMargin) insets.systemWindowInsetTop else paddingTop,
                if (right && !rightAsMargin) insets.systemWindowInsetRight else paddingRight,
                if (bottom && !bottomAsMargin) insets.systemWindowInsetBottom else paddingBottom)

        // Reassigning layoutParams requests a new layout. Margins change only when the params are
        // MarginLayoutParams.
        layoutParams = (layoutParams as ViewGroup.LayoutParams).also { params ->
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = if (left && leftAsMargin) insets.systemWindowInsetLeft else leftMargin
                topMargin = if (top && topAsMargin) insets.systemWindowInsetTop else topMargin
                rightMargin = if (right && rightAsMargin) insets.systemWindowInsetRight else rightMargin
                bottomMargin = if (bottom && bottomAsMargin) insets.systemWindowInsetBottom else bottomMargin
            }
        }
        insets
    }
}

fun ViewGroup.beginTransition(duration: Long = -1L) {
    // The default of -1 leaves AutoTransition with its own default timing. Changes made to this
    // group's hierarchy before the next frame are animated.
    TransitionManager.beginDelayedTransition(this,
            AutoTransition().apply { setDuration(duration) })
}

/**
 * Cancels the animations still running on each direct child.
 */
fun ViewGroup.cancelChildAnimations() {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // animate().cancel() and clearAnimation() are both needed because they stop two separate
        // systems: property animators and Animation objects.
        child.animate().cancel()
        child.clearAnimation()
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun ViewGroup.removePreviews() {
    // Skipped in the layout editor so that preview views stay visible there.
    if (!isInEditMode) {
        var preview = findViewWithTag<View>("preview")
        // findViewWithTag also matches this group itself, so the loop stops there instead of
        // removing the group. It searches again after each removal until no tagged view remains.
        while (preview != null && preview !== this) {
            (preview.parent as? ViewGroup)?.removeView(preview)
            preview = findViewWithTag("preview")
        }
    }
}

fun View.setRoundedCorners(@DimenRes radiusRes: Int) {

    val radius = resources.getDimensionPixelOffset(radiusRes).toFloat()

    // The outline extends below the view so only the top corners appear rounded.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // Example: with a radius of 16 px and a height of 100, the rectangle runs to 116, so
            // the bottom corners fall outside the view.
            outline?.setRoundRect(0, 0, view!!.width, (view.height + radius).toInt(), radius)
        }
    }
    // Without clipping, the outline would shape only the shadow, not the drawn content.
    clipToOutline = true
}

fun View.setMargins2(marginStart: Int? = null,
                     marginTop: Int? = null,
                     marginEnd: Int? = null,
                     marginBottom: Int? = null,
                     params: ViewGroup.LayoutParams? = null)
{
    // Unset arguments keep the values of par, which is params when given and otherwise the view's
    // own layoutParams. The result is always written to the view's own layoutParams, and nothing
    // happens unless both are MarginLayoutParams.
    val par = params ?: layoutParams
    if (par is ViewGroup.MarginLayoutParams && layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams
                ).run {
            setMargins(
                    marginStart ?: par.marginStart,
                    marginTop ?: par.topMargin,
                    marginEnd ?: par.marginEnd,
                    marginBottom ?: par.bottomMargin
            )
            requestLayout()
        }
    }
}

fun View.setTopMargin(marginTop: Int,
                     params: ViewGroup.LayoutParams? = null)
{
    // Follows the same rules as setMargins2, with only the top margin given.
    val par = params ?: layoutParams
    if (par is ViewGroup.MarginLayoutParams && layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams
                ).run {
            setMargins(
                    par.marginStart,
                    marginTop,
                    par.marginEnd,
                    par.bottomMargin
            )
            requestLayout()
        }
    }
}

fun View.startEntryAnimation() {
    startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.entry))
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setHeightListener(heightChangedWith: (Int) -> Unit) {
    // Uses the platform listener, replacing any listener set before, and passes the top system
    // window inset on every dispatch.
    setOnApplyWindowInsetsListener { _, insets ->
        heightChangedWith.invoke(insets.systemWindowInsetTop)
        insets
    }
}

/**
 * Hands the view's height to [onSize] once it is laid out; right away when it already is.
 */
fun View.onSizeKnown(onSize: (Int) -> Unit) {
    // Fires once; later height changes are not reported.
    doOnLayout { onSize(it.height) }
}

/**
 * Shows the first child of [viewGroup] and hides the others.
 */
fun initVisibility(viewGroup: ViewGroup) {
    for (index in 0 until viewGroup.childCount) {
        // With no children, nothing changes. Hidden children are GONE and take no layout space.
        if (index == 0) viewGroup.getChildAt(index).show() else viewGroup.getChildAt(index).hide()
    }
}

/**
 * Applies the system window insets of each selected side as padding, as margin, or as both.
 * Margins change only when the layoutParams are MarginLayoutParams.
 */
fun View.applySpacing(
        paddingLeft: Boolean = false,
        paddingTop: Boolean = false,
        paddingRight: Boolean = false,
        paddingBottom: Boolean = false,
        marginLeft: Boolean = false,
        marginTop: Boolean = false,
        marginRight: Boolean = false,
        marginBottom: Boolean = false
) {
    // Unselected sides keep their current values. Each dispatch overwrites the selected sides with
    // the new insets rather than adding to them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(
                if (paddingLeft) insets.systemWindowInsetLeft else view.paddingLeft,
                if (paddingTop) insets.systemWindowInsetTop else view.paddingTop,
                if (paddingRight) insets.systemWindowInsetRight else view.paddingRight,
                if (paddingBottom) insets.systemWindowInsetBottom else view.paddingBottom)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            if (marginLeft) params.leftMargin = insets.systemWindowInsetLeft
            if (marginTop) params.topMargin = insets.systemWindowInsetTop
            if (marginRight) params.rightMargin = insets.systemWindowInsetRight
            if (marginBottom) params.bottomMargin = insets.systemWindowInsetBottom
            view.layoutParams = params
        }
        insets
    }
}

/**
 * Clears all padding set earlier, including padding from inset listeners until their next
 * dispatch.
 */
fun View.resetPadding() = setPadding(0, 0, 0, 0)

/**
 * Keeps a full-screen container clear of the system bars: a single container takes the top and
 * bottom insets as padding, otherwise only the bottom one.
 */
fun applyStyle(view: View, single: Boolean) = view.applySystemInsets(top = single, bottom = true)
