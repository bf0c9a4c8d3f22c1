/*
 * Describes a property read from a receiver of type T, with a getter and a delegate lookup.
 */
package reflect

interface KProperty1<T, V> : KProperty<V>, (T) -> V {
    fun getGetter(): Getter<T, V>
    fun getDelegate(receiver: T): Any?
    fun get(receiver: T): V
    interface Getter<T, V> : KProperty.Getter<V>, (T) -> V
}
