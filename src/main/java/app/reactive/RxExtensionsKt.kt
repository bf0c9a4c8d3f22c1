package app.reactive

import option.Option
import option.Some
import optional.toOptional
import p00.o_2
import p00.v_2
import reactive.subject.a_2

/**
 * Emits the value of every present [Option] and skips the empty ones.
 */
fun <T : Any> o_2<Option<T>>.flattenOptional(): o_2<T> = Y {
    when (it) {
        is Some -> it.value.toObservable()
        else -> o_2.R()
    }
}

fun <T : Any> o_2<T>.toOptionalObservable(): o_2<Option<T>> = r0 { it.toOptional() }

fun <T> v_2<T>.toOptionalSingle(): v_2<Option<T>> = J { it.toOptional() }

fun <T> T.toObservable(): o_2<T> = o_2.p0(this)

fun <T> T.toSingle(): v_2<T> = v_2.I(this)

/**
 * Throws NullPointerException when y1() returns null, so call it only where a value must exist.
 */
fun <T> a_2<T>.requireValue(): T = y1()!!

/**
 * Wait for two Singles to resolve before emitting the combined values as a generic Pair.
 */
infix fun <T, R> v_2<T>.zipToPairs(other: v_2<R>): v_2<Pair<T, R>> = this.l0(other) { value1, value2 -> value1 to value2 }
