/*
 * Back key events reach the listener before the input method whenever canHandleBack agrees; other
 * keys dispatch normally.
 */
package au.com.valrevan

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.RelativeLayout

/**
 * Custom layout for the content search to capture back key presses
 */
class SearchLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    interface OnBackClickListener {
        fun onBackClicked()
        fun canHandleBack(): Boolean
    }

    var onBackClickSearch: OnBackClickListener? = null

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK &&
                    onBackClickSearch?.canHandleBack() == true) {
                // onBackClicked returns Unit, so this is true and consumes the event; with no
                // action check, both press and release call it.
                return onBackClickSearch?.onBackClicked() != null
            }
        }

        return super.dispatchKeyEventPreIme(event)
    }

}
