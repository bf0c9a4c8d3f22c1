package app.text.span

import android.content.Context
import app.intent.openLinkFromContext

/**
 * Builds a UrlClickSpan whose click runs the optional callback first, then opens the url through
 * openLinkFromContext on this Context.
 */
fun Context.createUrlSpan(
  color: Int? = null,
  url: String,
  word: String,
  underline: Boolean = false,
  onClick: (() -> Unit)? = null
): UrlClickSpan {
  return UrlClickSpan(
      color, url, word,
      object : UrlClickSpan.OnUrlClickListener {
        override fun onUrlClicked(url: String) {
          onClick?.invoke()
          openLinkFromContext(url)
        }
      },
      underline
  )
}
