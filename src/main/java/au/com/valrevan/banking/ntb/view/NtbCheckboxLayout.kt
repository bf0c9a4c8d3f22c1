/*
 * Shows a choice as selected or unselected by swapping the view's background drawable each time
 * isChecked is set, with NtbCheckboxLayout as the default style.
 */
package au.com.valrevan.banking.ntb.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import au.com.afg.ntb.R

class NtbCheckboxLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr, R.style.NtbCheckboxLayout) {

  // Each assignment loads the drawable again against the current theme.
  var isChecked: Boolean = false
    set(checked) {
      field = checked
      if (checked) {
        setBackground(ResourcesCompat.getDrawable(resources, R.drawable.ntb_choice_background_selected, context.theme))
      } else {
        setBackground(ResourcesCompat.getDrawable(resources, R.drawable.ntb_choice_background_unselected, context.theme))
      }
    }

  init {
    // A property initializer does not call the setter, so this assignment is what applies the
    // unselected background at construction.
    isChecked = false
  }
}
