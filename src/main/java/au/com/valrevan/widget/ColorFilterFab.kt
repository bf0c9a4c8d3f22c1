/*
 * A floating action button that tints its icon with the default colour of the filterColor
 * attribute, or red if the attribute is absent. The tint is applied at construction and again
 * after every setImageResource. applyColorFilter chooses between tinting and clearing the filter,
 * but a change to it only takes effect at the next setImageResource.
 */
package au.com.valrevan.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import res.R

@SuppressWarnings("ResourceType")
open class ColorFilterFab(context: Context, attrs: AttributeSet) : FloatingActionButton(context, attrs) {

    protected var iconColorFilter: Int = DEFAULT_COLOR

    /**
     * Setting this does not refresh the icon; the new value is read on the next setImageResource
     * call.
     */
    var applyColorFilter = true

    /**
     * This runs after the property initializers above it, so applyColorFilter is already true when
     * the first filter is applied.
     */
    init {
        loadAttributes(attrs)
    }

    private fun updateColorFilter() {
        if (applyColorFilter) {
            // SRC_IN keeps the icon's alpha shape and replaces its colours with the filter colour.
            setColorFilter(iconColorFilter, PorterDuff.Mode.SRC_IN)
        } else {
            clearColorFilter()
        }
    }

    private fun loadAttributes(attrs: AttributeSet) {
        var a: TypedArray? = null
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.ColorFilterView)
            iconColorFilter = readDefaultColor(a)
            updateColorFilter()
        } finally {
            a?.recycle()
        }

    }

    private fun readDefaultColor(a: TypedArray?): Int {
        var color = DEFAULT_COLOR
        if (a != null) {
            // Only the state list's default colour is used, so any per-state colours are ignored.
            val colorStateList = a.getColorStateList(R.styleable.ColorFilterView_filterColor)
            if (colorStateList != null) {
                color = colorStateList.defaultColor
            }
        }
        return color
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateColorFilter()
    }

    companion object {
        private val DEFAULT_COLOR = Color.RED
    }

}
