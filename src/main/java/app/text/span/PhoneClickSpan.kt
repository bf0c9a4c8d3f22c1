/*
 * Clickable span that keeps a phone number apart from its shown word. A click reports the number
 * to the listener, and nothing happens when the listener is null.
 */
package app.text.span

import android.view.View

class PhoneClickSpan(
  color: Int? = null,
  phoneNumber: String,
  word: String,
  private val listener: OnPhoneClickListener?,
  underline: Boolean = true
) : WordClickSpan(color, phoneNumber, word, underline) {

  /**
   * Shows the phone number itself as the word.
   */
  constructor(color: Int?, phoneNumber: String, listener: OnPhoneClickListener?)
    : this(color, phoneNumber, phoneNumber, listener)

  interface OnPhoneClickListener {
    fun onPhoneClicked(phoneNumber: String)
  }

  override fun onClick(tv: View) {
    listener?.onPhoneClicked(mLink)
  }
}
