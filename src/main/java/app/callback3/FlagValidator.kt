/*
 * Declares one boolean check over a boolean value and an int flags value.
 */
package app.callback3

interface FlagValidator {
    fun check(value: Boolean, originalFlags: Int): Boolean

}
