package app.util

import time.Clock

/**
 * Reads the time from the device clock, in milliseconds.
 */
class SystemClock : Clock {

    override fun now(): Long = System.currentTimeMillis()
}
