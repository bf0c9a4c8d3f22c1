/*
 * Shows accounts as rows of one view type, dimming each row except the one at the selected
 * position, which also shows a tick. The adapter owns its own copy of the list. setAccounts
 * replaces the list and addAccount inserts one entry, and each notifies RecyclerView. A tap
 * reports the row's position and the selectOnClick flag to a listener that
 * removeOnItemClickListener can drop.
 */
package au.com.valrevan.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountHelper
import au.com.afg.R
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.accounts.model.Account
import butterknife.BindView
import butterknife.ButterKnife

class AccountsAdapter(private var listener: OnAccountClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAccountClickListener {
        fun onAccountClicked(accountIndex: Int, selectOnClick: Boolean)
    }

    class HorizontalAccountsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.horizontal_accounts_item,
            parent,
            false
        )
    ) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.txt_product_name)
        lateinit var mTxtProductName: TextView
        @BindView(R.id.txt_account_number)
        lateinit var mTxtAccountNumber: TextView
        @BindView(R.id.txt_available_balance)
        lateinit var mTxtAvailableBalance: TextView
        @BindView(R.id.img_icon)
        lateinit var mImageIcon: ImageView
        @BindView(R.id.layout_fab)
        lateinit var mLayoutTick: View

        fun setContent(
            account: Account,
            selected: Boolean,
            listener: OnAccountClickListener?,
            selectOnClick: Boolean
        ) {

            mTxtProductName.text = account.effectiveAccountName
            mTxtAccountNumber.text = account.formatBsbAccountNumber()
            // A fixed label is shown when the helper returns null.
            mTxtAvailableBalance.text = AccountHelper.getDisplaySubtitle(account) ?: "Balance Unavailable"

            // Unselected rows are drawn at 60% opacity.
            itemView.alpha = if (selected) 1f else 0.6f
            mImageIcon.setImageDrawable(
                ContextCompat.getDrawable(mImageIcon.context, account.accountTypeEnum.iconId)
            )
            mLayoutTick.visibility = if (selected) View.VISIBLE else View.GONE
            // adapterPosition is read when the row is tapped, so it reflects inserts made since
            // binding. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener { listener?.onAccountClicked(adapterPosition, selectOnClick) }
        }
    }

    private val accounts = mutableListOf<Account>()
    /**
     * Starts on the first row. An index outside the list highlights no row.
     */
    private var selectedPosition = 0
    private var selectOnClick = false

    override fun getItemCount() = accounts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HorizontalAccountsViewHolder -> {
                holder.setContent(
                    accounts[position],
                    (position == selectedPosition),
                    listener,
                    selectOnClick
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            else -> HorizontalAccountsViewHolder(parent)
        }
    }

    /**
     * Recycling is forwarded only to holders that implement Recyclable.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? Recyclable)?.onViewRecycled()
    }

    /**
     * Rows that are already bound keep the old listener in their click lambda until they are
     * rebound, because setContent captures the value.
     */
    fun removeOnItemClickListener() {
        listener = null
    }

    /**
     * position must lie in 0..size, or add throws IndexOutOfBoundsException. selectedPosition is
     * not shifted, so inserting at index 0 when it is 0 moves the highlight to the new account.
     */
    fun addAccount(position: Int, account: Account) {
        accounts.add(position, account)
        notifyItemInserted(position)
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     */
    fun setAccounts(accounts: List<Account>) {
        this.accounts.clear()
        this.accounts.addAll(accounts)
        notifyDataSetChanged()
    }

    /**
     * Nothing is notified here, so visible rows keep their old highlight until they are next
     * bound, for example after setAccounts.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
