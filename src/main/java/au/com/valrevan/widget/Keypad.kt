package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton

/**
 * A numeric keypad: four rows of keys, 1 to 9, then submit, 0 and delete. Key presses go to the
 * [Listener] (PIN entry, where delete is a backspace) or the [KeypadListener] (code entry with a
 * submit key) that is set.
 */
class Keypad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onKeyPressed(key: String)
        fun onBackspace()
    }

    interface KeypadListener {
        fun onKeyPressed(key: String)
        fun onDeletePressed()
        fun onSubmitPressed()
    }

    private var listener: Listener? = null
    private var keypadListener: KeypadListener? = null
    private val keys = mutableListOf<Button>()

    init {
        orientation = VERTICAL
        listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
            listOf(KEY_SUBMIT, "0", KEY_DELETE)
        ).forEach { row ->
            val rowLayout = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.forEach { key ->
                // The theme's buttonStyle styles the keys (light keys with navy digits on the navy screens).
                val button = AppCompatButton(context).apply {
                    text = key
                    gravity = Gravity.CENTER
                    setOnClickListener { onKey(key) }
                }
                keys.add(button)
                rowLayout.addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(rowLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun onKey(key: String) {
        when (key) {
            KEY_DELETE -> {
                listener?.onBackspace()
                keypadListener?.onDeletePressed()
            }
            KEY_SUBMIT -> keypadListener?.onSubmitPressed()
            else -> {
                listener?.onKeyPressed(key)
                keypadListener?.onKeyPressed(key)
            }
        }
    }

    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnClickListener(listener: KeypadListener) {
        this.keypadListener = listener
    }

    fun removeOnClickListener() {
        listener = null
        keypadListener = null
    }

    /**
     * Drops the listeners, so a destroyed screen is no longer called.
     */
    fun release() {
        removeOnClickListener()
    }

    fun disableKeys() {
        keys.forEach { it.isEnabled = false }
    }

    fun enableKeys() {
        keys.forEach { it.isEnabled = true }
    }

    companion object {
        private const val KEY_SUBMIT = "OK"
        private const val KEY_DELETE = "DEL"
    }
}
