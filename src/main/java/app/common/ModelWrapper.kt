package app.common

/**
 * Carries a model, an error, or both; each defaults to null.
 */
data class ModelWrapper<T: CachedResponse>(
        val model: T? = null,
        val error: Throwable? = null
) {
    /** The model, or null when only an error came back. */
    val modelOrNull: T?
        get() = model
}
