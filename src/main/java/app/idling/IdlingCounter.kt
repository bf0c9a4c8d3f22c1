package app.idling

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the background work still running, so a UI test can wait until the app is idle.
 */
object IdlingCounter {

    private val pending = AtomicInteger()

    fun increment() {
        pending.incrementAndGet()
    }

    fun decrement() {
        pending.decrementAndGet()
    }
}
