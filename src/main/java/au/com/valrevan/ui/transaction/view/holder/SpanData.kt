/*
 * Holds one text part together with its span's style and character range.
 */
package au.com.valrevan.ui.transaction.view.holder

internal data class SpanData(
    val text: String, val style: Int?, val start: Int?,
    val end: Int?
)
