/*
 * An image view that tints its drawable with a single colour. The colour comes from the
 * filterColor attribute at construction (red if absent) or from a colour resource set later. The
 * tint is reapplied after each setImageResource, so new images keep the same colour.
 */
package au.com.valrevan.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import res.R

@SuppressWarnings("ResourceType")
open class ColorFilterImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs)
{
    private var filterColor: Int = Color.RED

    init {
        loadAttributes(attrs)
    }

    private fun applyColorFilter() {
        // SRC_IN keeps the drawable's alpha and replaces its colours with filterColor.
        this.setColorFilter(filterColor, PorterDuff.Mode.SRC_IN)
    }

    private fun loadAttributes(attrs: AttributeSet) {
        var a: TypedArray? = null
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.ColorFilterView)
            filterColor = readDefaultColor(a)
            applyColorFilter()
        } finally {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            a?.recycle()
        }

    }

    private fun readDefaultColor(a: TypedArray?): Int {
        if (a != null) {
            // Only the default colour of the state list is taken.
            val colorStateList = a.getColorStateList(R.styleable.ColorFilterView_filterColor)
            if (colorStateList != null) {
                return colorStateList.defaultColor
            }
        }
        return Color.RED
    }

    fun setFilterColorResource(@ColorRes color: Int) {
        // The resource is resolved to a colour value for the current context and applied at once
        // to the current drawable.
        filterColor = ContextCompat.getColor(context, color)
        applyColorFilter()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        applyColorFilter()
    }
}
