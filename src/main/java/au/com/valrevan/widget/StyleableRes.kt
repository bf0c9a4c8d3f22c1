/*
 * PillTextView's styleable array and the indices of its colour and radius attributes.
 */
package au.com.valrevan.widget

import au.com.afg.R

object StyleableRes {
    val PILL_TEXT_VIEW: IntArray = R.styleable.PillTextView
    val BACKGROUND_COLOR = R.styleable.PillTextView_backgroundColor
    val CORNER_RADIUS = R.styleable.PillTextView_cornerRadius
}
