/*
 * Adds const and lateinit checks to a callable and declares a Getter function type.
 */
package reflect

interface KProperty<V> : KCallable<V> {
    fun isConst(): Boolean
    fun isLateinit(): Boolean
    interface Getter<V> : KFunction<V>
}
