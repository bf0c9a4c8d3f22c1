/*
 * Shows a list of accounts as horizontal cards, with one card marked as selected. The adapter owns
 * the account list and the selected index. For each row, onBindViewHolder passes the account,
 * whether its index equals selectedPosition, the listener and selectionEnabled to
 * HorizontalAccountsViewHolder.setContent. That method fills the card and routes its click back to
 * the listener.
 */
package au.com.valrevan.marketplace.catalogue.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountHelper
import app.common.getAccountTypeResId
import au.com.afg.marketplace.R
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.accounts.model.Account

class AccountsAdapter(private var listener: OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changed only through addAccount and replaceAccounts, and each of them notifies the adapter
     * after mutating.
     */
    private val accounts: MutableList<Account> = ArrayList()
    /**
     * Compared against each bind position; starts at the first item.
     */
    private var selectedPosition = 0
    private var selectionEnabled = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same holder, so viewType is ignored.
        return HorizontalAccountsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HorizontalAccountsViewHolder) {
            holder.setContent(accounts[position], position == selectedPosition, listener, selectionEnabled)
        }
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // HorizontalAccountsViewHolder does not implement Recyclable, so for the holders this
        // adapter creates this branch does not run.
        if (holder is Recyclable) {
            (holder as Recyclable).onViewRecycled()
        }
    }

    fun removeOnItemClickListener() {
        // Cards already bound keep the listener captured by their click lambda until they are
        // bound again; only later binds get null.
        listener = null
    }

    fun addAccount(position: Int, account: Account) {
        // The position must be within 0..size, or ArrayList.add throws IndexOutOfBoundsException.
        accounts.add(position, account)
        notifyItemInserted(position)
    }

    fun replaceAccounts(accounts: List<Account>) {
        this.accounts.clear()
        this.accounts.addAll(accounts)
        // Every item may have changed, so the whole list is refreshed rather than individual
        // ranges.
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Only stores the index and does not notify, so the tick and alpha change only when rows
        // are next bound.
        selectedPosition = position
    }

    interface OnItemClickListener {
        /**
         * isNewCardEnabled receives the adapter's selectionEnabled value captured when the card
         * was bound.
         */
        fun onItemClick(position: Int, isNewCardEnabled: Boolean)
    }

    class HorizontalAccountsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_marketplace_horizontal_account, parent, false)) {
        private val txtProductName: TextView by lazy { itemView.findViewById(R.id.txt_product_name) }
        private val txtAccountNumber: TextView by lazy { itemView.findViewById(R.id.txt_account_number) }
        private val txtAvailableBalance: TextView by lazy { itemView.findViewById(R.id.txt_available_balance) }
        private val imageIcon: ImageView by lazy { itemView.findViewById(R.id.img_icon) }
        private val layoutTick: View by lazy { itemView.findViewById(R.id.layout_fab) }

        fun setContent(account: Account, isSelected: Boolean, listener: OnItemClickListener?, selectionEnabled: Boolean) {
            txtProductName.text = account.effectiveAccountName
            txtAccountNumber.text = account.formatBsbAccountNumber()
            val availableBalance = AccountHelper.getDisplaySubtitle(account)
            // Used when getDisplaySubtitle returns null.
            txtAvailableBalance.text = availableBalance ?: "Balance Unavailable"
            // Unselected cards are dimmed to 60% opacity, and the selected card is fully opaque.
            itemView.alpha = if (isSelected) 1.0f else 0.6f
            imageIcon.setImageDrawable(ContextCompat.getDrawable(imageIcon.context, account.accountTypeEnum.getAccountTypeResId()))
            layoutTick.visibility = if (isSelected) View.VISIBLE else View.GONE
            // The position is read when the click happens, not at bind time, so it reflects later
            // inserts; it can be RecyclerView.NO_POSITION, and that value is passed on unchanged.
            itemView.setOnClickListener { listener?.onItemClick(getAdapterPosition(), selectionEnabled) }
        }

    }
}
