/*
 * Turns a plain string into a SpannableString by attaching each UrlClickSpan to an occurrence of
 * its word. Spans are first grouped by word. Each word's occurrences are then found in order. The
 * nth span for a word is placed on the nth occurrence of that word.
 */
package app.util

import android.text.SpannableString
import android.webkit.URLUtil
import app.text.span.UrlClickSpan

fun applyLinkSpans(alertString: String, spanObjects: List<UrlClickSpan>): SpannableString {
    val spanableText = SpannableString(alertString)
    alertString.let { text ->
        for ((key, value) in spanObjects.groupByKey()) {
            // Spans with an empty word are skipped entirely.
            if (key.isNotEmpty()) {
                val ids = text.indexesOf(key)
                // A span with no matching occurrence, or whose link is not a valid URL, is
                // skipped; an invalid span still uses up its occurrence. Example: two spans for
                // "here" and one occurrence, so only the first span is applied.
                value.forEachIndexed { index, span ->
                    if ((index < ids.size) && URLUtil.isValidUrl(span.getLink())) {
                        val start = ids[index]
                        // The end index is exclusive, so the span covers exactly the word.
                        spanableText.setSpan(span, start, start + key.length, 0)
                    }
                }
            }
        }
    }
    return spanableText
}

// Groups the spans by the word they are attached to
private fun Iterable<UrlClickSpan>.groupByKey(): Map<String, List<UrlClickSpan>> {
    val result = hashMapOf<String, MutableList<UrlClickSpan>>()
    forEach { span ->
        val list = result.get(span.getWord()) ?: mutableListOf()
        list.add(span)
        result.put(span.getWord(), list)
    }
    return result
}

// Start positions of every occurrence of the word, in ascending order
private fun String.indexesOf(word: String): List<Int> {
    val list = mutableListOf<Int>()
    var i = indexOf(word)
    while (i >= 0) {
        list.add(i)
        // Searching from i + 1 also finds overlapping matches: "aa" in "aaa" gives 0 and 1.
        i = indexOf(word, startIndex = i + 1)
    }
    return list
}
