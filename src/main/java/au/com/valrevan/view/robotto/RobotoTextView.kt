package au.com.valrevan.view.robotto

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import au.com.afg.R

open class RobotoTextView : AppCompatTextView {

    private val errorState = intArrayOf(R.attr.state_error)

    var inErrorState: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Overriding this method means we can change our drawable states for when this view is error mode (e.g. display text
     * to the appropriate colours that denotes error)
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for errorState; without it mergeDrawableStates could run out
        // of room in the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (inErrorState) {
            View.mergeDrawableStates(drawableState, errorState)
        }
        return drawableState
    }
}
