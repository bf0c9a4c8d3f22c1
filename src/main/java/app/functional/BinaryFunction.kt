/*
 * Defines a two-argument function type that is called with operator invoke.
 */
package app.functional

import kotlin.Function

interface BinaryFunction<P1, P2, R> : Function<R> {

    operator fun invoke(p1: P1, p2: P2): R
}
