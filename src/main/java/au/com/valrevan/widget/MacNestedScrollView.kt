/*
 * A NestedScrollView whose only constructor takes XML attributes; touch dispatch and scrolling
 * behave as in the superclass.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class MacNestedScrollView : NestedScrollView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Declares no methods.
     */
    interface MacOnTouchListener

    // The listener is not stored and never receives touch events
    var macOnTouchListener: MacOnTouchListener?
        get() = null
        set(value) {}

    /**
     * Passes every event unchanged to NestedScrollView.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
