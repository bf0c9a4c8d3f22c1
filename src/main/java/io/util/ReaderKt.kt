package io.util

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Reads this reader completely as a String.
 *
 * Do not use this function for huge files.
 */
public fun Reader.readText(): String {
    val sb = StringWriter()
    copyTo(sb)
    return sb.toString()
}

/**
 * Copies this reader to the given [out] writer, returning the number of characters
 * copied
 *
 * The given [out] is not closed.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // read returns -1 at end of stream, which ends the loop. Neither this reader nor out is
    // closed.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}
