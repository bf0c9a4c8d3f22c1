package app.functional

import kotlin.Function

/**
 * Declares no method of its own, only the Function result type.
 */
interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
