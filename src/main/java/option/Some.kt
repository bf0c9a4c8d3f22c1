/*
 * Present Option holding a non-null value that get returns directly.
 */
package option

data class Some<out T : Any>(val value: T) : Option<T>() {
    override fun get(): T = value

    override fun toString(): String = "Some($value)"
}
