/*
 * Clickable span that keeps a url apart from its shown word. A click hands the url to the
 * listener, and nothing happens when the listener is null.
 */
package app.text.span

import android.view.View

class UrlClickSpan(
  color: Int? = null,
  url: String,
  word: String,
  private val listener: OnUrlClickListener?,
  underline: Boolean = true
) : WordClickSpan(color, url, word, underline) {

  constructor(color: Int?, url: String, listener: OnUrlClickListener?)
    : this(color, url, url, listener)

  interface OnUrlClickListener {

    fun onUrlClicked(url: String)
  }

  override fun onClick(tv: View) {
    listener?.onUrlClicked(mLink)
  }
}
