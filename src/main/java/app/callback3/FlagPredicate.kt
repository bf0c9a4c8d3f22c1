/*
 * Declares one boolean check over a boolean flag and an int value.
 */
package app.callback3

interface FlagPredicate {
    fun check(flag: Boolean, checkerFlag: Int): Boolean

}
