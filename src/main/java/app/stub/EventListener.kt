package app.stub

/**
 * Receives a signal without data; AppModule2 hands out EmptyListener.
 */
interface EventListener {
    fun onEvent()
}
