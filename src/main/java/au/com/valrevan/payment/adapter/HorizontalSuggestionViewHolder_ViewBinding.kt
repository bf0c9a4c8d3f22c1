package au.com.valrevan.payment.adapter

import android.view.View
import android.widget.TextView
import au.com.afg.R
import butterknife.internal.Utils
import butterknife.Unbinder

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding".
class `SuggestionsAdapter$HorizontalSuggestionViewHolder_ViewBinding`(
    private val target: SuggestionsAdapter.HorizontalSuggestionViewHolder,
    view: View
) : Unbinder {

    init {
        // Fails at bind time if txt_name is missing or not a TextView.
        target.txt = Utils.findRequiredViewAsType(
            view, R.id.txt_name,
            "field 'txt'", TextView::class.java
        )
    }

    /**
     * Nothing is released, so the view reference stays set.
     */
    override fun unbind() {
    }
}
