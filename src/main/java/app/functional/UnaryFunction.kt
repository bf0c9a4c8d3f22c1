/*
 * Defines a one-argument function interface, usable as a Kotlin lambda through invoke.
 */
package app.functional

import kotlin.Function

fun interface UnaryFunction<P1, R> : Function<R> {

    operator fun invoke(p1: P1): R
}
