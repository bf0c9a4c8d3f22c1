package option

/**
 * Covariant, so None as Option<Nothing> stands in for any T.
 */
sealed class Option<out T : Any> {

    companion object {
        /**
         * Maps null to None and anything else to Some.
         */
        fun <T : Any> of(value: T?): Option<T> = when (value) {
            null -> None
            else -> Some(value)
        }
    }

    abstract fun get(): T?

    /**
     * Destructures to the value, null for None.
     */
    open operator fun component1(): T? = get()
}
