/*
 * Builds the rows for the purchase confirmation screen from one PurchaseRequest. In order, these
 * are: a status banner, the product, the amount paid or points used, the paying account, an
 * optional transfer account, the email and an optional gift card link. Past or present tense
 * wording is decided once from the request's mode. Only ScreenState.Content counts as success, so
 * loading, empty and error states all read as in progress. Gift card purchases are shown as money
 * paid from an account, while other products are shown as reward points redeemed.
 */
package app.purchase.items

import app.accounts.AccountFormatter
import app.accounts.AccountHelper
import app.presenters.PurchasePresenter
import app.presenters.ScreenState
import app.util.FormatUtils
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.item.PurchasingWithAccountItem
import au.com.valrevan.marketplace.catalogue.view.item.GiftCardUrlItem
import au.com.valrevan.marketplace.catalogue.view.item.HeaderValueItem
import au.com.valrevan.marketplace.catalogue.view.item.PaidAmountSummaryItem
import au.com.valrevan.marketplace.catalogue.view.item.PurchaseStatusItem
import au.com.valrevan.marketplace.catalogue.view.item.SupplierProductItem
import marketplace.isCashbackSupplier
import java.math.MathContext

class PurchaseItemMapperImpl : PurchaseItemMapper {

    override fun purchaseItems(data: PurchasePresenter.PurchaseRequest): List<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()

        val isSuccess = data.mode is ScreenState.Content

        list += statusItems(data)
        list += SupplierProductItem(data.supplierProduct, data.supplier.isCashbackSupplier())
        list += paymentAmountItems(data, isSuccess)
        list += accountItems(data, isSuccess, false)

        // A second account row, worded as a transfer, is added only when a linked account is set.
        if (data.linkedAccount != null) {
            list += accountItems(data, isSuccess, true)
        }
        list += emailItems(data, isSuccess)
        // The link row needs a non-null, non-empty URL.
        if (!data.giftCardUrl.isNullOrEmpty()) {
            list += GiftCardUrlItem(data.giftCardUrl)
        }

        return list
    }

    /**
     * Produces a row only for a non-empty userEmail; the title reads "Emailed to" on success and
     * "Emailing to" otherwise.
     */
    private fun emailItems(data: PurchasePresenter.PurchaseRequest, isSuccess: Boolean): List<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
                val suffix = when {
            isSuccess -> "ed to"
            else -> "ing to"
        }
        if (data.userEmail.isNotEmpty()) {
            list += HeaderValueItem("email", "Email$suffix", data.userEmail)
        }

        return list
    }

    private fun paymentAmountItems(data: PurchasePresenter.PurchaseRequest, isSuccess: Boolean): List<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()

        val entries = ArrayList<PaidAmountSummaryItem.PaidAmountEntry>()
        val product = data.supplierProduct
        // Gift cards show money: "You paid" or "You pay" with the customer purchase price. Other
        // products show points: "You used" or "You use" with productRewardPoints converted at
        // DECIMAL64 precision and a "pts" detail.
        if (data.isGiftCard) {
            entries += PaidAmountSummaryItem.PaidAmountEntry(
                title = "You${if (isSuccess) " paid" else " pay"}",
                subtitle = FormatUtils.formatCurrency(product.customerPurchasePrice)
            )
        } else {
            entries += PaidAmountSummaryItem.PaidAmountEntry(
                title = "You ${if (isSuccess) "used" else "use"}",
                subtitle = FormatUtils.formatCurrencyAffixed(product.productRewardPoints.toBigDecimal(MathContext.DECIMAL64), false, false),
                detail = "pts"
            )
        }

        // Only one entry is ever added, so the summary always holds a single line.
        list += PaidAmountSummaryItem(
            data = entries
        )

        return list
    }

    /**
     * Builds the title from three parts. A successful gift card purchase gives "Purchased with",
     * an in-progress transfer gives "Transferring to", and a successful non-gift-card product
     * gives "Redeemed with".
     */
    private fun accountItems(data: PurchasePresenter.PurchaseRequest, isSuccess: Boolean, isTransfer: Boolean): List<BaseItem<*, *>> {
        val accountItems = ArrayList<BaseItem<*, *>>()

        val verb = when {
            isSuccess -> "ed"
            else -> "ing"
        }
        val preposition = if (isTransfer) "to" else "with"
        // Transfer wording takes precedence over gift card wording.
        val modifier = when {
            isTransfer -> "Transferr"
            data.isGiftCard -> "Purchas"
            else -> "Redeem"
        }

        val title = "$modifier$verb $preposition"

        // Populate the account and verbiage depending on whether this is
        // a normal or transfer item display
        val productAccount = if (isTransfer) data.linkedAccount else data.account
        // No row is produced when the chosen account is null.
        if (productAccount != null) {
            val description = buildString {
                append(productAccount.formatBsbAccountNumber())
                // Gift card and transfer rows show the account balance. A redemption row shows
                // reward points instead, and drops that suffix when rewardBalance is null or
                // formats to an empty string.
                if (data.isGiftCard || isTransfer) {
                    append(" - Balance ${AccountHelper.getDisplaySubtitle(productAccount)}")
                } else {
                    val rewardAmount = productAccount.rewardBalance?.let {
                        FormatUtils.formatCurrencyAffixed(it, false, false)
                    } ?: ""
                    if (rewardAmount.isNotEmpty()) {
                        append(" - Reward points $rewardAmount")
                    }
                }
            }

            val accountItem = PurchasingWithAccountItem(
                title = title,
                accountName = AccountFormatter.truncateLabel(productAccount.nickname, productAccount.product.productName),
                formattedBsbAccountNumber = description,
                showCanEdit = false)

            accountItems += accountItem
        }

        return accountItems
    }

    /**
     * Content adds a fixed success message, and Error adds the state's own message with isSuccess
     * false. Empty and Loading add nothing, so the screen then has no status row.
     */
    private fun statusItems(data: PurchasePresenter.PurchaseRequest): List<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        when (val state = data.mode) {
            ScreenState.Content -> {
                val purchaseStatusItem = PurchaseStatusItem(
                    "Congratulations, \nyour eGift Card is ready.",
                    isSuccess = true
                )
                items += purchaseStatusItem
            }
            ScreenState.Empty -> {
            }
            is ScreenState.Error -> {
                val errorMessage = state.message
                val purchaseStatusItem = PurchaseStatusItem(errorMessage, isSuccess = false)
                items += purchaseStatusItem
            }
            ScreenState.Loading -> {
            }
        }

        return items
    }
}
