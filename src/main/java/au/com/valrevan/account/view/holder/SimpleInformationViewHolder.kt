package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import app.recycler.BaseViewHolder
import au.com.valrevan.account.view.item.SimpleInformationItem
import butterknife.BindView
import butterknife.ButterKnife

internal class SimpleInformationViewHolder
constructor
    (inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<SimpleInformationItem>(inflater, R.layout.simple_information_text_item, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.text_view)
    lateinit var mTxtView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Shows the item's text and shows or hides the divider
     * @param item holds the text and whether the divider is displayed
     */
    fun setContent(item: SimpleInformationItem) {
        mTxtView.setText(item.item)
        // Both branches are set because a recycled holder keeps the last item's visibility. GONE,
        // unlike INVISIBLE, leaves no space for the divider.
        divider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
    }
}
