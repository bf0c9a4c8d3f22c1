/*
 * A Boolean function that ignores its argument and always returns true.
 */
package app.application

object ReturnTrue: (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return true
    }
}
