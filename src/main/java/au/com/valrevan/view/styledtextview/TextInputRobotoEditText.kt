/*
 * An edit text that can hand pasted text to a callback instead of inserting it. With
 * onPasteListener set, a paste reads the first clipboard item as text and passes it on; otherwise
 * the default paste runs.
 */
package au.com.valrevan.view.styledtextview

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet

import au.com.valrevan.widget.TextChangeCallback

import com.google.android.material.textfield.TextInputEditText

class TextInputRobotoEditText(
    context: Context, attrs: AttributeSet?
) : TextInputEditText(
    context, attrs
) {
    /**
     * When null, paste behaves exactly as in TextInputEditText.
     */
    var onPasteListener: TextChangeCallback? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.paste -> {
                val listener = onPasteListener
                if (listener != null) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                    clipboard.primaryClip?.let {
                        if (it.itemCount > 0) {
                            it.getItemAt(0).coerceToText(context)?.let { itemText ->
                                listener.onValueChanged(itemText.toString())
                            }
                            // Returning true consumes the paste, so the field itself is left
                            // unchanged, even when the item gives no text and the listener is not
                            // called.
                            true
                        } else {
                            super.onTextContextMenuItem(id)
                        }
                    } ?: run {
                        super.onTextContextMenuItem(id)
                    }
                } else {
                    super.onTextContextMenuItem(id)
                }
            }
            else -> super.onTextContextMenuItem(id)
        }
    }
}
