/*
 * Shows one interest rate tier as two text views. They are bound from the layout in init, and
 * setContent copies the tier's header and value strings into them each time the row is bound.
 */
package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import app.recycler.BaseViewHolder
import au.com.valrevan.account.view.item.InterestRateTierItem
import butterknife.BindView
import butterknife.ButterKnife

class InterestRateTiersViewHolder
constructor
    (inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<InterestRateTierItem>(inflater, R.layout.list_item_interest_rate_tier, parent) {

    @BindView(R.id.txt_header)
    lateinit var header: TextView;

    @BindView(R.id.txt_value)
    lateinit var value: TextView

    // The lateinit views stay unset until this runs, so setContent must not be called earlier.
    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(interestRateTierItem: InterestRateTierItem) {
        header.text = interestRateTierItem.header
        value.text = interestRateTierItem.value
    }
}
