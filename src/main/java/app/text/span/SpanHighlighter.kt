/*
 * Attaches each TextSpanItem as a span over the first place its word occurs in a string. The
 * String extensions forward to it.
 */
package app.text.span

import android.text.SpannableString

object SpanHighlighter {

  fun highlight(string: String, items: List<TextSpanItem>): SpannableString {
    // An empty list throws, and words that are not found are skipped.
    if (items.isEmpty()) throw IllegalArgumentException("items can not be null or empty")
    val spannableString = SpannableString(string)
    for (i in items.indices) {
      val span = items[i]
      if (string.contains(span.getWord())) {
        span.getWord()
            .let {
              // Only the first match gets a span, so in "a b a" the word "a" covers 0 to 1.
              val start = string.indexOf(it)
              spannableString.setSpan(span, start, start + it.length, 0)
            }
      }
    }
    return spannableString
  }

  fun highlightAll(string: String, vararg items: TextSpanItem) = highlight(string, items.toList())
}

fun String.highlight(items: List<TextSpanItem>) = SpanHighlighter.highlight(this, items)

fun String.highlightAll(vararg items: TextSpanItem) = SpanHighlighter.highlightAll(this, *items)

fun String.highlight(vararg items: TextSpanItem) = SpanHighlighter.highlightAll(this, *items)
