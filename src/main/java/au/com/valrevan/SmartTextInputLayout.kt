/*
 * Text input layout that keeps a reference to its SmartDividerView child. On every drawable state
 * change it expands the divider while the layout is enabled and focused, and collapses it
 * otherwise.
 */
package au.com.valrevan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout

class SmartTextInputLayout : TextInputLayout {

    var divider: SmartDividerView? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Super runs first, so normal child handling is unchanged; if several dividers are added, the
     * last one is kept.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is SmartDividerView) {
            divider = child
        }
    }

    private fun updateDividerState() {
        if (isEnabled && drawableState.contains(android.R.attr.state_focused)) {
            divider?.expand()
        } else {
            divider?.collapse()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateDividerState()
    }
}
