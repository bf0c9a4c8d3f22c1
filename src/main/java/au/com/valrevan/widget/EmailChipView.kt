/*
 * Single-line text field drawn as a rounded email chip, with a mutated copy of a shape drawable as
 * its background. Init reads resource defaults, lets the EmailChip attributes override the color
 * and radius, then sets padding, margin params and listeners. Focus swaps between the focused and
 * normal colors and clears selection on blur. The Delete key either clears selection or passes the
 * view to a parent EMailChipLayout. Every background change builds a new drawable from the
 * resource instead of editing the current one.
 */
package au.com.valrevan.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.AttrIdSets
import au.com.afg.R

class EmailChipView(context: Context,
                    attrs: AttributeSet? = null,
                    defStyleAttr: Int = 0)
    : AppCompatMultiAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * These are resource defaults that init may replace from XML attributes, and every later color
     * change reuses cornerRadius.
     */
    @ColorInt
    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.email_chip_bg_color)
    private var cornerRadius: Float = context.resources.getDimension(R.dimen.email_chip_bg_corner_radius)

    init {

        val paddingH = context.resources.getDimension(R.dimen.email_chip_view_padding).toInt()
        val marginBottom = context.resources.getDimension(R.dimen.email_chip_view_padding_bottom).toInt()
        val marginTop = context.resources.getDimension(R.dimen.email_chip_view_margin_top).toInt()

        val focusBackGroundColor = ContextCompat.getColor(context, R.color.email_chip_bg_color_focused)
        val nonFocusBackGroundColor = ContextCompat.getColor(context, R.color.email_chip_bg_color)


        // Index 0 is read as the background color and index 1 as the corner radius, so the order
        // of R.styleable.EmailChip must match. The array is recycled right after reading.
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmailChip, 0, 0)
        backgroundColor = array.getColor(0, backgroundColor)
        cornerRadius = array.getDimension(1, cornerRadius)
        array.recycle()

        val background = getGradientDrawable()
        if (background != null) {
            background.setColor(backgroundColor)
            background.setCornerRadius(cornerRadius)
            setBackground(background)
        }
        // Top padding keeps its current value, while left and right share one dimension.
        setPadding(paddingH, this.paddingTop, paddingH, marginBottom)
        // Wrap-content margin params whose bottomMargin takes the margin_top dimension.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = marginTop
        onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onChipFocusChange(this, focusBackGroundColor, nonFocusBackGroundColor, view, hasFocus) }
        setOnKeyListener { view, keyCode, event -> onChipKey(this, view, keyCode, event) }
        setTextColor(ContextCompat.getColor(context, R.color.black))
        this.isClickable = true
        this.isFocusableInTouchMode = true
        setMaxLines(1)
        setEllipsize(TextUtils.TruncateAt.END)
    }

    /**
     * Loads the chip shape anew on each call and mutates it so edits stay off the shared resource
     * state. It returns null when the resource is not a GradientDrawable, and callers then leave
     * the background unchanged.
     */
    private fun getGradientDrawable(): GradientDrawable? {
        val drawable: Drawable? = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_email_auto_complete_chip, context.getTheme())
        return drawable?.mutate() as? GradientDrawable
    }

    private fun onChipFocusChange(chip: EmailChipView, focusBackGroundColor: Int, nonFocusBackGroundColor: Int, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            chip.setChipViewBackgroundColor(focusBackGroundColor)
        } else {
            chip.setChipViewBackgroundColor(nonFocusBackGroundColor)
            chip.isSelected = false
        }
    }

    /**
     * Consumes Delete for every action of that key, since event.action is not checked, and passes
     * other keys on. A selected chip, or one that is not the focused child of an EMailChipLayout
     * parent, only loses selection; otherwise the parent's onChipDeleteClicked receives the view.
     */
    private fun onChipKey(chip: EmailChipView, view: View, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        if ((keyCode == KeyEvent.KEYCODE_DEL)) {
            val chipLayout = view.getParent() as? EMailChipLayout
            if (chip.isSelected || chipLayout == null || chipLayout.getFocusedChild() !== chip) {
                chip.isSelected = false
            } else {
                chipLayout.onChipDeleteClicked(view)
            }
            handled = true
        }
        return handled
    }

    fun setChipViewBackgroundColor(color: Int) {
        val background = getGradientDrawable()
        if (background != null) {
            background.setColor(color)
            background.setCornerRadius(cornerRadius)
            setBackground(background)
        }
    }

    /**
     * The radius is not stored in cornerRadius, so the next setChipViewBackgroundColor call,
     * including those from focus changes, draws with the stored radius again.
     */
    fun setChipViewCornerRadius(radius: Float) {
        val background = getGradientDrawable()
        if (background != null) {
            background.setCornerRadius(radius)
            setBackground(background)
        }
    }

    fun setEmailChipText(emailAddress: String) {
        setText(emailAddress)
    }
}
