/*
 * Merges a response stream and an error stream into ModelWrapper snapshots that hold the latest of
 * each. It also turns such snapshots back into a stream of responses that ends with an error.
 */
package app.common

import io.reactivex.Observable

fun <T : CachedResponse> Observable<T>.toModelWrapper(
    observableThrowable: Observable<Throwable>
): Observable<ModelWrapper<T>> {
    var wrapper = ModelWrapper<T>()
    return Observable
        .merge(
            map { model ->
                wrapper = wrapper.copy(model = model)
                wrapper
            },
            observableThrowable.distinctUntilChanged().map { error ->
                wrapper = wrapper.copy(error = if (error is PreferenceException) null else error)
                wrapper
            }
        )
        // Skip the initial empty wrapper
        .filter { it.error != null || it.model != null }
}

fun <T : CachedResponse> Observable<ModelWrapper<T>>.unwrapModel(): Observable<T> {
    return flatMap { wrapper ->
        var result: Observable<T> = Observable.empty<T>()
        wrapper.model?.let { result = result.concatWith(Observable.just(it)) }
        // Concatenated after the model, so the model is delivered before the error ends the
        // stream.
        wrapper.error?.let { result = result.concatWith(Observable.error(it)) }
        result
    }.distinctUntilChanged()
}
