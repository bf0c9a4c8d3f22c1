/*
 * Shows an image next to a text in a LinearLayout and switches both between a selected and an
 * unselected look. Construction inflates the layout, binds img and txt, reads the styled
 * attributes into the private color, image and tint fields, and then applies the unselected look.
 * Each later applyState call reads only those fields. Attributes left out of the XML keep the
 * defaults given where the fields are declared.
 */
package au.com.valrevan.recover.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.MarginLayoutParamsCompat
import au.com.valrevan.view.setMargins2
import app.modules.R

class FilterSelectedView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * This starting value is always replaced in init, either by the attribute or by a faded copy
     * of the unselected color.
     */
    private var selectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryTextDark)

    @DrawableRes
    private var selectedImageRes = R.drawable.ico_svg_white_dot_small

    /**
     * Null means that the selected state sets no color filter.
     */
    @ColorInt
    private var selectedTint: Int? = null

    private var unselectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryText)

    @DrawableRes
    private var unselectedImageRes = R.drawable.ico_svg_dark_blue_dot_small

    @ColorInt
    private var unselectedTint: Int? = null
    lateinit var txt: TextView
    lateinit var img: ImageView

    init {
        init(context, attrs)
    }

    private fun readColor(array: TypedArray?, index: Int): Int {
        // When the attribute is absent the ColorStateList is null and NO_COLOR comes back. A state
        // list gives only its default color.
        return array?.getColorStateList(index)?.defaultColor ?: NO_COLOR
    }

    private fun init(context: Context, attrs: AttributeSet) {
        inflate(context, R.layout.view_filter_selected, this)
        img = findViewById(R.id.img)
        txt = findViewById(R.id.txt)

        context.obtainStyledAttributes(attrs, R.styleable.FilterSelectedView).run {
            try {
                // -1 stands for no appearance given, which leaves the text style from the inflated
                // layout.
                val textAppearance = getResourceId(R.styleable.FilterSelectedView_textAppearance, -1)
                if (textAppearance != -1) {
                    // setTextAppearance(int) exists only from API 23, so older versions need the
                    // deprecated overload that takes a Context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        txt.setTextAppearance(textAppearance)
                    } else {
                        @Suppress("DEPRECATION")
                        txt.setTextAppearance(context, textAppearance)
                    }
                }

                // The unselected color is read first because the selected fallback below is
                // derived from it.
                unselectedTextColor = readColor(this, R.styleable.FilterSelectedView_unselectedTextColor)
                    .takeUnless { it == NO_COLOR } ?: unselectedTextColor
                selectedTextColor = readColor(this, R.styleable.FilterSelectedView_selectedTextColor)
                if (selectedTextColor == NO_COLOR) {
                    // For example, an opaque 0xFF202020 becomes 0x66202020, because alpha 102 of
                    // 255 is 0x66.
                    selectedTextColor = ColorUtils.setAlphaComponent(unselectedTextColor, 102)
                }

                // getResourceId returns the passed default when the attribute is absent, so the
                // declared drawables stay.
                selectedImageRes = getResourceId(R.styleable.FilterSelectedView_selectedImage, selectedImageRes)
                unselectedImageRes = getResourceId(R.styleable.FilterSelectedView_unselectedImage, unselectedImageRes)

                // Tints stay null unless they are set, and applyState then skips the color filter.
                selectedTint = readColor(this, R.styleable.FilterSelectedView_selectedTint).takeUnless { it == NO_COLOR }
                unselectedTint = readColor(this, R.styleable.FilterSelectedView_unselectedTint).takeUnless { it == NO_COLOR }

                // custom attributes
                val defaultMargin = img.layoutParams.let {
                    // Layout params that are not margin params have no start margin, so 0 is used.
                    if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
                }
                // Without the attribute, the start margin from the inflated layout is kept.
                img.setMargins2(marginStart = getDimensionPixelSize(R.styleable.FilterSelectedView_imageMarginStart, defaultMargin))
                getText(R.styleable.FilterSelectedView_text)?.also { txt.text = it }
                // img has not been laid out yet, so its width and height are 0 and takeIf drops
                // them. Only a positive attribute value changes the layout params.
                val w = getDimensionPixelSize(R.styleable.FilterSelectedView_imageWidth, img.width).takeIf { it > 0 }
                val h = getDimensionPixelSize(R.styleable.FilterSelectedView_imageHeight, img.height).takeIf { it > 0 }
                if (w != null) {
                    img.layoutParams.width = w
                }
                if (h != null) {
                    img.layoutParams.height = h
                }
            } finally {
                // The finally block recycles the TypedArray even when an attribute read throws.
                recycle()
            }
        }

        // This runs after the fields are read, so the first look uses the XML values.
        applyState(false)
    }

    /**
     * The image and the text color always change. A color filter is applied only when that state
     * has a tint.
     */
    fun applyState(isSelected: Boolean) {
        if (isSelected) {
            img.setImageResource(selectedImageRes)
            selectedTint?.also { img.setColorFilter(it) }
            txt.setTextColor(selectedTextColor)
        } else {
            img.setImageResource(unselectedImageRes)
            unselectedTint?.also { img.setColorFilter(it) }
            txt.setTextColor(unselectedTextColor)
        }
    }

    /**
     * This replaces any text set from the text attribute.
     */
    fun setText(@StringRes titleResId: Int) {
        txt.setText(titleResId)
    }

    companion object {
        /**
         * Marks a color attribute that is not set, as `0` is a valid (transparent) color.
         */
        private const val NO_COLOR = 123456
    }
}
