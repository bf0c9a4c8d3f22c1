package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.payment.view.item.AddressBookPayeeHeaderItem
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Section header of the address book; the item writes its title into mTxtHeader.
 */
class PayeeHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AddressBookPayeeHeaderItem>(inflater, R.layout.item_header, parent) {

    @BindView(R.id.txt_header)
    lateinit var mTxtHeader: TextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
