package app.common

import option.Some

// Unwraps the present optionals and keeps the values of the given type
fun <T : Any> List<Any?>.filterIsInstance(klass: Class<T>): List<T> {
    // Typed as Iterable so that the standard library function is called, not this one
    val source: Iterable<*> = this
    // Elements that are not Some are dropped, and each Some is replaced by its get() value.
    val values: Iterable<*> = source.filterIsInstance(Some::class.java).map { it.get() }
    // Nulls and values of other types are dropped.
    return values.filterIsInstance(klass)
}

fun <T : Any> Array<Any?>.filterArrayIsInstance(klass: Class<T>): List<T> =
    asList().filterIsInstance(klass)
