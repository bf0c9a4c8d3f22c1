/*
 * Shows a payment disclaimer row whose text is the item's own value, set on each bind by
 * setContent.
 */
package au.com.valrevan.budget.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.budget.view.item.PaymentDisclaimerItem
import butterknife.BindView
import butterknife.ButterKnife

class PaymentDisclaimerViewHolder(
        inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<PaymentDisclaimerItem>(inflater, R.layout.payment_disclaimer_item, parent) {

    @BindView(R.id.txt) lateinit var txt: TextView

    init {
        // Binding once per holder in init lets recycled holders rebind without looking the view up
        // again.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: PaymentDisclaimerItem) {
        txt.text = item.item
    }
}
