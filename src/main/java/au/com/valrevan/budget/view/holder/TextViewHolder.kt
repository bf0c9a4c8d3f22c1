/*
 * Binds a TextItem into the dashboard_text_item row. The item's string is set as plain text
 * without any HTML parsing, aligned by the item's gravity, and the divider is shown or removed
 * according to showDivider.
 */
package au.com.valrevan.budget.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.afg.R
import au.com.valrevan.budget.view.item.TextItem

import app.recycler.BaseViewHolder

import butterknife.BindView
import butterknife.ButterKnife

class TextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<TextItem>(inflater, R.layout.dashboard_text_item, parent) {

    @BindView(R.id.text_view)
    lateinit var mTxtView: TextView

    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(textItem: TextItem) {
        mTxtView.text = textItem.item
        mTxtView.gravity = textItem.gravity
        divider.visibility = if (textItem.showDivider) View.VISIBLE else View.GONE
    }


}
