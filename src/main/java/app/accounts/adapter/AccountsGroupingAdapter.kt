/*
 * Drives a RecyclerView where accounts are arranged into groups, with account rows and group
 * header rows. The owner pushes whole lists through update or the insert, move, remove and change
 * helpers, and each helper swaps in the list and then sends the matching RecyclerView
 * notification. Binding an account row records its id and wires eye buttons. These buttons flip
 * membership in the hidden-account and hidden-card sets, redraw the masks and report the change
 * through AccountsGroupingEvents. Header taps and drag-handle touches go to the events interface
 * and the DragStartListener, and none of these callbacks edit the item list here.
 */
package app.accounts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountHelper
import app.cards.types.CardTypeMapper
import app.databinding.AccountGroupingAccountItemBinding
import app.drag.DragStartListener
import app.extensions.showIf
import timber.log.Timber
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.getCardStatus
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.ui.Accounts.adapter.summary.AccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem
import app.summary.items.AccountHeaderItem
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DraggableAccountViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DraggableHeaderAccountViewHolder
import au.com.valrevan.view.applyClickEffect

/**
 * Adapter to show AccountItem in the User group management.
 * @param dragStartListener to handle the draging of the item to move to position.
 * @param events to publish events to the activity
 */
class AccountsGroupingAdapter(
    private val dragStartListener: DragStartListener,
    private val events: AccountsGroupingEvents
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current rows. Each update helper replaces this list as a whole, and nothing in this class
     * edits it in place.
     */
    private var items: List<BaseItem<*, *>> = ArrayList()
    /**
     * Every account id bound at least once. The set only grows, so it counts rows that have been
     * bound, not every account in the list.
     */
    private val boundAccountIds = mutableSetOf<String>()
    /**
     * Ids the user has hidden, seeded by setHiddenResourceIds and flipped by the account eye
     * button. The set is kept across update calls, so it outlives any one list.
     */
    private val hiddenAccountIds = mutableSetOf<String>()
    /**
     * Card ids hidden by the user, seeded and flipped the same way as hiddenAccountIds.
     */
    private val hiddenCardIds = mutableSetOf<String>()

    override fun getItemCount() = items.size

    /**
     * The numbers 1 and 2 must match the cases in onCreateViewHolder. Any other item class throws
     * here, before a holder is created.
     */
    override fun getItemViewType(position: Int) =
        when (val item = items[position]) {
            is AccountItem -> 1
            is HeaderAccountItem -> 2
            else -> throw IllegalArgumentException("Not supported yet - ${item.javaClass.simpleName}")
        }

    /**
     * Set the accounts and cards which are hidden from the grouping
     * @param hiddenAccountResourceIds Resource ids of the accounts
     * @param hiddenCardResourceIds Resource ids of the cards
     */
    fun setHiddenResourceIds(
        hiddenAccountResourceIds: Set<String>,
        hiddenCardResourceIds: Set<String>
    ) {
        // Adds to the sets instead of replacing them, so an id passed in an earlier call stays
        // hidden even if a later call leaves it out.
        hiddenAccountIds.addAll(hiddenAccountResourceIds)
        hiddenCardIds.addAll(hiddenCardResourceIds)
        // Full rebind, so every bound row redraws its eye icons and masks from the new sets.
        notifyDataSetChanged()
        Timber.d(
            "AccountsGroupingAdapter " +
                "hiddenAccounts = ${hiddenAccountIds.joinToString()}" +
                " hiddenCards = ${hiddenCardIds.joinToString()}"
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DraggableAccountViewHolder -> bindAccountItem(holder, position)
            is DraggableHeaderAccountViewHolder -> bindHeaderItem(holder, position)
            else -> throw IllegalArgumentException("${holder.javaClass.simpleName} case not handled")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> DraggableAccountViewHolder(inflater, parent)
            2 -> DraggableHeaderAccountViewHolder(inflater, parent)
            else -> throw IllegalArgumentException("$viewType not handled")
        }
    }

    /**
     * Binds one account row: records its id, sets the summary data and last-row spacing, draws the
     * account and card masks, and wires the eye, name and drag listeners. The item at position
     * must be an AccountItem, or the cast throws.
     */
    private fun bindAccountItem(holder: DraggableAccountViewHolder, position: Int) {
        val item = items[position] as AccountItem
        val card = item.account.card

        val accountId = item.account.resourceId
        val cardId = card?.resourceId

        // Must run before any toggle can happen, because the last-visible check in
        // toggleAccountVisibility counts only ids recorded here.
        boundAccountIds.add(accountId)

        holder.binding.apply {
            accountSummaryView.setAccountData(item.account)

            // The last row uses mode 3 and shows the extra space and shadow spacer; every other
            // row uses mode 4 and hides both. Setting both branches resets recycled holders.
            if (item.isLastItem) {
                accountSummaryView.binding.lastItemSpace.visibility = View.VISIBLE
                accountViewContainer.setMode(3)
            } else {
                accountSummaryView.binding.lastItemSpace.visibility = View.GONE
                accountViewContainer.setMode(4)
            }

            spaceForShadow.showIf(item.isLastItem)
        }

        // A credit-card account never shows the separate card row. Instead its card label replaces
        // the account number, as chosen further down.
        val isCardVisible = card != null && item.accountType != AccountType.CREDIT_CARD
        val isCreditCardVisible =
            card != null && item.accountType == AccountType.CREDIT_CARD

        val cardName = card?.let {
            // For card number "4111222233334444" the label is "Card ending in 4444". takeLast
            // returns the whole string when it has fewer than four characters.
            val lastFour = it.cardNumber.takeLast(4)
            val cardLabel = "Card ending in $lastFour"
            cardLabel
        }

        holder.binding.accountSummaryView.binding.apply {

            accountVisibilityImage.applyClickEffect()
            //set the eye image and the button states
            updateAccountMask(this@apply, holder, this@AccountsGroupingAdapter, accountId)

            // Listeners are set again on every bind, so a recycled holder acts on the ids of the
            // item it was last bound to.
            accountVisibilityImage.setOnClickListener {
                toggleAccountVisibility(
                    this@AccountsGroupingAdapter,
                    accountId,
                    item.account,
                    this@apply,
                    holder,
                    cardId,
                    it
                )
            }

            if (card != null) {
                val status = card.getCardStatus(item.accountType)

                holder.binding.accountSummaryView.updateCardVisibility(
                    showAddCard = isCardVisible,
                    cardImage = CardTypeMapper.getCardType(card),
                    cardType = cardName,
                    cardStatus = status
                )

                cardVisibilityImage.applyClickEffect()
                //set the eye image and the card mask
                updateCardMask(this@apply, this@AccountsGroupingAdapter, cardId, accountId)

                // Inside this branch card is non-null, so cardId is non-null as well.
                cardVisibilityImage.setOnClickListener {
                    toggleCardVisibility(
                        this@AccountsGroupingAdapter,
                        cardId,
                        card,
                        this@apply,
                        accountId,
                        it
                    )
                }
            } else {
                holder.binding.accountSummaryView.updateCardVisibility(false)
            }

            // cardName is non-null whenever card is, so this branch runs only for credit-card
            // accounts that have a card.
            if (isCreditCardVisible && cardName != null) {
                holder.binding.accountSummaryView.setBsbAccountText(
                    cardName,
                    AccountHelper.getDisplayValue(item.account)
                )
            } else {
                holder.binding.accountSummaryView.setBsbAccountText(
                    item.accountNumber, AccountHelper.getDisplayValue(
                        item.account
                    )
                )
            }
        }
        // This will trigger onAccountNameClick
        val accountNameClick = View.OnClickListener { onAccountNameClick(item, it) }

        // Both the product name and the number/balance text report the account name.
        // onAccountNameClick sends nothing when effectiveAccountName is null.
        holder.binding.accountSummaryView.binding.apply {
            productNameText.setOnClickListener(accountNameClick)
            accountNumberBalanceText.setOnClickListener(accountNameClick)
        }

        // This will trigger onDragTouch
        holder.binding.imgDrag.setOnTouchListener { view, motionEvent ->
            onDragTouch(this@AccountsGroupingAdapter, holder, view, motionEvent)
        }
    }

    /**
     * Flips the card id between hidden and shown, redraws the card eye and mask, then reports the
     * state. A null cardId fails contains and is skipped by let, so it is never stored and reports
     * as shown.
     */
    private fun toggleCardVisibility(
        adapter: AccountsGroupingAdapter,
        cardId: String?,
        card: Card,
        binding: AccountGroupingAccountItemBinding,
        accountId: String,
        view: View
    ) {
        if (adapter.hiddenCardIds.contains(cardId)) {
            adapter.hiddenCardIds.remove(cardId)
        } else {
            cardId?.let { adapter.hiddenCardIds.add(it) }
        }
        updateCardMask(binding, adapter, cardId, accountId)
        // The state is read back after the flip, so the event carries the new value.
        adapter.events.onCardHiddenChanged(card.resourceId, isCardHidden(adapter, cardId))
    }

    /**
     * Flips an account between hidden and shown, unless the tap would hide the last visible bound
     * account. Example: bound {A, B} and hidden {B} leave visible {A}. Tapping A's eye then only
     * fires onLastVisibleAccount and A stays shown, while tapping B's eye un-hides B.
     */
    private fun toggleAccountVisibility(
        adapter: AccountsGroupingAdapter,
        accountId: String,
        account: Account,
        binding: AccountGroupingAccountItemBinding,
        holder: DraggableAccountViewHolder,
        cardId: String?,
        view: View
    ) {
        val visibleAccountIds = adapter.boundAccountIds.minus(adapter.hiddenAccountIds)

        // A hidden account is never in visibleAccountIds, so un-hiding always passes this check;
        // only hiding the sole shown account is blocked.
        if (visibleAccountIds.size == 1 && visibleAccountIds.contains(accountId)) {
            adapter.events.onLastVisibleAccount()
            return
        }

        if (adapter.hiddenAccountIds.contains(accountId)) {
            adapter.hiddenAccountIds.remove(accountId)
        } else {
            adapter.hiddenAccountIds.add(accountId)
        }

        //Updates the mask for the current account
        updateAccountMask(binding, holder, adapter, accountId)
        // Reported after the flip and after the mask redraw, so listeners see the new state.
        adapter.events.onAccountHiddenChanged(account.resourceId, isAccountHidden(adapter, accountId))

        // This only refreshes the card icon and mask for the new account state,
        // it does not change the model values
        updateCardMask(binding, adapter, cardId, accountId)
    }

    private fun isAccountHidden(
        adapter: AccountsGroupingAdapter,
        accountId: String
    ) = adapter.hiddenAccountIds.contains(accountId)

    private fun isCardHidden(
        adapter: AccountsGroupingAdapter,
        cardId: String?
    ) = adapter.hiddenCardIds.contains(cardId)

    /**
     * Draws the account's hidden state: the eye icon, the full-row mask, and the enabled flags of
     * the name, balance, card eye and drag handle. While the row is hidden, its disabled card eye
     * and drag handle stop firing their click and touch listeners.
     */
    private fun updateAccountMask(
        binding: AccountGroupingAccountItemBinding,
        holder: DraggableAccountViewHolder,
        adapter: AccountsGroupingAdapter,
        accountId: String
    ) {
        val isAccountHidden = isAccountHidden(adapter, accountId)

        //Set the eye image for the current state
        binding.accountVisibilityImage.setImageResource(
            if (isAccountHidden) R.drawable.ic_one_ui_eye_shut_24 else R.drawable.ic_one_ui_eye_24
        )

        //If account is hidden, show mask and disable the buttons, otherwise the opposite
        binding.rootContainerMask.setVisibility(if (isAccountHidden) View.VISIBLE else View.GONE)
        binding.productNameText.isEnabled = !isAccountHidden
        binding.accountNumberBalanceText.isEnabled = !isAccountHidden
        binding.cardVisibilityImage.isEnabled = !isAccountHidden
        holder.binding.imgDrag.isEnabled = !isAccountHidden
    }

    /**
     * Changes only views and never the hidden sets. That lets toggleAccountVisibility call it to
     * refresh the card after the account flips without changing the card's stored state.
     */
    private fun updateCardMask(
        binding: AccountGroupingAccountItemBinding,
        adapter: AccountsGroupingAdapter,
        cardId: String?,
        accountId: String
    ) {
        val isCardHidden = isCardHidden(adapter, cardId)
        val isAccountHidden = isAccountHidden(adapter, accountId)

        //The card shows as hidden when the card or its account is hidden
        binding.cardVisibilityImage.setImageResource(
            if (!isCardHidden && !isAccountHidden) R.drawable.ic_one_ui_eye_24 else R.drawable.ic_one_ui_eye_shut_24
        )

        //Show the card mask only when the card is hidden and its account is not
        val isCardMaskVisible = if (isAccountHidden) false else isCardHidden

        // Example: card hidden and account shown gives a shut eye with the card mask. Account
        // hidden gives a shut eye and no card mask, because the row mask from updateAccountMask is
        // shown instead.
        binding.cardContainerMask.setVisibility(if (isCardMaskVisible) View.VISIBLE else View.GONE)
    }

    private fun onAccountNameClick(accountItem: AccountItem, view: View) {
        accountItem.account.effectiveAccountName?.let { events.onAccountNameClicked(it) }
    }

    /**
     * Starts a drag as soon as the handle is pressed, without waiting for a long press. Returning
     * false leaves the touch unconsumed, so the view still handles the rest of the gesture.
     */
    private fun onDragTouch(
        adapter: AccountsGroupingAdapter,
        holder: DraggableAccountViewHolder,
        v: View,
        motionEvent: MotionEvent
    ): Boolean {
        if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
            adapter.dragStartListener.onStartDrag(holder)
        }
        return false
    }

    /**
     * Binds a header row. The hidden flag picks container mode 1 with the shadow and drag-and-drop
     * info, or mode 2 without them. The expanded and selected flags decide whether each arrow is
     * active.
     */
    private fun bindHeaderItem(holder: DraggableHeaderAccountViewHolder, position: Int) {
        // Every header at an item-type-2 position must be a AccountHeaderItem, or this
        // cast throws.
        val item = items[position] as AccountHeaderItem
        holder.binding.apply {
            if (item.hidden) {
                containerCard.setMode(1)
                spaceShadow.visibility = View.VISIBLE
                dragAndDropInfo.visibility = View.VISIBLE
            } else {
                containerCard.setMode(2)
                spaceShadow.visibility = View.GONE
                dragAndDropInfo.visibility = View.GONE
            }
            // An alpha of 0.3 plus a null listener below makes an arrow look and act inactive; 1
            // restores it. Both branches are set because holders are recycled.
            val leadingArrowAlpha = if (item.expanded) 1f else 0.3f
            imgArrowUp.alpha = leadingArrowAlpha

            val trailingArrowAlpha = if (item.selected) 1f else 0.3f
            imgArrowDown.alpha = trailingArrowAlpha

            txtTitle.text = item.item
            txtTitle.setOnClickListener {
                onHeaderItemClick(this@AccountsGroupingAdapter, item, holder, it)
            }

            if (item.expanded) {
                imgArrowUp.setOnClickListener {
                    onHeaderLeadingClick(this@AccountsGroupingAdapter, holder, it)
                }
            } else {
                imgArrowUp.setOnClickListener(null)
            }

            if (item.selected) {
                imgArrowDown.setOnClickListener {
                    onHeaderTrailingClick(this@AccountsGroupingAdapter, holder, it)
                }
            } else {
                imgArrowDown.setOnClickListener(null)
            }

            imgDelete.setOnClickListener {
                onHeaderMoreClick(this@AccountsGroupingAdapter, holder, it)
            }
        }
    }

    /**
     * The header handlers read adapterPosition at click time, not the bound position, so a header
     * moved since binding reports where it is now.
     */
    private fun onHeaderItemClick(
        adapter: AccountsGroupingAdapter,
        item: AccountHeaderItem,
        holder: DraggableHeaderAccountViewHolder,
        view: View
    ) {
        adapter.events.onHeaderItemClicked(item.item, holder.adapterPosition)
    }

    private fun onHeaderLeadingClick(
        adapter: AccountsGroupingAdapter,
        holder: DraggableHeaderAccountViewHolder,
        view: View
    ) {
        adapter.events.onHeaderLeadingClicked(holder.adapterPosition)
    }

    private fun onHeaderTrailingClick(
        adapter: AccountsGroupingAdapter,
        holder: DraggableHeaderAccountViewHolder,
        view: View
    ) {
        adapter.events.onHeaderTrailingClicked(holder.adapterPosition)
    }

    private fun onHeaderMoreClick(
        adapter: AccountsGroupingAdapter,
        holder: DraggableHeaderAccountViewHolder,
        view: View
    ) {
        adapter.events.onHeaderMoreClicked(holder.adapterPosition)
    }

    /**
     * Replaces the list and rebinds every row. The hidden sets and bound ids are kept.
     */
    fun update(items: List<BaseItem<*, *>>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Callers pass the list with the change already applied; the adapter only swaps the reference
     * and announces a single change at position. The same holds for the moveItem, removeItem and
     * changeItem helpers below.
     */
    fun insertItems(items: List<BaseItem<*, *>>, position: Int) {
        this.items = items
        notifyItemInserted(position)
    }

    fun moveItem(items: List<BaseItem<*, *>>, from: Int, to: Int) {
        this.items = items
        notifyItemMoved(from, to)
    }

    fun removeItem(items: List<BaseItem<*, *>>, position: Int) {
        this.items = items
        notifyItemRemoved(position)
    }

    fun changeItem(items: List<BaseItem<*, *>>, position: Int) {
        this.items = items
        notifyItemChanged(position)
    }

    /**
     * Announces one move per account in the group, then stores the list and fires onItemsMoved
     * once. Moving up, row i goes from fromPosition + i to toPosition + i, so a three-row group at
     * 5 to 2 gives 5→2, 6→3, 7→4. Moving down, the row now at fromPosition goes to toPosition each
     * time, so rows at 2, 3, 4 moved to 7 end at 5, 6, 7 in their original order.
     */
    fun moveItems(
        items: List<BaseItem<*, *>>,
        numberOfAccountsInGroup: Int,
        fromPosition: Int,
        toPosition: Int
    ) {
        for (i in 0 until numberOfAccountsInGroup) {
            if (fromPosition > toPosition) {
                notifyItemMoved(fromPosition + i, toPosition + i)
            } else {
                notifyItemMoved(fromPosition, toPosition)
            }
        }
        this.items = items

        //An event to fire when all the item moved.
        events.onItemsMoved(toPosition)
    }

    /**
     * Events published by the adapter
     */
    interface AccountsGroupingEvents {
        fun onHeaderMoreClicked(adapterPosition: Int)
        fun onHeaderTrailingClicked(adapterPosition: Int)
        /**
         * item is the header's title text, as shown in txtTitle.
         */
        fun onHeaderItemClicked(item: String, adapterPosition: Int)
        fun onHeaderLeadingClicked(adapterPosition: Int)
        fun onAccountNameClicked(accountName: String)
        /**
         * Sent instead of a hide when the tapped account is the only bound account still shown; no
         * hidden state changes.
         */
        fun onLastVisibleAccount()
        /**
         * isHidden is the state after the toggle has been applied.
         */
        fun onAccountHiddenChanged(accountId: String, isHidden: Boolean)
        fun onCardHiddenChanged(cardId: String, isHidden: Boolean)

        /**
         * Called when the moved items have been moved to [toPosition]
         */
        fun onItemsMoved(toPosition: Int)
    }

    companion object
}
