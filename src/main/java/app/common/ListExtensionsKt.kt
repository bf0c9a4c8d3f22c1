package app.common

import option.d_2

// Unwraps the present optionals and keeps the values of the given type
fun <T : Any> List<Any?>.filterIsInstance(klass: Class<T>): List<T> {
    // Typed as Iterable so that the standard library function is called, not this one
    val source: Iterable<*> = this
    // Elements that are not d_2 are dropped, and each d_2 is replaced by its a() value.
    val values: Iterable<*> = source.filterIsInstance(d_2::class.java).map { it.a() }
    // Nulls and values of other types are dropped.
    return values.filterIsInstance(klass)
}

fun <T : Any> Array<Any?>.filterArrayIsInstance(klass: Class<T>): List<T> =
    asList().filterIsInstance(klass)
