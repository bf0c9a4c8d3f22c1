/*
 * Binds a SpannedTextItem into the item_spanned_text_item row. The item's string is parsed as HTML
 * into styled text and aligned by the item's gravity, and the showDivider flag shows or removes
 * the divider below it.
 */
package au.com.valrevan.budget.view.holder

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.afg.R
import au.com.valrevan.budget.view.item.SpannedTextItem

import app.recycler.BaseViewHolder

import butterknife.BindView
import butterknife.ButterKnife

class SpannedTextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<SpannedTextItem>(inflater, R.layout.item_spanned_text_item, parent) {

    @BindView(R.id.text_view)
    lateinit var mTxtView: TextView

    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(textItem: SpannedTextItem) {
        mTxtView.text = Html.fromHtml(textItem.item)
        mTxtView.gravity = textItem.gravity
        // GONE rather than INVISIBLE, so a hidden divider also gives up its space in the row.
        divider.visibility = if (textItem.showDivider) View.VISIBLE else View.GONE
    }


}
