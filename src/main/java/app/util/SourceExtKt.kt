package app.util

import okio.Buffer
import okhttp3.RequestBody

/**
 * Passes a fresh Buffer to writeTo and returns the buffer's whole contents decoded as UTF-8.
 */
fun RequestBody.readUtf8String(): String =
        Buffer().let {
            writeTo(it)
            it.readUtf8()
        }
