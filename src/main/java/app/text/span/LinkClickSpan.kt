/*
 * Clickable span that uses the word itself as the link and passes that word to the listener on
 * click.
 */
package app.text.span

import android.view.View

class LinkClickSpan(
  color: Int? = null,
  word: String,
  private val onClickTextSpan: OnLinkClickListener,
  underline: Boolean = true
) : WordClickSpan(color, word, word, underline) {

  fun interface OnLinkClickListener {

    fun onLinkClicked(link: String)
  }

  override fun onClick(tv: View) {
    onClickTextSpan.onLinkClicked(mLink)
  }
}
