package app.util

/**
 * Maps a negative value p to -(p + 1); non-negative values are returned unchanged.
 */
fun Int.negativeToIndex(): Int =
    takeIf { this < 0 }?.let { -(this + 1) } ?: this
