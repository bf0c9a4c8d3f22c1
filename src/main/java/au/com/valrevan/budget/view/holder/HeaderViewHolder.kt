/*
 * Shows a single header line: ButterKnife binds the TextView in init, and setContent copies the
 * item's label into it.
 */
package au.com.valrevan.budget.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.budget.view.item.HeaderItem
import app.recycler.BaseViewHolder
import butterknife.BindView
import butterknife.ButterKnife

class HeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<HeaderItem>(inflater, R.layout.item_header_text, parent) {

    @BindView(R.id.txt) lateinit var mTxtView: TextView

    init {
        // This runs in init so mTxtView is set before any setContent call.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(textItem: HeaderItem) {
        mTxtView.text = textItem.item.label
    }
}
