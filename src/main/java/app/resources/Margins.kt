/*
 * Holds four inset values fixed at construction and read through getters. Nested preset subclasses
 * are built from AnimRes values, plus one preset of all zeros.
 */
package app.resources

import anim.AnimRes

open class Margins(private val top: Int, private val bottom: Int, private val left: Int, private val right: Int) {

    fun getRight(): Int {
        return left
    }

    fun getLeft(): Int {
        return right
    }

    fun getTop(): Int {
        return top
    }

    fun getBottom(): Int {
        return bottom
    }

    class LargeMargins : Margins(AnimRes.largeTop, AnimRes.largeInset, AnimRes.largeInset, AnimRes.largeRight)
    class MediumMargins : Margins(AnimRes.mediumTop, AnimRes.mediumBottom, AnimRes.mediumLeft, AnimRes.mediumRight)
    class NoMargins : Margins(0, 0, 0, 0)
    class SmallMargins : Margins(AnimRes.smallTop, AnimRes.smallInset, AnimRes.smallInset, AnimRes.smallRight)
}
