package app.timewindow

/**
 * Keeps a time inside a window of epoch milliseconds.
 */
object TimeWindow {

    /**
     * A time before start gives start and one after end gives end.
     */
    fun clampToWindow(timeMs: Long, start: Long, end: Long): Long = Math.max(start, Math.min(timeMs, end))
}
