/*
 * Defines a three-argument function type whose single method is named call.
 */
package app.functional

import kotlin.Function

interface TernaryFunction<P1, P2, P3, R> : Function<R> {

    fun call(p1: P1, p2: P2, p3: P3): R
}
