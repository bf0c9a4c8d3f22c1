/*
 * Defines a function interface with no arguments, usable as a Kotlin lambda.
 */
package app.functional

import kotlin.Function

fun interface NoArgFunction<R> : Function<R> {

    operator fun invoke(): R
}
