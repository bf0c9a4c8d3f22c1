/*
 * Turns the purchase screen's presenter Data into the ordered list of rows it shows. buildItems
 * adds these in order: supplier cards, an optional purchase/redeem tab, the custom amount entry
 * and its error, the amount summary, the paying account, a transfer-to account for cashback
 * suppliers, the email, the selected product's info and the terms row. The factory keeps no state,
 * and each helper returns a new list, so every call rebuilds the whole list from Data.
 * indexOfEnterAmountItem then locates the amount entry row in such a list.
 */
package app.purchase.items

import app.accounts.AccountFormatter
import app.accounts.AccountHelper
import app.accounts.formatAmountOrDefault
import app.presenters.PurchasePresenterImpl
import app.util.FormatUtils
import app.util.PointsRounder
import app.util.formatPercent
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.item.PurchasingWithAccountItem
import au.com.valrevan.marketplace.catalogue.view.item.EnterAmountPurchaseItem
import au.com.valrevan.marketplace.catalogue.view.item.ErrorAmountEnteredItem
import au.com.valrevan.marketplace.catalogue.view.item.HeaderValueItem
import au.com.valrevan.marketplace.catalogue.view.item.PaidAmountSummaryItem
import au.com.valrevan.marketplace.catalogue.view.item.PurchaseTypeTabItem
import au.com.valrevan.marketplace.catalogue.view.item.SupplierCardsItem
import au.com.valrevan.marketplace.catalogue.view.item.SupplierProductItem
import au.com.valrevan.marketplace.catalogue.view.item.TncItem
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import java.math.BigDecimal
import java.math.MathContext
import marketplace.isCashbackSupplier
import marketplace.toPossessive

internal class PurchaseItemFactory : ItemFactory {

    /**
     * Returns one PurchasingWithAccountItem, or an empty list when the chosen account is null. For
     * transfers it uses transferToAccount under "Transferring to"; otherwise it uses data.account
     * under "Purchasing with" in cash mode or "Redeeming with" in redemption mode.
     */
    private fun buildAccountItems(data: PurchasePresenterImpl.Data,
                                  isTransferToAccount: Boolean): List<BaseItem<*, *>> {
        val items = mutableListOf<BaseItem<*, *>>()
        // Cash mode needs purchasing allowed and the cash tab selected; if either is false the row
        // is built as a redemption.
        val isPurchase = data.canPurchase && data.useCashTabSelected

        val header = if (isTransferToAccount) "Transferring to" else if (isPurchase) "Purchasing with" else "Redeeming with"

        val account = if (isTransferToAccount) data.transferToAccount else data.account

        account?.let {
            val footer: String?
            val footerRight: String?
            val subtitle = it.formatBsbAccountNumber()

            // Purchase and transfer rows show the subtitle from AccountHelper as the balance, with
            // "unavailable" when it returns null; redemption rows show reward points instead.
            if (isPurchase || isTransferToAccount) {
                footerRight = AccountHelper.getDisplaySubtitle(it) ?: "unavailable"
                footer = "Balance"
            } else {
                // A null balance, or one that FormatUtils formats to null or empty, sets both
                // footer label and value to null.
                val balance = it.rewardBalance
                val formattedBalance = if (balance != null) FormatUtils.formatNumber(balance).orEmpty() else ""
                if (formattedBalance.isNotEmpty()) {
                    footerRight = formattedBalance
                    footer = "Reward points"
                } else {
                    footer = null
                    footerRight = null
                }
            }

            // cashbackAccount is true only for the transfer-to row.
            items.add(PurchasingWithAccountItem(
                title = header,
                accountName = AccountFormatter.formatAccountLabel(it.nickname, it.product.productName),
                formattedBsbAccountNumber = subtitle,
                textValue = footerRight,
                textLabel = footer,
                cashbackAccount = isTransferToAccount
            ))
        }

        return items
    }

    private fun buildEmailItems(data: PurchasePresenterImpl.Data): List<BaseItem<*, *>> {
        val items = mutableListOf<BaseItem<*, *>>()
        // Returns an empty list when email is empty, so no row is appended.
        if (data.email.isNotEmpty()) {
            items.add(HeaderValueItem(tag = "email", title = "Email", value = data.email))
        }
        return items
    }

    /**
     * Always yields exactly one PaidAmountSummaryItem. In cash mode it holds the price plus a
     * shortfall or a saving; in redemption it holds the points used plus any points shortfall.
     */
    private fun buildAmountSummaryItems(data: PurchasePresenterImpl.Data): List<BaseItem<*, *>> {

        val items = mutableListOf<BaseItem<*, *>>()
        val paidAmountEntries = mutableListOf<PaidAmountSummaryItem.PaidAmountEntry>()
        if (data.canPurchase && data.useCashTabSelected) {
            val selectedProduct = data.selectedProduct()
            val price = FormatUtils.formatCurrency(selectedProduct.customerPurchasePrice)
            paidAmountEntries.add(PaidAmountSummaryItem.PaidAmountEntry("You pay", price))

            val availableFunds = AccountHelper.getAvailableFunds(data.account)
            if (availableFunds != null) {
                // Example: a price of 50.00 with 30.00 available gives a 20.00 "You require"
                // entry; with 60.00 available the difference is not positive, so "You save" is
                // added instead, and only when the discount value is above zero.
                if (selectedProduct.customerPurchasePrice - availableFunds > BigDecimal.ZERO) {
                    val amount = (selectedProduct.customerPurchasePrice - availableFunds)
                    val amountFormatted = "${FormatUtils.formatCurrency(amount)} "
                    paidAmountEntries.add(PaidAmountSummaryItem.PaidAmountEntry("You require", amountFormatted, amount = R.color.amount_negative))
                } else {
                    val value = selectedProduct.customerDiscountValue.takeIf { it > BigDecimal.ZERO }
                    value?.let { val rebateValue = "${FormatUtils.formatCurrency(it)} (${data.supplier.customerDiscount.formatPercent()})"
                        paidAmountEntries.add(PaidAmountSummaryItem.PaidAmountEntry("You save", rebateValue, amount = R.color.amount_positive_color))
                    }
                }
            } else {
                // When AccountHelper returns no available funds, the shortfall entry is still
                // added, with a null value.
                paidAmountEntries.add(PaidAmountSummaryItem.PaidAmountEntry("You require", null, amount = R.color.amount_negative))
            }
        } else {
            // redemption
            val postSetProduct = data.findPresetByValue() ?: data.firstPresetProduct()

            // Uses the preset matching the entered value, or else the first preset; its points go
            // through BigDecimal with DECIMAL64 precision for formatting.
            val value = FormatUtils.formatCurrencyAffixed(postSetProduct.productRewardPoints.toBigDecimal(MathContext.DECIMAL64), false, false)
            paidAmountEntries.add(PaidAmountSummaryItem.PaidAmountEntry("You use", value, "pts"))

            val rewardBalance = data.account?.rewardBalance
            if (rewardBalance != null) {
                // Example: 5000 points against a balance of 3200 leaves 1800, passed through
                // PointsRounder before display; a balance at or above the cost, or a null balance,
                // adds no entry.
                if (postSetProduct.productRewardPoints > rewardBalance.toDouble()) {
                    val amount = postSetProduct.productRewardPoints - rewardBalance.toDouble()
                    val roundedValue = PointsRounder.round(amount).toString()

                    paidAmountEntries.add(PaidAmountSummaryItem.PaidAmountEntry("More points required", roundedValue, amount = R.color.amount_negative))
                }
            }
        }
        items.add(PaidAmountSummaryItem(ArrayList(paidAmountEntries)))
        return items
    }

    /**
     * Lists the supplier's presets and, when a custom product exists, places it at the front or
     * the back by showCustomAtTheFront. Example: presets A and B with custom C give C, A, B or A,
     * B, C.
     */
    private fun buildSupplierCardsItem(data: PurchasePresenterImpl.Data): BaseItem<*, *> {
        val customSupplierProduct = data.customSupplierProduct()
        var products: List<SupplierProduct> = data.supplier.presetSupplierProducts

        if (customSupplierProduct != null) {
            products = if (data.showCustomAtTheFront)
                listOf(customSupplierProduct) + products
            else
                products + listOf(customSupplierProduct)
        }

        return SupplierCardsItem(SupplierCardsItem.SupplierCardsData(
                products,
                data.selectedProduct(),
                data.canPurchase,
                data.canRedeem,
                data.supplier.customerDiscount
        ))
    }

    /**
     * The order of additions is the order of the returned list; indexOfEnterAmountItem searches by
     * type, so it still finds the entry row if that order changes.
     */
    override fun buildItems(data: PurchasePresenterImpl.Data): List<BaseItem<*, *>> {

        val items = mutableListOf<BaseItem<*, *>>()

        // supplier cards
        items.add(buildSupplierCardsItem(data))

        // purchase / redemption tab
        val customSupplierProduct = data.customSupplierProduct()
        // Uses equality, so when there is no custom product this is true only if selectedProduct()
        // is also null.
        val isCustomAmountEntered = data.selectedProduct() == customSupplierProduct
        val isAmountEnter = isCustomAmountEntered && data.useCashTabSelected

        // The tab appears only when both purchasing and redeeming are allowed; while a custom
        // amount is entered on the cash tab, redeeming is passed as not allowed.
        if (data.canRedeem && data.canPurchase) {
            items.add(PurchaseTypeTabItem(PurchaseTypeTabItem.PurchaseTypeTabData(
                    canPurchase = data.canPurchase,
                    canRedeem = if (isAmountEnter) false else data.canRedeem,
                    useCashTabSelected = data.useCashTabSelected
            )))
        }

        // isAmountEnter can be true with both products null, so the explicit null check keeps that
        // case out. The hint is "Min is X and max is Y", with both limits formatted with a
        // currency symbol, and an error row follows only when a message is set.
        if (isAmountEnter && customSupplierProduct != null) {

            // amount details
            val maxAmount = customSupplierProduct.maxAmount.formatAmountOrDefault(showSymbol = true)
            val minAmount = customSupplierProduct.minAmount.formatAmountOrDefault(showSymbol = true)
            val amountDetails = "Min is $minAmount and max is $maxAmount"
            items.add(EnterAmountPurchaseItem(
                    hint = amountDetails,
                    text = data.customAmountEntered))
            val error = data.customAmountEnteredErrorMessage
            if (error != null) {
                items.add(ErrorAmountEnteredItem(error))
            }
        }
        items.addAll(buildAmountSummaryItems(data))

        // purchasing with
        items.addAll(buildAccountItems(data, false))
        // Cashback suppliers get a second account row; it is still left out when transferToAccount
        // is null.
        if (data.supplier.isCashbackSupplier()) {
            // transferring to
            items.addAll(buildAccountItems(data, true))
        }

        // email
        items.addAll(buildEmailItems(data))

        // info
        val selectedProduct = data.selectedProduct()

        // supplier info
        selectedProduct?.let {
            // The product info row is added only when a product is selected, and it is told
            // whether the supplier is cashback.
            items.add(SupplierProductItem(selectedProduct,
                    data.supplier.isCashbackSupplier()))
        }

        // tnc
        items.add(TncItem(TncItem.TncData(
                data.useCashTabSelected,
                if (data.useCashTabSelected) "purchasing" else "redeeming",
                data.supplier.supplierName.toPossessive(),
                data.supplier.termsAndConditionsUrl,
                data.macTnc)))

        // The list always ends with the terms row, built from the tab mode, a "purchasing" or
        // "redeeming" verb, the possessive supplier name, the terms URL and data.macTnc.
        return items
    }

    /**
     * Returns the index of the first EnterAmountPurchaseItem; the return inside the lambda exits
     * this function, which Kotlin allows because forEachIndexed is inline.
     */
    override fun indexOfEnterAmountItem(items: List<BaseItem<*, *>>): Int {
        items.forEachIndexed { index, baseItem ->
            if (baseItem is EnterAmountPurchaseItem) {
                return index
            }
        }
        // No entry row exists, for example when the custom amount is not selected on the cash tab.
        return -1
    }

    companion object
}
