/*
 * Shows one key/value row in a FrameLayout: title, two pills, a value with optional leading icon,
 * hint, image, divider, bottom spacer and a pulse marker. The layout is inflated at construction
 * and child views are looked up lazily afterwards. Text appearances come from XML attributes and
 * can be reapplied on each setContent call from a style in the bound data. setContent recomputes
 * every child's visibility, so one instance can be rebound with different data.
 */
package au.com.valrevan.telrario.keyvalue

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import au.com.valrevan.view.setCompoundDrawablesWithTint
import au.com.valrevan.widget.ColorFilterImageView
import au.com.valrevan.widget.PulseAnimationView
import app.util.setNonEmptyText
import app.util.setVisible
import keyvalue.bindIcon
import res.R

class ImpactRowKeyValueView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.WidgetKeyValueViewDefaultStyle
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Gives XML inflation the two-argument constructor, since Kotlin default parameters alone do
     * not create that overload for callers outside Kotlin.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each lookup runs on first access and its result, including null, is then cached, so none of
     * these may be touched before the inflate call in init.
     */
    private val txtTitle by lazy { findViewById<TextView>(R.id.txtTitle) }
    private val txtPill by lazy { findViewById<TextView>(R.id.txtPill) }
    private val txtPill2 by lazy { findViewById<TextView>(R.id.txtPill2) }
    private val txtValue by lazy { findViewById<TextView>(R.id.txtValue) }
    private val txtHint by lazy { findViewById<TextView>(R.id.txtHint) }
    private val img by lazy { findViewById<ColorFilterImageView>(R.id.img) }
    private val pulse by lazy { findViewById<PulseAnimationView>(R.id.pulse) }
    private val divider by lazy { findViewById<View>(R.id.div) }
    private val bottomPaddingSpace by lazy { findViewById<Space>(R.id.bottom_padding_space) }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_impact_key_value, this)

        // Passes 0 for both style defaults, so only values set on the XML tag or its style
        // attribute are read here, and the array is recycled right after use.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ImpactRowKeyValueView,
            0,
            0
        ).apply {
            configureStyle(this)
            recycle()
        }
    }

    // Applies the title, value and hint text appearances when they are set
    private fun configureStyle(
        typedArray: TypedArray
    ) {

        // A missing attribute yields 0, which takeIf turns into null, so the current appearance is
        // kept.
        with(txtTitle) {
            typedArray
                .getResourceId(
                    R.styleable.ImpactRowKeyValueView_keyTextAppearance, 0
                )
                .takeIf { it != 0 }
                ?.let { textRef -> setTextAppearance(context, textRef) }
        }
        with(txtValue) {
            typedArray
                .getResourceId(
                    R.styleable.ImpactRowKeyValueView_valueTextAppearance, 0
                )
                .takeIf { it != 0 }
                ?.let { textRef -> setTextAppearance(context, textRef) }
        }
        with(txtHint) {
            typedArray
                .getResourceId(
                    R.styleable.ImpactRowKeyValueView_hintTextAppearance, 0
                )
                .takeIf { it != 0 }
                ?.let { textRef -> setTextAppearance(context, textRef) }
        }

    }

    fun setContent(keyValueData: KeyValueData) {
        // With a null style nothing is reapplied, so appearances from XML or an earlier bind stay
        // in place.
        keyValueData.keyValueViewStyle?.let {
            context.obtainStyledAttributes(it, R.styleable.ImpactRowKeyValueView).apply {
                configureStyle(this)
                recycle()
            }

        }
        val value = keyValueData.value?.toCharSequence()
        txtTitle.text = keyValueData.title
        // Title shows when it is not blank and either a value is present or the hint differs from
        // it; for example, title "Email" with hint "Email" and no value hides the title, so only
        // the hint shows.
        txtTitle.setVisible(
            keyValueData.title.isNotBlank() && // if title is not blank
                    ((keyValueData.hint != keyValueData.title && value.isNullOrBlank()) || !value.isNullOrBlank())
        )
        txtPill.setNonEmptyText(keyValueData.pillText)
        txtPill2.setNonEmptyText(keyValueData.pillText2)
        txtValue.setVisible(!value.isNullOrBlank())
        txtValue.setSingleLine(keyValueData.isValueSingleLine)
        txtValue.text = value
        txtValue.setCompoundDrawablesWithTint(
            context,
            keyValueData.line1IconResId
        )
        // Hint stands in for the value: it shows only while the value is blank.
        txtHint.setVisible(!keyValueData.hint.isNullOrBlank() && value.isNullOrBlank())
        txtHint.text = keyValueData.hint
        img.setVisible(keyValueData.resDrawableIcon != null)
        bindIcon(img, keyValueData)
        divider.setVisible(keyValueData.showBottomDivider)
        // Spacer appears only when the divider is hidden and extra padding was requested.
        val showBottomPadding =
            !keyValueData.showBottomDivider && keyValueData.addExtraPaddingAtBottomWhenNoDivider
        bottomPaddingSpace.setVisible(showBottomPadding)
    }

    fun setPulseAnimation(visible: Boolean) {
        if (visible) {
            pulse.visibility = View.VISIBLE
        } else {
            pulse.visibility = View.GONE
        }
    }
}
