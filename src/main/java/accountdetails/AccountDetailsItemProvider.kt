/*
 * Builds what the account details screen shows for one account: the scrolling list (a header
 * spacer or linked card row, a future-transaction summary, past transactions grouped by date, then
 * a single footer for error, loading, end-of-list or empty state), the row of quick action
 * buttons, and the rows of the "more options" bottom sheet. For the bottom sheet, moreOptionsFor
 * picks an ordered candidate list from the account type and card status, and buildCardItems turns
 * each candidate into a sheet row only if its permission, flag, offer or data check passes.
 * Feature flags are read through featureFlagManager on each call, except the rolling-balance flag,
 * which is read once when the provider is built.
 */
package accountdetails

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.afg.R
import au.com.valrevan.accountv2.model.AccountAction
import au.com.valrevan.accountv2.model.SheetMoreOption
import au.com.valrevan.accountv2.view.item.AssociatedCardItem
import au.com.valrevan.accountv2.view.item.CountFutureTransactionItem
import au.com.valrevan.accountv2.view.item.TransactionItem
import au.com.valrevan.accountv2.view.viewholder.TransactionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.CardOverallStatus
import au.com.valrevan.repository.accounts.model.Repayment
import au.com.valrevan.repository.accounts.model.getCardStatus
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import au.com.valrevan.repository.offers.model.isOffsetEligible
import au.com.valrevan.repository.offers.model.isSavingsEligible
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.transaction.view.item.FooterErrorItem
import au.com.valrevan.transaction.view.item.FooterLoadingItem
import au.com.valrevan.transaction.view.item.NoMoreDataItem
import au.com.valrevan.ui.Accounts.model.transaction.EmptyHeaderTransactionItem
import au.com.valrevan.ui.Accounts.model.transaction.EmptyTransactionsItem
import au.com.valrevan.ui.Accounts.model.transaction.PartialErrorMessageTransactionItem
import au.com.valrevan.ui.Accounts.model.transaction.TransactionErrorItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem

import com.valrevan.service.api.marketplace.model.MarketplaceTransactionDto

import app.common.StateSource
import app.common.TextUtils2
import app.util.formatCalendarKey
import app.util.parseCalendar
import app.payments2.PaymentPermissionGate
import app.core.ServerEnvironment
import app.featureflags.FeatureFlag
import accounts.AccountDisplayNames
import app.accounts.isCreditCard
import app.accounts.isMaturedTermDeposit
import app.accounts.isStandardAccountType
import accounts.AccountRepository
import app.transaction2.TransactionRepository
import app.cards.types.CardTypeMapper
import app.option.Option
import app.budget.category.TransactionUtils
import sorting.TransactionPredicate
import reports.ReportService

import java.util.ArrayList

/**
 * Serves a single account fixed at construction; the String feature parameters are flag keys
 * checked with featureFlagManager.isAllowed. The can* helpers below always read this constructor
 * account, not the account argument passed to getAccountActions or buildCardItems, so callers
 * should pass the same account to both.
 */
class AccountDetailsItemProvider(
    private val account: Account,
    private val permissionRepository: PaymentPermissionGate,
    private val featureFlagManager: StateSource,
    private val showReportsFeature: String,
    private val showRewardsFeature: String,
    private val showAccountStatementsFeature: String,
    private val canEditMaturityFeature: String,
    private val canShowRollingBalanceFeature: String,
    private val reportsRepository: ReportService,
    private val environment: ServerEnvironment,
) : TransactionListItemFactory {

    /**
     * Read once, in the initializer, so a flag change made after construction only takes effect
     * when a new provider is created.
     */
    private val rollingBalanceEnabled = featureFlagManager.isAllowed(canShowRollingBalanceFeature)

    /**
     * Returns zero, one or two items, in this order: a partial-error row when the future list
     * carries a throwable, then a summary row. For example, with three future transactions where
     * only the second matches TransactionPredicate, the result is a CountFutureTransactionItem for
     * the second transaction with count 3. A non-empty list with no match yields no summary row.
     */
    private fun futureTransactionItems(
        futureTransactionList: TransactionList,
        accountRepository: AccountRepository,
        transactionModel: TransactionRepository,
    ): Collection<BaseItem<*, *>> {
        val itemList: MutableCollection<BaseItem<*, *>> = ArrayList()

        // True means the load succeeded; the error row is added only when this is false, so
        // PartialErrorMessageTransactionItem is always constructed with false.
        val noFutureTransactionError = futureTransactionList.throwable == null
        if (!noFutureTransactionError) {
            itemList.add(PartialErrorMessageTransactionItem(noFutureTransactionError))
        }
        if (!futureTransactionList.transactionList.isEmpty()) {
            // The count covers every future transaction, not just those that match the predicate.
            val countFutureTransactions = futureTransactionList.transactionList.size
            futureTransactionList.transactionList.firstOrNull(TransactionPredicate())
                ?.let { nextPayment ->
                    itemList.add(CountFutureTransactionItem(
                        transaction = nextPayment,
                        count = countFutureTransactions,
                        accountsRepository = accountRepository,
                        transactionModel = transactionModel,
                    ))
                }
        }
        return itemList
    }


    /**
     * The order of this list is the order of the bottom sheet, because buildCardItems walks it
     * front to back and drops any entry whose check fails. listOfNotNull removes null entries,
     * such as a flag-gated option that is off or a null result of findCloseAccountOption. The when
     * is an expression without an else branch, so adding an AccountType or CardOverallStatus value
     * needs a new branch here.
     */
    private fun moreOptionsFor(account: Account): List<SheetMoreOption> =
        when (account.accountTypeEnum) {

            // For card-bearing account types, the card options depend on card status: activate
            // only for an inactive card, unlock only for a locked one, and PIN and lock only for
            // an active, unlocked card.
            AccountType.TRANSACTION -> when (account.getCardStatus()) {
                CardOverallStatus.NO_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
                // An inactive card gets ACTIVATE_CARD and ADD_TO_GOOGLE_PAY, but not UPDATE_MY_PIN
                // or TEMPORARILY_LOCK_CARD.
                CardOverallStatus.INACTIVE_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.ACTIVATE_CARD,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.ADD_TO_GOOGLE_PAY,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
                // A locked card swaps the lock option for UNLOCK_CARD and offers no Google Pay
                // entry.
                CardOverallStatus.LOCKED_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.UNLOCK_CARD,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
                // An active, unlocked card gets the full card set: Google Pay, PIN and temporary
                // lock.
                CardOverallStatus.ACTIVE_AND_UNLOCKED_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.ADD_TO_GOOGLE_PAY,
                    SheetMoreOption.UPDATE_MY_PIN,
                    SheetMoreOption.TEMPORARILY_LOCK_CARD,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
            }

            // Offset lists match the transaction-account lists, except that an inactive card here
            // has no ADD_TO_GOOGLE_PAY entry.
            AccountType.OFFSET -> when (account.getCardStatus()) {
                CardOverallStatus.NO_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
                // Unlike the TRANSACTION inactive-card list, this one leaves out
                // ADD_TO_GOOGLE_PAY.
                CardOverallStatus.INACTIVE_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.ACTIVATE_CARD,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
                CardOverallStatus.LOCKED_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.UNLOCK_CARD,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
                CardOverallStatus.ACTIVE_AND_UNLOCKED_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.MAKE_TRANSFER,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.ADD_TO_GOOGLE_PAY,
                    SheetMoreOption.UPDATE_MY_PIN,
                    SheetMoreOption.TEMPORARILY_LOCK_CARD,
                    SheetMoreOption.OPEN_SAVINGS_ACCOUNT,
                    findCloseAccountOption(featureFlagManager),
                )
            }

            // Credit cards never list MAKE_TRANSFER, SHARE_ACCOUNT or OPEN_SAVINGS_ACCOUNT, and
            // they add VIEW_REWARDS. PAY_SOMEONE appears only with no card or an active, unlocked
            // card.
            AccountType.CREDIT_CARD -> when (account.getCardStatus()) {
                CardOverallStatus.NO_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.VIEW_REWARDS,
                    findCloseAccountOption(featureFlagManager),
                )
                // An inactive credit card has no PAY_SOMEONE; it starts with ACTIVATE_CARD.
                CardOverallStatus.INACTIVE_CARD -> listOfNotNull(
                    SheetMoreOption.ACTIVATE_CARD,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.VIEW_REWARDS,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.ADD_TO_GOOGLE_PAY,
                    findCloseAccountOption(featureFlagManager),
                )
                // A locked credit card offers neither payment nor Google Pay, only view options,
                // UNLOCK_CARD and the close option.
                CardOverallStatus.LOCKED_CARD -> listOfNotNull(
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.VIEW_REWARDS,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.UNLOCK_CARD,
                    findCloseAccountOption(featureFlagManager),
                )
                CardOverallStatus.ACTIVE_AND_UNLOCKED_CARD -> listOfNotNull(
                    SheetMoreOption.PAY_SOMEONE,
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.REDEEM_GIFT_CARDS,
                    SheetMoreOption.VIEW_GIFT_CARDS,
                    SheetMoreOption.VIEW_REWARDS,
                    SheetMoreOption.ADD_TO_GOOGLE_PAY,
                    SheetMoreOption.UPDATE_MY_PIN,
                    SheetMoreOption.TEMPORARILY_LOCK_CARD,
                    findCloseAccountOption(featureFlagManager),
                )
            }

            // Savings accounts have no card-status branch, so card options never appear for them.
            AccountType.SAVINGS -> listOfNotNull(
                SheetMoreOption.PAY_SOMEONE,
                SheetMoreOption.MAKE_TRANSFER,
                SheetMoreOption.VIEW_STATEMENTS,
                SheetMoreOption.VIEW_REPORTS,
                SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                SheetMoreOption.SHARE_ACCOUNT,
                SheetMoreOption.REDEEM_GIFT_CARDS,
                SheetMoreOption.VIEW_GIFT_CARDS,
                findCloseAccountOption(featureFlagManager),
            )

            // Built as a mutable list so that the gift-card options can be appended conditionally.
            // The close option is appended only when non-null, which mirrors what listOfNotNull
            // does in the other branches.
            AccountType.CMA -> mutableListOf(
                SheetMoreOption.PAY_SOMEONE,
                SheetMoreOption.MAKE_TRANSFER,
                SheetMoreOption.VIEW_STATEMENTS,
                SheetMoreOption.VIEW_REPORTS,
                SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                SheetMoreOption.SHARE_ACCOUNT,
            ).apply {
                // Only CMA accounts with isFromSap set get the two gift-card options, appended
                // after SHARE_ACCOUNT.
                if (account.isFromSap) {
                    add(SheetMoreOption.REDEEM_GIFT_CARDS)
                    add(SheetMoreOption.VIEW_GIFT_CARDS)
                }
                findCloseAccountOption(featureFlagManager)?.let { add(it) }
            }

            // Mortgages branch on the raw accountType string. Any subtype other than the two
            // listed gets an empty list, so its bottom sheet has no rows.
            AccountType.MORTGAGE -> {
                when (account.accountType) {
                    "core_mortgages" -> {
                        // Re-read on every call; when the flag is off, the direct-debit entry
                        // below becomes null and listOfNotNull drops it.
                        val showDirectDebitDetails = featureFlagManager.isAllowed(
                            FeatureFlag.DIRECT_DEBIT_FOR_HOME_LOAN.key,
                        )
                        listOfNotNull(
                            SheetMoreOption.PAY_SOMEONE,
                            SheetMoreOption.MAKE_TRANSFER,
                            SheetMoreOption.VIEW_STATEMENTS,
                            SheetMoreOption.VIEW_REPORTS,
                            SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                            SheetMoreOption.SHARE_ACCOUNT,
                            SheetMoreOption.VIEW_INTEREST_RATE,
                            SheetMoreOption.OPEN_OFFSET_ACCOUNT,
                            if (showDirectDebitDetails) {
                                SheetMoreOption.SETUP_MANAGE_DIRECT_DEBIT
                            } else {
                                null
                            },
                            findCloseAccountOption(featureFlagManager),
                        )
                    }
                    "mortgage" -> {
                        // The plain mortgage subtype has neither VIEW_INTEREST_RATE nor a
                        // direct-debit entry.
                        listOfNotNull(
                            SheetMoreOption.PAY_SOMEONE,
                            SheetMoreOption.MAKE_TRANSFER,
                            SheetMoreOption.VIEW_STATEMENTS,
                            SheetMoreOption.VIEW_REPORTS,
                            SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                            SheetMoreOption.SHARE_ACCOUNT,
                            SheetMoreOption.OPEN_OFFSET_ACCOUNT,
                            findCloseAccountOption(featureFlagManager),
                        )
                    }
                    else -> emptyList()
                }
            }
            AccountType.BOS -> listOfNotNull(
                SheetMoreOption.PAY_SOMEONE,
                SheetMoreOption.MAKE_TRANSFER,
                SheetMoreOption.VIEW_STATEMENTS,
                SheetMoreOption.VIEW_REPORTS,
                SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                SheetMoreOption.SHARE_ACCOUNT,
                SheetMoreOption.REDEEM_GIFT_CARDS,
                SheetMoreOption.VIEW_GIFT_CARDS,
                findCloseAccountOption(featureFlagManager),
            )
            // Car loans have no payment or transfer entries. SETUP_MANAGE_DIRECT_DEBIT is always
            // listed; buildCardItems chooses its setup or manage title from the repayment
            // argument.
            AccountType.CAR_LOAN -> listOfNotNull(
                SheetMoreOption.VIEW_STATEMENTS,
                SheetMoreOption.VIEW_REPORTS,
                SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                SheetMoreOption.SHARE_ACCOUNT,
                SheetMoreOption.SETUP_MANAGE_DIRECT_DEBIT,
                findCloseAccountOption(featureFlagManager),
            )
            AccountType.TERM_DEPOSIT -> {
                // Reads FeatureFlag.ACCOUNT_INFO_CAN_EDIT_MATURITY directly, not the
                // canEditMaturityFeature key that canUpdateMaturity uses, so the sheet entry and
                // the quick action are controlled by separate keys.
                val canEditMaturity = featureFlagManager.isAllowed(
                    FeatureFlag.ACCOUNT_INFO_CAN_EDIT_MATURITY.key,
                )
                listOfNotNull(
                    SheetMoreOption.VIEW_STATEMENTS,
                    SheetMoreOption.VIEW_REPORTS,
                    SheetMoreOption.VIEW_ACCOUNT_DETAILS,
                    SheetMoreOption.SHARE_ACCOUNT,
                    if (canEditMaturity) {
                        SheetMoreOption.UPDATE_MATURITY_INSTRUCTIONS
                    } else {
                        null
                    },
                    findCloseAccountOption(featureFlagManager),
                )
            }
            // The four wealth and MOT types get empty lists, so buildCardItems produces no rows
            // for them.
            AccountType.WEALTH -> emptyList()
            AccountType.WEALTH_VISION_TRADING -> emptyList()
            AccountType.WEALTH_WRAP -> emptyList()
            AccountType.MOT -> emptyList()
        }

    /**
     * Produces one TransactionItem per transaction, in list order, and sets the group edges by
     * comparing each transaction's date key with its neighbours' keys. For keys [A, A, B], index 0
     * is top but not bottom, index 1 is bottom only, and index 2 is both top and bottom, because
     * it has no next entry.
     */
    private fun pastTransactionItems(
        pastTransactionList: TransactionList,
        transactionModel: TransactionRepository,
        isInSelectionMode: Boolean,
        selectedTransactions: List<String>,
    ): List<BaseItem<*, *>> {

        val transactions = ArrayList<BaseItem<*, *>>()

        val transactionsList = pastTransactionList.transactionList

        transactionsList.forEachIndexed { index, transaction ->

            val previousIndex: Int? = (index - 1).takeIf { it >= 0 }

            // Null when the date does not parse with the pattern. A null key equals a missing
            // neighbour's null, so a first transaction with an unparseable date is not marked as a
            // group top.
            val transactionDate = transaction.effectiveDateForTransaction.parseCalendar("yyyy-MM-dd")
                ?.let(::formatCalendarKey)

            val previousTransactionDate = previousIndex?.let {
                // The list elements are read with safe calls, so a null entry gives a null key,
                // just as a missing neighbour does.
                transactionsList[it]?.effectiveDateForTransaction?.parseCalendar("yyyy-MM-dd")
                    ?.let(::formatCalendarKey)
            }

            // Bounded by size, so the last transaction always compares against null and, if its
            // own key is non-null, is marked as a group bottom.
            val nextTransactionDate = (index + 1).takeIf { it < transactionsList.size }?.let {
                transactionsList[it]?.effectiveDateForTransaction?.parseCalendar("yyyy-MM-dd")
                    ?.let(::formatCalendarKey)
            }

            // Worked out per transaction: the balance shows only when the cached flag is on and
            // TransactionUtils accepts this account type for this transaction.
            val rollingBalance = isRollingBalanceEnabled() && TransactionUtils.isEligibleAccount(
                account.accountTypeEnum,
                transaction,
            )

            TransactionItem(
                transaction = transaction,
                item = transaction.toTransactionRow(
                    isTopGroup = transactionDate != previousTransactionDate,
                    isBottomGroup = transactionDate != nextTransactionDate,
                    showBalance = rollingBalance,
                ),
                transactionModel = transactionModel,
                editSelectionState = if (isInSelectionMode) {
                    // Flagged carries whether this transaction's id is selected. Membership is a
                    // linear search of the list, so the cost grows with transactions multiplied by
                    // selections.
                    Option.Flagged(transaction.id in selectedTransactions)
                } else {
                    // Outside selection mode, Empty is passed rather than Flagged(false).
                    Option.Empty
                },
                environment = environment.channelApiEndpoint,
                showMerchantLogo = featureFlagManager.isAllowed(FeatureFlag.MERCHANT_LOGO.key),
            ).let { item -> transactions.add(item) }
        }

        return transactions
    }

    /**
     * All five conditions must hold: both offer flags, a MORTGAGE account, a non-null eligibility
     * list and isOffsetEligible. A null list short-circuits to false before the extension is
     * called.
     */
    private fun isOffsetOfferEligible(
        account: Account,
        productOfferEligibilityList: List<ProductOfferEligibility>?,
    ) = featureFlagManager.isAllowed(FeatureFlag.PRODUCT_OFFERS.key) &&
        featureFlagManager.isAllowed(FeatureFlag.ONECLICK_OFFSET.key) &&
        account.accountTypeEnum == AccountType.MORTGAGE &&
        productOfferEligibilityList != null &&
        productOfferEligibilityList.isOffsetEligible()

    /**
     * Needs the product-offers flag, a TRANSACTION or OFFSET account, and a non-null list that
     * passes isSavingsEligible. It does not check ONECLICK_OFFSET.
     */
    private fun isSavingsOfferEligible(
        account: Account,
        productOfferEligibilityList: List<ProductOfferEligibility>?,
    ) = featureFlagManager.isAllowed(FeatureFlag.PRODUCT_OFFERS.key) &&
        (account.accountTypeEnum == AccountType.TRANSACTION ||
            account.accountTypeEnum == AccountType.OFFSET) &&
        productOfferEligibilityList != null &&
        productOfferEligibilityList.isSavingsEligible()

    /**
     * Every variant shares the same title and first body string; only the third argument differs
     * by account type.
     */
    private fun emptyStateItem(type: AccountType): EmptyTransactionsItem {
        return when (type) {
            AccountType.TRANSACTION, AccountType.SAVINGS, AccountType.CMA, AccountType.OFFSET -> EmptyTransactionsItem(
                R.string.account_details_empty_state_title,
                R.string.account_details_empty_state_body_1,
                R.string.account_details_empty_state_body_2,
            )
            // CREDIT_CARD is the only type given its own second body string.
            AccountType.CREDIT_CARD -> EmptyTransactionsItem(
                R.string.account_details_empty_state_title,
                R.string.account_details_empty_state_body_1,
                R.string.account_details_empty_state_body_2_credit_card,
            )
            // MORTGAGE passes -1 as the third argument, the same value as the else branch.
            AccountType.MORTGAGE -> EmptyTransactionsItem(
                R.string.account_details_empty_state_title,
                R.string.account_details_empty_state_body_1,
                -1,
            )
            else -> EmptyTransactionsItem(
                R.string.account_details_empty_state_title,
                R.string.account_details_empty_state_body_1,
                -1,
            )
        }
    }

    /**
     * Chooses the view a tooltip anchors to. The multi-select tooltip points at the category
     * image, and yields null when the holder is not the imported TransactionViewHolder. Every
     * other tooltip anchors to the whole row view.
     */
    override fun createTooltipView(
        viewholder: RecyclerView.ViewHolder,
        item: TooltipItem,
    ): View? {
        return when (item) {
            TooltipItem.MULTI_SELECT_TRANSACTION_ITEM -> {
                (viewholder as? TransactionViewHolder)?.imgCategory
            }
            else -> viewholder.itemView
        }
    }

    /**
     * actionPosition is an identifier carried by each action, not its index. The list order is
     * insertion order, with "more" possibly inserted at index 3. Example: permissions null,
     * statements and reports allowed, no rewards, no maturity gives ids [1, 2, 3, 6, 5]. Since the
     * size is 5, "more" is inserted, giving [1, 2, 3, 8, 6, 5].
     */
    override fun getAccountActions(
        account: Account,
        permissions: List<PaymentPermission>?,
    ): List<AccountAction> {
        val actions: MutableList<AccountAction> = mutableListOf()
        // A null permissions list counts as allowed here, whereas buildCardItems hides the
        // matching sheet rows when permissions are null.
        if (permissions == null || permissionRepository.hasSchedulePermission(account.id, permissions)) {
            actions.add(
                AccountAction(
                    actionPosition = 1,
                    nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_payment,
                    iconRes = R.drawable.ic_one_ui_money_24,
                ),
            )
        }
        if (permissions == null || permissionRepository.hasPermission(account.id, permissions)) {
            actions.add(
                AccountAction(
                    actionPosition = 2,
                    nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_transfer,
                    iconRes = R.drawable.ic_one_ui_transfer_24,
                ),
            )
        }

        // Inserted before statements, so id 7 can come before id 3 in the list.
        if (canUpdateMaturity()) {
            actions.add(
                AccountAction(
                    actionPosition = 7,
                    nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_update_maturity,
                    iconRes = R.drawable.ic_one_ui_account_update_maturity_24,
                ),
            )
        }

        if (canViewStatements()) {
            actions.add(
                AccountAction(
                    actionPosition = 3,
                    nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_statements,
                    iconRes = R.drawable.ic_one_ui_account_statements_24,
                ),
            )
        }
        if (canViewRewards()) {
            actions.add(
                AccountAction(
                    actionPosition = 4,
                    nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_rewards,
                    iconRes = R.drawable.ic_one_ui_account_rewards_24,
                ),
            )
        }
        if (canViewReports()) {
            actions.add(
                AccountAction(
                    actionPosition = 6,
                    nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_reports,
                    iconRes = R.drawable.ic_one_ui_account_reports_24,
                ),
            )
        }

        // The details action is added unconditionally, so the list always has at least one entry.
        actions.add(
            AccountAction(
                actionPosition = 5,
                nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_details,
                iconRes = R.drawable.ic_one_ui_account_details_24,
            ),
        )
        // With more than four actions, a "more" action goes in at index 3
        if (actions.size > 4) {
            // The size is at least 5 here, so index 3 is in range; the entries already at index 3
            // and later each move one place to the right.
            actions.add(
                3,
                AccountAction(
                    actionPosition = 8,
                    nameRes = au.com.afg.accountdetails.R.string.accounts_bottom_sheet_more,
                    iconRes = R.drawable.ic_one_ui_more_24,
                ),
            )
        }
        return actions
    }

    /**
     * Assembles the list in three parts: header rows (not in selection mode), transaction rows,
     * then at most one footer. The footer is chosen from errorMessage first and hasMoreContent
     * second.
     */
    override fun buildTransactionItems(data: TransactionListItemFactory.TransactionListData): java.util.ArrayList<BaseItem<*, *>> {
        val transactionListIds = data.transactionListIds
        val transactions = data.transactionList
        val errorMessage = data.errorMessage
        val hasMoreContent = data.hasMoreContent
        val transactionModel = data.transactionModel
        val accountsRepository = data.accountsRepository
        val emptyHeaderHeight = data.emptyHeaderHeight
        val isInSelectionMode = data.isInSelectionMode
        val transactionsInSelection = data.selectedTransactions

        val list: java.util.ArrayList<BaseItem<*, *>> = java.util.ArrayList()

        // In selection mode the list starts directly with transaction rows: no spacer and no card
        // or placeholder row.
        if (!isInSelectionMode) {
            list.add(EmptyHeaderItem(height = emptyHeaderHeight))
            // let returns the Boolean from ArrayList.add, which is true, so the elvis branch runs
            // only when data.card is null. The placeholder row then takes the card's place.
            data.card?.let { card ->
                list.add(
                    AssociatedCardItem(
                        itemData = AssociatedCardItem.ItemData(
                            cardNumber = card.cardNumber,
                            cardResourceId = CardTypeMapper.getCardType(card),
                            cardStatus = card.getCardStatus(
                                accountType = account.accountTypeEnum,
                            ),
                            isUnlockingCard = data.isCardUnlocking,
                        ),
                    ),
                )
            } ?: list.add(
                EmptyHeaderTransactionItem(
                    R.dimen.transaction_empty_item_height,
                ),
            )
        }

        // Kept separate from list so that the footer checks below see only transaction rows, not
        // the header rows.
        val transactionItems = java.util.ArrayList<BaseItem<*, *>>()
        // When the id lists are null, no transaction rows are built, and the footer logic treats
        // the list as empty.
        transactionListIds?.let { transactionListIds ->

            // Future transactions are not built when in selection mode
            if (!isInSelectionMode) {
                // The future ids and the full transaction data go to mapTransactionList, and its
                // result feeds futureTransactionItems.
                val futureTransactionList = mapTransactionList(transactionListIds.futureTransactionList, transactions)
                transactionItems.addAll(
                    futureTransactionItems(
                        futureTransactionList,
                        accountsRepository,
                        transactionModel,
                    ),
                )
            }

            val pastTransactionList = mapTransactionList(transactionListIds.pastTransactionList, transactions)
            // A null selection is treated as nothing selected.
            val selectedTransactions = transactionsInSelection ?: emptyList()

            transactionItems.addAll(
                pastTransactionItems(
                    pastTransactionList = pastTransactionList,
                    transactionModel = transactionModel,
                    isInSelectionMode = isInSelectionMode,
                    selectedTransactions = selectedTransactions,
                ),
            )
        }

        list.addAll(transactionItems)

        // errorMessage takes precedence. A non-null but blank message adds no footer at all, and
        // it also suppresses the loading, end-of-list and empty-state footers, because this branch
        // has already matched.
        when {
            errorMessage != null -> {
                if (!errorMessage.isBlank()) {
                    when {
                        // The future-section rows count toward this check. A lone partial-error
                        // row therefore makes the list non-empty, and the footer error is used
                        // instead of the full-screen error.
                        transactionItems.isEmpty() -> list.add(
                            TransactionErrorItem(
                                errorMessage,
                                R.string.account_details_error_state_body,
                            ),
                        )
                        else -> list.add(FooterErrorItem(errorMessage))
                    }
                }
            }
            // When hasMoreContent is null and there is no error, no footer is added.
            hasMoreContent != null -> {
                when {
                    // A loading footer is added whenever more content is expected, even when no
                    // transaction rows exist yet.
                    hasMoreContent -> list.add(
                        FooterLoadingItem("Loading transactions..."),
                    )
                    !hasMoreContent && transactionItems.isNotEmpty() -> list.add(
                        NoMoreDataItem("No more transactions"),
                    )
                    // Reached only when hasMoreContent is false and no rows exist. For example, a
                    // CREDIT_CARD account then gets the empty state with the credit-card body
                    // text.
                    transactionItems.isEmpty() -> list.add(
                        emptyStateItem(account.accountTypeEnum),
                    )
                }
            }
        }

        return list
    }

    /**
     * Checks the TransactionViewHolder from the ui.Accounts adapter package, not the imported
     * accountv2 one; the smart cast lets hasMoreDetails be called. viewType is not consulted.
     */
    override fun isSwipeable(viewholder: RecyclerView.ViewHolder, viewType: Int): Boolean {
        return (viewholder is au.com.valrevan.ui.Accounts.view.adapter.holder.TransactionViewHolder) &&
            viewholder.hasMoreDetails()
    }

    /**
     * Returns true only for the loading footer row; every other item type returns false.
     */
    override fun isSelectable(item: BaseItem<*, *>): Boolean {
        return (item is FooterLoadingItem)
    }

    /**
     * Walks the candidates from moreOptionsFor in order and adds a BaseBottomSheetItem whose
     * sheetId is the option's value when that option's check passes. Options that fail their
     * check, or have no branch here, produce no row. card is used only for the Google Pay check,
     * recoveryFunds only for viewing gift cards, and repayment only for non-home-loan direct
     * debit.
     */
    override fun buildCardItems(
        account: Account,
        card: InAppCard?,
        permissions: List<PaymentPermission>?,
        productOfferEligibilityList: List<ProductOfferEligibility>?,
        recoveryFunds: List<MarketplaceTransactionDto>?,
        repayment: Repayment?,
    ): List<BaseItem<*, *>> {
        val itemModels = mutableListOf<BaseItem<*, *>>()
        val actions = moreOptionsFor(account)
        actions.forEach { action ->
            when (action) {
                SheetMoreOption.PAY_SOMEONE -> {
                    // Unlike getAccountActions, null permissions hide this row. Paying uses the
                    // schedule permission, while the transfer below uses hasPermission.
                    if (permissions != null && permissionRepository.hasSchedulePermission(account.id, permissions)) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_pay_someone,
                                icon = R.drawable.ic_one_ui_money_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.MAKE_TRANSFER -> {
                    if (permissions != null && permissionRepository.hasPermission(account.id, permissions)) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_make_a_transfer,
                                icon = R.drawable.ic_one_ui_transfer_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.VIEW_STATEMENTS -> {
                    // Same check as the statements quick action, so the sheet row and the button
                    // always appear together.
                    if (canViewStatements()) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_view_statements,
                                icon = R.drawable.ic_one_ui_account_statements_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.VIEW_REPORTS -> {
                    if (canViewReports()) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_view_reports,
                                icon = R.drawable.ic_one_ui_account_reports_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.SHARE_ACCOUNT -> {
                    // Credit-card accounts and accounts whose display name is empty get no share
                    // row.
                    if (account.accountTypeEnum != AccountType.CREDIT_CARD &&
                        AccountDisplayNames.toDisplayName(account).isNotEmpty()
                    ) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                icon = R.drawable.ic_one_ui_share_24,
                                titleString = "BSB ${TextUtils2.formatDigitsWithDash(account.bsb).orEmpty()} ACC ${account.accountNumber}",
                            ),
                        )
                    }
                }
                SheetMoreOption.VIEW_ACCOUNT_DETAILS -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_view_account_details,
                            icon = R.drawable.ic_one_ui_account_details_24,
                        ),
                    )
                }
                SheetMoreOption.TEMPORARILY_LOCK_CARD -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_lock_card,
                            icon = R.drawable.ic_one_ui_lock_24,
                        ),
                    )
                }
                SheetMoreOption.UNLOCK_CARD -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_unlock_card,
                            icon = R.drawable.ic_one_ui_unlock_24,
                        ),
                    )
                }
                SheetMoreOption.ACTIVATE_CARD -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_activate_card,
                            icon = R.drawable.ic_one_ui_activate_your_card_24,
                        ),
                    )
                }
                SheetMoreOption.UPDATE_MY_PIN -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_update_pin,
                            icon = R.drawable.ic_one_ui_pin_code_32,
                        ),
                    )
                }
                SheetMoreOption.ADD_TO_GOOGLE_PAY -> {
                    // Needs a non-null card that passes CONDITION_ADD_TO_ANDROID_PAY; otherwise no
                    // row is added.
                    card?.takeIf { InAppCard.CONDITION_ADD_TO_ANDROID_PAY(it) }?.let { _ ->
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_add_to_google_pay,
                                icon = R.drawable.ic_one_ui_plus_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.CONTACT_SUPPORT -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_contact_support,
                            icon = R.drawable.ic_one_ui_phone_24,
                        ),
                    )
                }
                SheetMoreOption.VIEW_REWARDS -> {
                    if (canViewRewards()) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_view_rewards,
                                icon = R.drawable.ic_one_ui_account_rewards_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.REDEEM_GIFT_CARDS -> {
                    // Both variants use the same sheetId. Redeeming takes priority when both are
                    // possible; if neither applies, no row is added.
                    if (featureFlagManager.isAllowed(showRewardsFeature)) {
                        if (account.canRedeem()) {
                            itemModels.add(
                                BaseBottomSheetItem(
                                    sheetId = action.value,
                                    title = R.string.i_want_to_redeem_gift_cards,
                                    icon = R.drawable.ic_one_ui_marketplace_24,
                                ),
                            )
                        } else if (account.canPurchase()) {
                            itemModels.add(
                                BaseBottomSheetItem(
                                    sheetId = action.value,
                                    title = R.string.i_want_to_purchase_gift_cards,
                                    icon = R.drawable.ic_one_ui_marketplace_24,
                                ),
                            )
                        }
                    }
                }
                SheetMoreOption.VIEW_GIFT_CARDS -> {
                    // Needs a non-empty recoveryFunds list; a null or empty list hides the row
                    // even when canViewGiftCards is true.
                    if (canViewGiftCards() && recoveryFunds?.isNotEmpty() == true) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_view_gift_cards,
                                icon = R.drawable.ic_one_ui_iwt_gift_card_icon,
                            ),
                        )
                    }
                }
                SheetMoreOption.VIEW_INTEREST_RATE -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_view_interest_rates,
                            icon = R.drawable.ic_one_ui_interest_24,
                        ),
                    )
                }
                SheetMoreOption.VIEW_AUDIT_REPORT -> {
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.i_want_to_view_audit_report,
                            icon = R.drawable.ic_one_ui_account_reports_24,
                        ),
                    )
                }
                SheetMoreOption.OPEN_SAVINGS_ACCOUNT -> {
                    // Offers are checked against the account argument together with the
                    // eligibility list passed in on this call.
                    if (isSavingsOfferEligible(account, productOfferEligibilityList)) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_open_savings_account,
                                icon = R.drawable.ic_one_ui_accounts_v2_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.OPEN_OFFSET_ACCOUNT -> {
                    if (isOffsetOfferEligible(account, productOfferEligibilityList)) {
                        itemModels.add(
                            BaseBottomSheetItem(
                                sheetId = action.value,
                                title = R.string.i_want_to_open_offset_account,
                                icon = R.drawable.ic_one_ui_add_account_24,
                            ),
                        )
                    }
                }
                SheetMoreOption.SETUP_MANAGE_DIRECT_DEBIT -> {
                    // Home loans decide from sapRepayment: a null repayment or a false
                    // isDirectDebitSet both give the setup title, and only true gives manage.
                    // Other accounts decide from whether repayment has direct-debit details.
                    val directDebitResId: Int = if (account.isHomeLoanAccount()) {
                        if (account.sapRepayment?.isDirectDebitSet != true) {
                            R.string.i_want_to_setup_direct_debit
                        } else {
                            R.string.i_want_to_manage_direct_debit
                        }
                    } else {
                        if (repayment?.directDebitDetails == null) {
                            R.string.i_want_to_setup_direct_debit
                        } else {
                            R.string.i_want_to_manage_direct_debit
                        }
                    }
                    // The icon is the same whichever title was chosen.
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = directDebitResId,
                            icon = R.drawable.ic_one_ui_direct_debit_home_loan,
                        ),
                    )
                }
                SheetMoreOption.CLOSE_ACCOUNT -> {
                    // No check here; the row appears whenever moreOptionsFor listed the option.
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.savings_account_closure_close_account,
                            icon = R.drawable.ic_heart_broken,
                        ),
                    )
                }
                SheetMoreOption.UPDATE_MATURITY_INSTRUCTIONS -> {
                    // Gated only by moreOptionsFor's flag check, not by canUpdateMaturity, so it
                    // does not require the deposit to have matured.
                    itemModels.add(
                        BaseBottomSheetItem(
                            sheetId = action.value,
                            title = R.string.update_maturity_instructions,
                            icon = R.drawable.ic_maturity,
                        ),
                    )
                }
                else -> {}
            }
        }
        // Can be empty, for example for wealth accounts or an unknown mortgage subtype.
        return itemModels
    }

    /**
     * Gift cards depend on the rewards flag key plus the account being able to redeem or purchase;
     * the flag is re-read on every call.
     */
    fun canViewGiftCards() =
        featureFlagManager.isAllowed(showRewardsFeature) && (account.canRedeem() || account.canPurchase())

    /**
     * Asks reportsRepository whether this account has reports each time it is called, only after
     * the flag passes.
     */
    fun canViewReports() =
        featureFlagManager.isAllowed(showReportsFeature) && reportsRepository.hasReports(account)

    /**
     * Not gated by any flag; showRewardsFeature controls gift cards, not this.
     */
    fun canViewRewards() = account.isCreditCard()

    /**
     * Requires the statements flag and a standard account type.
     */
    fun canViewStatements() =
        featureFlagManager.isAllowed(showAccountStatementsFeature) && account.isStandardAccountType

    /**
     * Requires the canEditMaturityFeature key and a matured term deposit.
     */
    fun canUpdateMaturity() =
        featureFlagManager.isAllowed(canEditMaturityFeature) && account.isMaturedTermDeposit()

    /**
     * Returns the value cached at construction rather than querying featureFlagManager again.
     */
    fun isRollingBalanceEnabled() = rollingBalanceEnabled

    companion object
}
