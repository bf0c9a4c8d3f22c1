/*
 * A frame layout clipped to a rounded outline. The corner radius and a mode from XML attributes
 * choose which corners are rounded. setMode picks one of four outline functions, wraps it with the
 * current radius in an outline provider, and turns on clipping. When the view is built without
 * attributes, no outline is installed until setMode is called, and the radius is then 0.
 */
package au.com.valrevan.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import res.R

class CustomRoundCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // All corners rounded
    private val outlineMode1: (View, Outline, Int) -> Any = { view, outline, radius ->
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
    // Only the bottom corners rounded
    private val outlineMode2: (View, Outline, Int) -> Any = { view, outline, radius ->
        outline.setRoundRect(0, -radius, view.width, view.height, radius.toFloat())
    }
    // Only the top corners rounded
    private val outlineMode3: (View, Outline, Int) -> Any = { view, outline, radius ->
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
    // No rounded corners
    private val outlineMode4: (View, Outline, Int) -> Any = { view, outline, _ ->
        outline.setRect(0, 0, view.width, view.height)
    }

    /**
     * The value is copied into the provider when setMode runs, which is why readAttributes reads
     * it before setting the mode.
     */
    private var cornerRadius: Int = 0
    private var mode = 1

    /**
     * The provider holds a fixed function and radius and forwards each getOutline call to that
     * function.
     */
    private class RoundOutlineProvider internal constructor(private val outlineFunction: (View, Outline, Int) -> Any, private val radius: Int) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            outlineFunction(view, outline, radius)
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            var a: TypedArray? = null
            try {
                val context = context
                a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundCardView)
                cornerRadius = a!!.getDimensionPixelOffset(R.styleable.CustomRoundCardView_cornerRadius, 0)
                // The default mode 1 rounds all four corners.
                setMode(a.getInt(R.styleable.CustomRoundCardView_mode, 1))
            } finally {
                a?.recycle()
            }
        }
    }

    private fun applyOutline(view: View, cornerRadius: Int, outlineFunction: (View, Outline, Int) -> Any) {
        view.outlineProvider = RoundOutlineProvider(outlineFunction, cornerRadius)
        // Clipping to the outline also cuts child content at the rounded corners.
        view.clipToOutline = true
    }

    fun setMode(mode: Int) {
        this.mode = mode
        val outlineFunction: (View, Outline, Int) -> Any
        // Any mode other than 1 to 4 throws, including a value set in XML.
        when (mode) {
            1 -> outlineFunction = outlineMode1
            // Mode 2 starts the rounded rect one radius above the top edge, so the top corners
            // fall outside the view and only the bottom corners look round.
            2 -> outlineFunction = outlineMode2
            // Mode 3 extends the rect one radius below the bottom edge, leaving only the top
            // corners visibly rounded.
            3 -> outlineFunction = outlineMode3
            4 -> outlineFunction = outlineMode4
            else -> throw UnsupportedOperationException("mode $mode not supported")
        }
        applyOutline(this, cornerRadius, outlineFunction)
    }

    init {
        readAttributes(attrs)
    }
}
