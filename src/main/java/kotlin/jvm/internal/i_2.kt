/*
 * Function type that reports its parameter count as arity.
 */
package kotlin.jvm.internal

interface i_2<out R> : Function<R> {
    val arity: Int
}
