package accountadapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountViewHolder
import dragdrop.DragStartListener

/**
 * List of the accounts whose names can be edited: a tap on an account row hands the account's
 * effective name to the listener, and a changed account is rebound in place.
 */
class AccountNamesAdapter(private val adapterListener: AdapterListener) : ItemAdapter() {

    init {
        setOnItemClickListener(AccountClickListener())
    }

    /**
     * The list keeps its size; only the row at position is rebound.
     */
    fun updatePagedItems(items: List<BaseItem<*, *>>, position: Int) {
        updateItem(items, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        adapterListener.onViewHolderRecycled(holder)
    }

    interface AdapterListener : DragStartListener {
        fun onEffectiveNameChanged(effectiveAccountName: String)
    }

    /**
     * Account rows report taps through AccountActionListener; the other row callbacks do nothing here.
     */
    private inner class AccountClickListener : OnItemClickDashboardItem, AccountViewHolder.AccountActionListener {
        override fun onClickAccount(account: Account, view: View, accountTitle: TextView) {
            adapterListener.onEffectiveNameChanged(account.effectiveAccountName!!)
        }

        override fun onClickTransferTo(account: Account) {}

        override fun onClick(view: View, position: Int) {}

        override fun onClick(position: Int) {}

        override fun onClickAccountGroupHeaderOptions(name: String, view: View) {}

        override fun getRecyclerView(): RecyclerView? = null

        override fun onSwipedToDismiss(position: Int) {}

        override fun onGroupSwipedToDismiss(type: String) {}
    }
}
