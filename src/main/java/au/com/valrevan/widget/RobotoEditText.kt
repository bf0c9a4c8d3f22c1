/*
 * Takes over the paste menu action while a listener is set and the clipboard holds at least one
 * item. It hands the first item, coerced to text, to the listener and consumes the action. In
 * every other case the default paste handling runs.
 */
package au.com.valrevan.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** This view can notify its listener when the user pastes text into the view. */
open class RobotoEditText(context: Context,
                          attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

  var onPasteListener: TextChangeCallback? = null

  override fun onTextContextMenuItem(menuItemId: Int): Boolean {
    if (android.R.id.paste == menuItemId) {
      val listener = onPasteListener
      if (listener != null) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
          val pasteData = clip.getItemAt(0).coerceToText(context)
          if (pasteData != null) {
            listener.onValueChanged(pasteData.toString())
          }
          // Returning true even when coerceToText gives null still leaves the field's text
          // untouched.
          return true
        }
      }
    }

    return super.onTextContextMenuItem(menuItemId)
  }
}
