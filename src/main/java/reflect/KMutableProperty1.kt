/*
 * Adds a setter, itself callable as (T, V) -> Unit, to a one-receiver property.
 */
package reflect

interface KMutableProperty1<T, V> : KProperty1<T, V>, KProperty<V> {
    fun getSetter(): Setter<T, V>
    interface Setter<T, V> : KFunctionUnit<V>, (T, V) -> Unit
}
