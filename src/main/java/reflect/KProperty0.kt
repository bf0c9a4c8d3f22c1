/*
 * Describes a property with no receiver that can be read with get() or invoked directly.
 */
package reflect

interface KProperty0<V> : KProperty<V>, () -> V {
    fun get(): V
}
