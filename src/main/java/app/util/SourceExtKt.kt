package app.util

import okio.Buffer
import x20.h0_2

/**
 * Passes a fresh Buffer to j and returns the buffer's whole contents decoded as UTF-8.
 */
fun h0_2.readUtf8String(): String =
        Buffer().let {
            j(it)
            it.readUtf8()
        }
