package random

import java.util.Random

/**
 * Gives each thread its own Random, created on that thread's first get.
 */
internal class ThreadLocalStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
