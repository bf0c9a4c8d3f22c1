/*
 * Defines a five-argument function type whose single method is named call.
 */
package app.functional

import kotlin.Function

interface Function5<P1, P2, P3, P4, P5, R> : Function<R> {

    fun call(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
