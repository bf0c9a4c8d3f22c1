package app.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits the text by UTF-8 byte count rather than by characters; filter is overridden, so the
 * superclass character check is not applied.
 */
class Utf8LengthFilter(private val maxBytes: Int) : InputFilter.LengthFilter(maxBytes) {

    companion object {
        /**
         * Builds the text as it would be after dest[dstart, dend) is replaced by source[start,
         * end), and returns its UTF-8 size. For example, "é" counts as 2 bytes.
         */
        private fun utf8LengthAfterEdit(dstart: Int, spanned: Spanned, source: CharSequence, start: Int, dend: Int, end: Int): Int {
            val stringAfterEdit = StringBuilder()
                    .apply {
                        if (dstart > 0) {
                            // Start of the string to be replaced.
                            append(spanned.subSequence(0, dstart))
                        }

                        // Inserted / replacement code point.
                        append(source.subSequence(start, end))

                        // End of the string to be replaced.
                        append(spanned.subSequence(dend, spanned.length))
                    }
                    .toString()
            val bytes = stringAfterEdit.toByteArray()
            return bytes.size
        }
    }

    /**
     * Returning null keeps the edit, "" rejects it, and a subsequence keeps only that prefix of
     * source.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // See the Android docs for description of the method parameters, but the names should be
        // useful here as well.

        // Keep edits that delete characters unchanged.
        if (end <= start) {
            return null
        }

        val newLength = utf8LengthAfterEdit(
                dstart,
                dest,
                source,
                start,
                dend,
                end
        )

        if (newLength <= maxBytes) {
            // Not too many bytes, replacement string fits.
            return null
        } else {
            // Try as many characters from source as we can.
            val oldLength = utf8LengthAfterEdit(
                    dstart,
                    dest,
                    source,
                    start,
                    dend,
                    start
            )
            // If the removal alone already reaches maxBytes, no character can be added.
            if (oldLength < maxBytes) {
                // Find the maximum number of characters we can use.
                var endForMaxLength = end
                // Drops one UTF-16 unit at a time from the end. With maxBytes 10, 8 bytes kept in
                // dest and source "éé" (4 bytes), this stops at "é", which gives 10 bytes.
                while (endForMaxLength > start) {
                    val tryLength = utf8LengthAfterEdit(dstart, dest, source, start, dend, endForMaxLength)
                    if (tryLength <= maxBytes) {
                        // This is as many chars as we can use without breaking string.
                        break
                    }
                    endForMaxLength--
                }

                if (endForMaxLength != start) {
                    // If the resulting last code point is a multi code unit code point, check whether
                    // it was cut in the middle and adjust accordingly. Appending half of the code unit
                    // will produce invalid UTF-16 and crash on toString().
                    if (Character.isHighSurrogate(source[endForMaxLength - 1])) {
                        endForMaxLength -= 1
                        if (endForMaxLength == start) {
                            // We are left with half a code point and there are no more code points to use
                            // in our replacement. Need to return an empty string, otherwise we will try
                            // to insert invalid character.
                            return ""
                        }
                    }
                    // Substring of source that can be inserted without violating the limit.
                    return source.subSequence(start, endForMaxLength)
                }
            }

            // Could not add any characters without violating the limit.
            return ""
        }
    }
}
