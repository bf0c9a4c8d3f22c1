package app.common

import p00.o_2

fun <T : CachedResponse> o_2<T>.toModelWrapper(
    observableThrowable: o_2<Throwable>
): o_2<ModelWrapper<T>> {
    // This wrapper is created once per call and shared by every subscription, so each emission
    // carries the latest model and the latest error.
    var wrapper = ModelWrapper<T>()
    return o_2
        .t0(
            r0 { model ->
                wrapper = wrapper.copy(model = model)
                wrapper
            },
            observableThrowable.C().r0 { error ->
                wrapper = wrapper.copy(error = if (error is PreferenceException) null else error)
                wrapper
            }
        )
        // Skip the initial empty wrapper
        .U { it.error != null || it.model != null }
}

fun <T : CachedResponse> o_2<ModelWrapper<T>>.unwrapModel(): o_2<T> {
    return Y { wrapper ->
        var result: o_2<T> = o_2.R<T>()
        // When a wrapper holds both a model and an error, the model is added first.
        wrapper.model?.let { result = result.s(o_2.p0(it)) }
        wrapper.error?.let { result = result.s(o_2.S(it)) }
        result
    }.C()
}
