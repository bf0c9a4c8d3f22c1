/*
 * Shows the item's timestamp, formatted, inside the last-updated string resource.
 */
package au.com.valrevan.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.view.item.LastRefreshItem
import butterknife.BindView
import butterknife.ButterKnife
import app.accounts.formatTimestamp
import app.recycler.BaseViewHolder

class LastRefreshViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<LastRefreshItem>(inflater, R.layout.list_item_last_refreshed, parent) {

    @BindView(R.id.txt_last_refreshed)
    lateinit var mTxtLastRefreshed: TextView

    init {
        // Runs in init so that mTxtLastRefreshed is set before setContent; reading the lateinit
        // field before binding would throw.
        ButterKnife.bind(this, itemView)
    }

    internal fun setContent(lastRefreshItem: LastRefreshItem) {
        val timeStampString = formatTimestamp(lastRefreshItem.item)
        // The formatted timestamp fills the placeholder in the last_updated string.
        mTxtLastRefreshed.text = itemView.context.getString(R.string.last_updated, timeStampString)
    }

}
