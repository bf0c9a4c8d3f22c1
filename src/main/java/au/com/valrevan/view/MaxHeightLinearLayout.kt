/*
 * A LinearLayout that caps its height at a dp value, read from the MaxHeightLinearLayout_maxHeight
 * styleable attribute or set through setMaxHeightDp. The value is converted to pixels on every
 * measure pass.
 */
package au.com.valrevan.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import res.R
import app.util.ViewUtils

class MaxHeightLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var maxHeight = 0

    init {
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightLinearLayout, 0, 0)
        try {
            maxHeight = a.getInteger(R.styleable.MaxHeightLinearLayout_maxHeight, 0)
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced, not combined: children are measured AT_MOST the
        // converted maxHeight, whatever the parent allows.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                ViewUtils.dpToPx(maxHeight).toInt(),
                MeasureSpec.AT_MOST))
    }

    fun setMaxHeightDp(maxHeightDp: Int) {
        maxHeight = maxHeightDp
        invalidate()
    }
}
