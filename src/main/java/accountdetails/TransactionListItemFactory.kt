/*
 * Declares operations that turn account, card, permission, offer and transaction data into list
 * items and views, plus queries that decide whether a row can be selected or swiped.
 */
package accountdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import accounts.AccountRepository
import app.transaction2.TransactionRepository
import au.com.valrevan.accountv2.model.AccountAction
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.Repayment
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.permissions.model.PaymentPermissionList
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionListIdWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionDto

/**
 * This is the factory to create UI items and views based on the model
 */
interface TransactionListItemFactory {

    /**
     * permissions is nullable, so implementations must produce actions when no permission list is
     * given.
     */
    fun getAccountActions(account: Account, permissions: List<PaymentPermission>?): List<AccountAction>

    /**
     * The nullable result lets an implementation return no tooltip view for a given holder.
     */
    fun createTooltipView(viewHolder: RecyclerView.ViewHolder, tooltipItem: TooltipItem): View?

    fun buildTransactionItems(
        data: TransactionListData
    ): ArrayList<BaseItem<*, *>>

    /**
     * Decides from the item model alone, while isSwipeable decides from the holder and its adapter
     * position.
     */
    fun isSelectable(item: BaseItem<*, *>): Boolean

    fun isSwipeable(holder: RecyclerView.ViewHolder, position: Int): Boolean

    /**
     * Every input except account is nullable, so the card, permissions, offers and gift cards may
     * each be absent.
     */
    fun buildCardItems(
        account: Account,
        card: InAppCard?,
        permissions: List<PaymentPermission>?,
        productOfferEligibilityList: List<ProductOfferEligibility>?,
        giftCards: List<MarketplaceTransactionDto>?,
        giftCardsRepository: Repayment?
    ): List<BaseItem<*, *>>

    /**
     * Gathers every input for buildTransactionItems, including both repositories, into one value;
     * fields without defaults, such as errorMessage, hasMoreContent and card, must be given at
     * each construction.
     */
    data class TransactionListData(
        val transactionList: List<Transaction> = ArrayList(),
        val transactionListIds: TransactionListIdWrapper? = null,
        val errorMessage: String?,
        val hasMoreContent: Boolean?,
        val transactionModel: TransactionRepository,
        val accountsRepository: AccountRepository,
        val emptyHeaderHeight: Int,
        val permissions: PaymentPermissionList?,
        val productOfferEligibilityList: List<ProductOfferEligibility>? = null,
        val card: Card?,
        val isCardUnlocking: Boolean = false,
        val isInSelectionMode: Boolean = false,
        val selectedTransactions: List<String>? = null,
        val giftCardList: List<MarketplaceTransactionDto>? = null,
        val pageToken: String? = null
    )
}
