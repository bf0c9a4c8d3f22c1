/*
 * Generic value sink; `in T` allows a receiver of a supertype wherever a subtype's receiver is
 * expected.
 */
package app.util2

interface ValueReceiver<in T> {
  fun setValue(value: T)
}
