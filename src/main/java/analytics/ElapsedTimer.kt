/*
 * Adds up running time over resume and pause pairs, with a start time of zero meaning paused.
 */
package analytics

class ElapsedTimer {
    private var elapsedMillis: Long = 0
    private var startedAt: Long = 0

    /**
     * Calling pause while already paused changes nothing.
     */
    fun pause(): Unit = synchronized(this) {
        if (startedAt != 0L) {
            elapsedMillis += now() - startedAt

            startedAt = 0

        }
    }

    fun resume(): Unit = synchronized(this) {
        if (startedAt != 0L) {
            throw IllegalArgumentException("Make sure you do not call resume twice in a row! The timer is already on")
        }
        startedAt = now()
    }

    /**
     * Leaves out any time since the latest resume until pause is called.
     */
    fun getElapsedMillis(): Long = elapsedMillis

    companion object {
        private fun now(): Long = System.currentTimeMillis()
    }
}
