/*
 * Fills a joint account success row: the name goes into a formatted string resource for the title,
 * and the details text is shown as is.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.item.CmaJointSuccessItem
import ui.resourceids.LayoutIds
import ui.resourceids.StringIds
import resourceids.R

class CmaJointSuccessViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CmaJointSuccessItem>(
        inflater,
        LayoutIds.cmaJointSuccessItem,
        parent
    ) {

    /**
     * Each view is looked up once per holder, on first use, and then reused on later binds.
     */
    private val title: TextView by lazy { itemView.findViewById<TextView>(R.id.title) }
    private val details: TextView by lazy { itemView.findViewById<TextView>(R.id.details) }

    internal fun setContent(data: CmaJointSuccessItem, itemAdapterListener: ItemAdapterListener) {
        val (name, details) = data.item

        // Set data values
        title.text = itemView.context.getString(StringIds.cmaJointName, name)
        // The this prefix is needed because the destructured local details hides the property.
        this.details.text = details
    }
}
