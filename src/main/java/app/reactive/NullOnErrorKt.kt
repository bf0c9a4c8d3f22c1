package app.reactive

import option.None
import option.Option
import io.reactivex.Single

/**
 * Wraps the value in an [Option]; an error becomes an empty one instead of failing.
 */
fun <T : Any> Single<T>.nullOnErrorSingle(): Single<Option<T>> = toOptionalSingle().onErrorReturnItem(None)
