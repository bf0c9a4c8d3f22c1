/*
 * A FrameLayout styled by TDCheckboxLayout that marks a choice by swapping between selected and
 * unselected background drawables, starting unselected.
 */
package au.com.valrevan.banking.termdeposit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import au.com.afg.offers.R

class TDCheckboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :  FrameLayout(context, attrs, defStyleAttr, R.style.TDCheckboxLayout) {

    init {
        setChecked(false)
    }

    /**
     * Each call loads a fresh drawable with the current theme; no checked flag is stored, so the
     * state cannot be read back.
     */
    fun setChecked(isChecked: Boolean) {
        if(isChecked) {
            this.background = ResourcesCompat.getDrawable(resources, R.drawable.td_choice_background_selected, context.theme)
        } else {
            this.background = ResourcesCompat.getDrawable(resources, R.drawable.td_choice_background_unselected, context.theme)
        }
    }

}
