/*
 * Adds TextView helpers: an animated text size, a single left compound drawable tinted from a
 * colour resource with optional padding, and an optional switch to the theme's primary text
 * colour.
 */
package au.com.valrevan.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.getThemeColor
import au.com.afg.R
import res.AlertResources
import util.CompatUtils

fun TextView.animateTextSize(from: Float, to: Float, duration: Long) {
    ValueAnimator.ofFloat(from, to).apply {
        this.duration = duration
        // Every animation frame pushes the current value into the text size, so the view is
        // resized on each update.
        addUpdateListener {
            applyAnimatedTextSize(it)
        }
        start()
    }
}

private fun TextView.applyAnimatedTextSize(animator: ValueAnimator) {
    val animatedValue = animator.animatedValue as Float

    // Values are applied as pixels, so from and to must be pixel sizes rather than sp.
    setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        animatedValue
    )
}

fun TextView.setCompoundDrawablesWithTint(
    context: Context,
    drawableRes: Int?,
    tintRes: Int? = null,
    paddingRes: Int? = null
) {
    // Padding is applied whenever paddingRes is given, even when the drawable is then cleared.
    paddingRes?.let {
        compoundDrawablePadding = context.resources.getDimensionPixelSize(it)
    }

    if (drawableRes == null) {
        // A null drawable resource clears all four compound drawables.
        setCompoundDrawables(null, null, null, null)
    } else {
        // If the resource yields no drawable, the existing compound drawables stay as they are.
        ContextCompat.getDrawable(context, drawableRes)?.let { drawable ->
            val iconTint = tintRes ?: AlertResources.compound_drawable_tint
            // Only the left slot is filled; the top, right and bottom drawables are cleared.
            setCompoundDrawables(
                CompatUtils.tint(drawable, ContextCompat.getColor(context, iconTint)),
                null,
                null,
                null
            )
        }
    }
}

/**
 * Brand-coloured text takes the theme's primary colour; otherwise the text keeps its own colour.
 */
fun TextView.configureTextView(inBrandColor: Boolean) {
    if (inBrandColor) {
        setTextColor(context.getThemeColor(R.attr.one_ui_primary))
    }
}
