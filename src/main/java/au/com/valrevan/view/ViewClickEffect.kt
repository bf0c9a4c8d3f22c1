package au.com.valrevan.view

import android.util.TypedValue
import android.view.View

/**
 * Gives the view the theme's borderless touch ripple as its background, so a tap on it shows.
 */
fun View.applyClickEffect() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}
