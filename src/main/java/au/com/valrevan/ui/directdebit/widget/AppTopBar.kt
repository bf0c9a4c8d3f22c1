/*
 * Wraps the inflated top bar layout in a ConstraintLayout. Callers set the title through
 * titleText, which forwards it to the bound title view, and reach the back arrow image through
 * backButton to attach click handling.
 */
package au.com.valrevan.ui.directdebit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AppTopBarLayoutBinding
import app.util.setNonEmptyText

class AppTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = AppTopBarLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Holds the last assigned title, and the getter returns this field rather than reading the
     * view.
     */
    var titleText: String = ""
        set(value) {
            field = value
            binding.title.setNonEmptyText(value)
        }

    val backButton: ImageView
        get() = binding.backArrow
}
