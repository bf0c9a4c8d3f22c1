/*
 * Text appearance span built from a style resource that reports the words it should cover.
 */
package app.text.span

import android.content.Context
import android.text.style.TextAppearanceSpan

class WordAppearanceSpan(
  context: Context, appearance: Int, private val words: String
) : TextAppearanceSpan(context, appearance), TextSpanItem {

  override fun getWord() = words
}
