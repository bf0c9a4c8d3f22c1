/*
 * Declares one boolean check over a boolean and an int flags value.
 */
package app.callback3

interface FlagChecker {
    fun check(type: Boolean, originalFlags: Int): Boolean
}
