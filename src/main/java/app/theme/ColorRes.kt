package app.theme

import au.com.afg.R

/**
 * Theme attributes for the colours that icons and links take from the current theme.
 */
object ColorRes {
    val colorIcon = R.attr.colorIcon
    val colorLink = R.attr.colorLink
}
