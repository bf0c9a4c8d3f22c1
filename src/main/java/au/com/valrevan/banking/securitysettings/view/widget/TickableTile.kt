/*
 * A ConstraintLayout tile whose default style is TickableTileStyle. Setting isChecked swaps its
 * background between a ticked and an unticked drawable. @JvmOverloads supplies the two-argument
 * constructor that XML inflation uses.
 */
package au.com.valrevan.banking.securitysettings.view.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import au.com.afg.securitysettings.R

class TickableTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, R.style.TickableTileStyle) {

    /**
     * The background changes only when this property is assigned. Its initial false value does not
     * run the setter, so it leaves the background from the style or XML in place.
     */
    var isChecked = false
        set(value) {
            field = value
            background =
                if (value) {
                    // The drawable is resolved against the context's current theme, so theme
                    // attributes inside it take effect.
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.tickable_tile_background_ticked,
                        context.theme
                    )
                } else {
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.tickable_tile_background_unticked,
                        context.theme
                    )
                }
        }
}
