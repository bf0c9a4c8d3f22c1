package app.common2

import c40.a_2
import p00.v_2

/**
 * The tag goes to a_2.a.s together with each error's message and the error itself.
 */
fun <T> v_2<T>.logErrors(tag: String): v_2<T> =
        t { a_2.a.s(tag).c(it.message, it) }
