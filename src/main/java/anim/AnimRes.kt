package anim

import au.com.afg.R

/**
 * Activity transition animations, one set per Margins size: "top" enters the new screen, "inset"
 * (or bottom/left) keeps the screen behind in place, and "right" takes the closing screen away.
 */
object AnimRes {
    val largeTop = R.anim.slide_left_enter
    val largeInset = R.anim.account_group_stay
    val largeRight = R.anim.slide_right_exit

    val mediumTop = R.anim.slide_in_from_bottom
    val mediumBottom = R.anim.account_group_stay
    val mediumLeft = R.anim.account_group_stay
    val mediumRight = R.anim.slide_to_bottom

    val smallTop = R.anim.fade_in_activity
    val smallInset = R.anim.account_group_stay
    val smallRight = R.anim.fade_out_activity
}
