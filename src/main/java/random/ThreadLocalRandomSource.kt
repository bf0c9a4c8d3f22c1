/*
 * Returns storage.get() on every access to random instead of caching one instance.
 */
package random

import java.util.Random

public class ThreadLocalRandomSource() : AbstractRandomSource() {
    private val storage: ThreadLocalStorage = ThreadLocalStorage()

    public override val random: Random
        get() = storage.get()
}
