/*
 * Maps transaction data for the account details screen. It decides whether a close-account option
 * is offered, rebuilds a transaction page from an ordered id list plus a pool of loaded
 * transactions, and turns one transaction into a display row. mapTransactionList hands its work to
 * resolveTransactions, which copies the paging fields unchanged. Rows format the amount, and
 * optionally the running balance, in dollars.
 */
package accountdetails

import au.com.valrevan.accountv2.model.SheetMoreOption
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList

import app.common.StateSource
import app.featureflags.FeatureFlag
import app.budget.category.TransactionUtils
import app.transaction.TransactionItemData
import app.transaction3.isCredit
import app.util.CurrencyFormatter
import app.sorting.TransactionComparator

/**
 * Returns CLOSE_ACCOUNT only when the state source allows the account-closure flag key; otherwise
 * null, so the caller shows no option.
 */
fun findCloseAccountOption(stateSource: StateSource): SheetMoreOption? =
    if (stateSource.isAllowed(FeatureFlag.ACCOUNT_CLOSURE.key)) SheetMoreOption.CLOSE_ACCOUNT else null

fun mapTransactionList(paging: TransactionIdList, transactions: List<Transaction>): TransactionList =
    resolveTransactions(paging, transactions)

private fun resolveTransactions(
    paging: TransactionIdList,
    transactions: List<Transaction>,
): TransactionList {
    val transactionIdList = paging.transactionIdList
    return TransactionList(
        limit = paging.limit,
        nextToken = paging.nextToken,
        transactionList = transactionIdList.asSequence().mapNotNull { id ->
            transactions.find { it.id == id }
        }.sortedWith(TransactionComparator()).toList(),
        throwable = paging.throwable,
    )
}

fun Transaction.toTransactionRow(
    isTopGroup: Boolean,
    isBottomGroup: Boolean,
    showBalance: Boolean,
): TransactionItemData = TransactionItemData(
    isTopGroup = isTopGroup,
    isBottomGroup = isBottomGroup,
    description = TransactionUtils.getFormattedTitle(this),
    hasMoreDetails = TransactionUtils.isSdsSource(this),
    formattedAmount = CurrencyFormatter.formatAmountDetailed(amount, this.isCredit(), false, true, "$"),
    formattedRunningBalance = if (showBalance) {
        // Even when showBalance is true, a null balance gives a null formatted balance.
        balance?.let { CurrencyFormatter.formatAmountDetailed(it, null, false, true, "$") }
    } else {
        null
    },
    categories = categories,
    notes = notes,
    attachmentList = attachmentList,
    accountId = accountId,
    effectiveDate = effectiveDateForTransaction,
)
