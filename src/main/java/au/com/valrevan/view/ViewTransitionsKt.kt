package au.com.valrevan.view

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Fades in the children that become visible in this group until the next frame. The default -1
 * leaves Fade's own duration in place.
 */
fun ViewGroup.fadeIn(duration: Long = -1L) = beginFade(Fade.IN, duration)

/**
 * Fades out the children that become hidden in this group until the next frame. The default -1
 * leaves Fade's own duration in place.
 */
fun ViewGroup.fadeOut(duration: Long = -1L) = beginFade(Fade.OUT, duration)

private fun ViewGroup.beginFade(mode: Int, duration: Long) {
    TransitionManager.beginDelayedTransition(this, Fade(mode).apply { if (duration >= 0) setDuration(duration) })
}

/**
 * Sets the given margins; a null margin keeps its current value. Only views whose layoutParams are
 * MarginLayoutParams change.
 */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.marginStart = start ?: params.marginStart
        params.topMargin = top ?: params.topMargin
        params.marginEnd = end ?: params.marginEnd
        params.bottomMargin = bottom ?: params.bottomMargin
        layoutParams = params
    }
}

/**
 * Clears the text and removes the view from layout, so a recycled row shows it again only when
 * it sets new text.
 */
fun TextView.resetText() {
    text = null
    visibility = View.GONE
}
