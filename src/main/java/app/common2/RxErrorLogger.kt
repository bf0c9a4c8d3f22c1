package app.common2

import timber.log.Timber
import p00.v_2

/**
 * The tag goes to Timber.tag together with each error's message and the error itself.
 */
fun <T> v_2<T>.logErrors(tag: String): v_2<T> =
        t { Timber.tag(tag).e(it.message, it) }
