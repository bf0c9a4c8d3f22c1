/*
 * Binds up to four fixed action slots in one row, each made of a container, an icon and a title
 * looked up once at construction. setContent walks the slots by index and fills each one from the
 * action at the same position, hiding the rest. Each visible slot is wired to report its action to
 * the adapter's click listener.
 */
package au.com.valrevan.accountv2.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.accountdetails.R
import au.com.valrevan.accountv2.view.item.AccountActionsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.transaction.ItemClickListener

class AccountActionsViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AccountActionsItem>(
    inflater, R.layout.list_item_account_actions, parent
) {
    val actionLayouts: Array<View> = arrayOf<View>(
        itemView.findViewById(R.id.layout_action_1),
        itemView.findViewById(R.id.layout_action_2),
        itemView.findViewById(R.id.layout_action_3),
        itemView.findViewById(R.id.layout_action_4)
    )

    val actionIcons: Array<ImageView> = arrayOf<ImageView>(
        itemView.findViewById(R.id.img1),
        itemView.findViewById(R.id.img2),
        itemView.findViewById(R.id.img3),
        itemView.findViewById(R.id.img4)
    )

    val actionTexts: Array<TextView> = arrayOf<TextView>(
        itemView.findViewById(R.id.txt_title_1),
        itemView.findViewById(R.id.txt_title_2),
        itemView.findViewById(R.id.txt_title_3),
        itemView.findViewById(R.id.txt_title_4)
    )

    internal fun setContent(accountActionsItem: AccountActionsItem, itemAdapterListener: ItemAdapterListener) {
        for ((i, actionLayout) in actionLayouts.withIndex()) {
            // Slot i is shown only when the list has at least i + 1 actions; with two actions,
            // slots 0 and 1 show and slots 2 and 3 are GONE, and actions past the fourth are never
            // shown.
            if (accountActionsItem.actions.size >= (i + 1)) {
                actionLayout.visibility = View.VISIBLE
                actionIcons[i].setImageResource(accountActionsItem.actions[i].iconRes)
                actionTexts[i].setText(accountActionsItem.actions[i].nameRes)
                actionLayout.setOnClickListener {
                    // The listener is fetched at click time; if it is not an ItemClickListener the
                    // tap does nothing.
                    val listener = itemAdapterListener.get() as? ItemClickListener
                    listener?.onItemViewClick(accountActionsItem.actions[i].actionPosition, actionIcons[i])
                }
            } else {
                actionLayout.visibility = View.GONE
            }
        }
    }
}
