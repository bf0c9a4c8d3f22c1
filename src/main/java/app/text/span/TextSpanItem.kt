/*
 * Contract for spans that report the word SpanHighlighter places them over.
 */
package app.text.span

interface TextSpanItem {

  fun getWord(): String
}
