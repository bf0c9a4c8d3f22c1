/*
 * Holds the PayID title row, inflating list_item_pay_id_title with no behaviour beyond
 * BaseViewHolder.
 */
package au.com.valrevan.payeev2.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.payeev2.view.item.PayIdTitleItem

class PayIdTitleViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<PayIdTitleItem>(inflater, R.layout.list_item_pay_id_title, parent)
