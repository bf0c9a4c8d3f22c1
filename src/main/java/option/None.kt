/*
 * Singleton empty Option whose get returns null, for any element type.
 */
package option

object None : Option<Nothing>() {
    override fun get(): Nothing? = null

    override fun toString(): String = "None"
}
