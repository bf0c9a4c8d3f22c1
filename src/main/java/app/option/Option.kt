/*
 * Sealed choice between an option carrying a boolean flag and an empty one.
 */
package app.option

sealed class Option {

    class Flagged(flag: Boolean = false) : Option() {
        val flag = flag
    }

    object Empty : Option()
}
