/*
 * List item holding an account nickname that renders through AccNicknameViewHolder and takes part
 * in sticky headers grouped by groupName. A null nickname is stored as an empty string, so
 * accNickname is never null.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.ui.Accounts.view.adapter.holder.AccNicknameViewHolder

class AccNicknameTransactionItem(accNickname: String?, val groupName: String? = null) : BaseItem<String, AccNicknameViewHolder>(accNickname
        ?: ""), StickyItem {

    companion object {
        private const val ACC_NICKNAME_ID = 3498329842L
    }

    val accNickname: String
        get() = item

    /**
     * Items sharing a groupName get the same header id from its hash; a null groupName gives 0.
     */
    override fun getHeaderId(): Long = groupName?.hashCode()?.toLong() ?: 0L

    /**
     * A fixed id, so every instance of this item reports the same id whatever its nickname.
     */
    override fun getId(): Long {
        return ACC_NICKNAME_ID
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        (viewHolder as StickHeaderViewHolder).render(groupName)
    }

    override fun onBindViewHolder(holder: AccNicknameViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AccNicknameViewHolder {
        return AccNicknameViewHolder(layoutInflater, parent)
    }
}
