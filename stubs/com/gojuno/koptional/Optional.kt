// Stand-in for com.gojuno.koptional (not served here): an optional value for Rx streams, which
// cannot carry null.
package com.gojuno.koptional

sealed class Optional<out T : Any> {
    abstract fun toNullable(): T?
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null
}

fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)

operator fun <T : Any> Optional<T>.component1(): T? = toNullable()
