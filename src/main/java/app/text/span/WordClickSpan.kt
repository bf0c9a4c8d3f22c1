/*
 * Base clickable span holding a link and a display word. It sets underlining on the paint, and the
 * colour too when one is given.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class WordClickSpan(
  private val color: Int?,
  protected val mLink: String,
  private val word: String,
  private val underline: Boolean
) : ClickableSpan(), TextSpanItem {

  override fun getWord() = word

  fun getLink() = mLink

  override fun updateDrawState(ds: TextPaint) {
    ds.isUnderlineText = underline
    color?.let { ds.color = it }
  }
}
