/*
 * Fills an info row with an optional header and the bsbAccountNumber text, with both text views
 * found eagerly when the holder is built.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.afg.R
import au.com.valrevan.transaction.view.item.InfoNominatedAccountItem

import app.recycler.BaseViewHolder

class InfoNominatedAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<InfoNominatedAccountItem>(inflater, R.layout.info_nomicated_account_item, parent) {

    val mTxtHeader: TextView = itemView.findViewById<View>(R.id.txt_header) as TextView
    val mTxtSubHeader: TextView = itemView.findViewById<View>(R.id.txt_sub_header) as TextView


    fun setContent(header: String?, bsbAccountNumber: String) {
        // Null, empty or whitespace-only headers hide the view; otherwise the text is set and the
        // view made visible again, since a recycled holder may have hidden it.
        when (header.isNullOrBlank()) {
            true -> mTxtHeader.visibility = View.GONE
            false -> {
                mTxtHeader.text = header
                mTxtHeader.visibility = View.VISIBLE
            }
        }
        mTxtSubHeader.text = bsbAccountNumber
    }


}
