package app.util

/**
 * Wrapper for data that represents an event; its content is handed out only once.
 */
open class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * A null content returns null both times, the same as already handled.
     */
    fun getContentIfNotHandled(): T? =
        if (!handled) {
            handled = true
            content
        } else {
            null
        }

}
