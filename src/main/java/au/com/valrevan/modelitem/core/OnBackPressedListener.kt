/*
 * Declares a single back-press callback that reports a Boolean result.
 */
package au.com.valrevan.modelitem.core

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
