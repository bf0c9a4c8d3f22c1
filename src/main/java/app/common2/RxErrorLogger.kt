package app.common2

import timber.log.Timber
import io.reactivex.Single

/**
 * The tag goes to Timber.a.s together with each error's message and the error itself.
 */
fun <T> Single<T>.logErrors(tag: String): Single<T> =
        doOnError { Timber.tag(tag).e(it.message, it) }
