/*
 * Builds the dashboard's RecyclerView item list from a Dashboard model and answers the list's
 * questions about tooltips, dragging and swiping. createListItems walks the active and eligible
 * widgets in order and maps each widget name to a branch that returns a list of items or null.
 * Those lists are flattened into the result, then an unavailable-balances message goes in at index
 * 1, a management item may be appended, and repayment items are regrouped by due date. Local vars
 * such as the due dates, accountMessage and showAccountManagement are written inside the mapping
 * lambda and read only after it, so those post-steps depend on the mapping having run first.
 */
package app.dashboard.items

import android.content.Context
import android.content.res.Resources
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.afg.R
import au.com.valrevan.budget.view.item.BudgetEmptyStateItem
import au.com.valrevan.budget.view.item.BudgetSummaryItem
import au.com.valrevan.budget.view.item.SuggestedBudgetsItem
import au.com.valrevan.carloan.item.CarLoanRepaymentItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.item.BaseVerticalSwipableGroupItem
import au.com.valrevan.creditcard.repayment.CreditCardRepaymentsCarouselItem
import au.com.valrevan.dashboard.model.DashBoardWidgets
import au.com.valrevan.dashboard.model.DashBoardWidgets.*
import au.com.valrevan.dashboard.model.Dashboard
import au.com.valrevan.dashboard.model.orderer.getActiveAndEligibleWidgets
import au.com.valrevan.dashboard.model.orderer.getInactiveAndEligibleWidgets
import au.com.valrevan.dashboard.view.item.AndroidPayHintItem
import au.com.valrevan.dashboard.view.item.AnnouncementItem
import au.com.valrevan.dashboard.view.item.CategoriesSummaryItem
import au.com.valrevan.dashboard.view.item.DashboardManagementItem
import au.com.valrevan.dashboard.view.item.DashboardWelcomeCardMessageItem
import au.com.valrevan.dashboard.view.item.DualAuthPaymentRequestApproverItem
import au.com.valrevan.dashboard.view.item.DualAuthPaymentRequestOwnerItem
import au.com.valrevan.dashboard.view.item.LoyaltyTierSummaryItem
import au.com.valrevan.dashboard.view.item.NetPositionItem
import au.com.valrevan.dashboard.view.item.ResumePaymentItem
import au.com.valrevan.dashboard.view.item.TravelModeFooterItem
import au.com.valrevan.dashboard.view.item.UnavailableBalancesItem
import au.com.valrevan.dashboard.view.item.DalraVanItem
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.openaccount.view.item.OpenAccountHintItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.budget.model.Budget
import au.com.valrevan.repository.budget.model.BudgetSummaryList
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.payment.model.PaymentRequestList
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.transaction.view.holder.CategoriesSummaryViewHolder
import au.com.valrevan.travelmode.view.item.QuickActionsItem
import au.com.valrevan.ui.Accounts.adapter.summary.CreditCardStatementItem
import au.com.valrevan.ui.Accounts.adapter.summary.OpenAccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.holder.HeaderAccountViewHolder
import au.com.valrevan.ui.directdebit.item.DirectDebitItem

import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

import app.common.AppException
import app.common.StateSource
import app.common.isValid

import app.util.FormatUtils
import app.util.notImplemented

import app.featureflags.FeatureFlag

import app.accounts.AccountHelper
import app.accounts.hasRewardMemberNumber
import app.accounts.isCreditCard

import accounts.AccountFinder
import accounts.AccountDisplayNames.getTruncatedName

import app.accounts2.AccountItemBuilder
import app.accounts2.PendingAccountsBuilder

import app.common2.StatsChartHelper

import io.reactivex.functions.Function as ThrowingFunction

import app.statement.AccountStatementListHelper

import java.util.Calendar

/**
 * Implements DashboardItemsProvider. The StateSource is queried through isAllowed with feature
 * flag keys, the Context supplies string resources, showFullStatements decides whether statement
 * reminders are checked, amlEnabled gates the AML widget, and repaymentConfig feeds the repayment
 * carousel and the home loan day window, where null means no upper limit.
 */
class DashboardItemsBuilder constructor(
    private val mAccountToItemTransformer: AccountItemBuilder,
    private val pendingAccountToItemTransformer: PendingAccountsBuilder,
    private val featureFlagManager: StateSource,
    private val mContext: Context,
    private val showFullStatements: Boolean,
    private val amlEnabled: Boolean,
    private val repaymentConfig: RepaymentConfig?
) : DashboardItemsProvider {

    /**
     * Precedence is as follows: a "cardsUnavailable" partial error on the cards list gives the
     * cards message regardless of accounts. Failing that, the balances message appears when any
     * valid account lacks a position or a display value. Otherwise the result is null. An invalid
     * account list counts as having nothing missing. Example: no cards error, and one valid
     * account with a null position, gives the balances string.
     */
    private fun unavailableMessage(
        list: AccountList,
        cardsList: CardDetailsList?,
        resources: Resources
    ): String? =

        (list.takeIf { it.isValid() }
            ?.let {
                it
                    .all
                    .filter {
                        // Only valid accounts are counted, and any non-zero count sets the flag
                        // used below.
                        it.isValid() && (
                                it.position == null || AccountHelper.getDisplayValue(it) == null
                                )
                    }
                    .size > 0
            } ?: false)
            .let {
                // The elvis falls back to the balances flag only when no matching cards error
                // exists.
                cardsList?.partialErrors?.find { it.code == "cardsUnavailable" }?.let {
                    resources.getString(R.string.cards_unavailable)
                } ?: if (it) {
                    resources.getString(R.string.balances_unavailable)
                } else {
                    null
                }
            }

    /**
     * Yields zero or one AnnouncementItem. The caller already skips a null announcement.
     */
    private fun announcementItems(announcement: AnnouncementDto?, widget: WidgetDto): ArrayList<BaseItem<*, *>> =
        arrayListOf<BaseItem<*, *>>().also { items ->
            announcement?.let {
                items += AnnouncementItem(it, widget)
            }
        }

    /**
     * An unparseable serverTime throws AppException here. Because this runs inside
     * createListItems, that aborts the whole build. The label uses the full month name.
     */
    private fun emptyBudgetItem(serverTime: String, widget: WidgetDto): BaseItem<*, *> {
        val calendar: Calendar = FormatUtils.parseDate(serverTime, "yyyy-MM-dd")
            ?: throw AppException("calendar cannot be null. serverTime:$serverTime")
        val monthLabel = mContext.resources.getString(R.string.months_budgets, FormatUtils.formatCalendar(calendar, "MMMM"))
        return BudgetEmptyStateItem(monthLabel, widget)
    }

    /**
     * Shows at most three budgets unless showAll is set. hasMore is true whenever more than three
     * budgets exist, even when all of them are shown. Example: in a 30-day month on day 12, the
     * days-to-go string receives 18.
     */
    private fun budgetSummaryItems(
        list: BudgetSummaryList?,
        showAll: Boolean,
        serverTime: String,
        widget: WidgetDto,
        showDivider: Boolean
    ): ArrayList<BaseItem<*, *>> =
        arrayListOf<BaseItem<*, *>>().also { it ->
            list?.budgets?.let { budgets ->
                if (budgets.isNotEmpty()) {
                    // An unparseable date fails here through the non-null assertion instead of
                    // AppException.
                    val calendar: Calendar = FormatUtils.parseDate(serverTime, "yyyy-MM-dd")!!
                    val monthLabel = mContext.resources.getString(R.string.months_budgets, FormatUtils.formatCalendar(calendar, "MMMM"))
                    val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    val currentDay = calendar[Calendar.DAY_OF_MONTH]
                    val daysToGo = mContext.resources.getString(R.string.days_to_go, "" + (daysInMonth - currentDay))

                    val budgetSummaryList = arrayListOf<Budget>()
                    // Five budgets with showAll false gives the first three and hasMore true; two
                    // budgets gives both and hasMore false.
                    val hasMore = when {
                        (budgets.size <= 3) -> {
                            budgetSummaryList.addAll(budgets)
                            false
                        }
                        else -> {
                            when {
                                showAll -> budgetSummaryList.addAll(budgets)
                                else -> budgetSummaryList.addAll(budgets.subList(0, 3))
                            }
                            true
                        }
                    }

                    // budgets[index] lines up with the shown list because that list is always a
                    // prefix of budgets. The first and last flags are relative to the shown list,
                    // not the full list.
                    budgetSummaryList.forEachIndexed { index, budgetSummary ->
                        it += BudgetSummaryItem(index, budgets[index], daysInMonth, currentDay, monthLabel, daysToGo, widget, index == 0, index == budgetSummaryList.size - 1, showAll, hasMore, showDivider)
                    }
                }
            }
        }

    /**
     * Resolves each request's source and target against the user's accounts by partial id match.
     * It prefers the local formatted BSB and truncated name, and falls back to the request's own
     * fields. Both branches yield an item, so mapNotNull drops none. A null fromAccountId throws
     * at the non-null assertion.
     */
    private fun dualAuthItems(
        requests: PaymentRequestList,
        serverTime: String?,
        accounts: AccountList,
        widget: WidgetDto
    ): List<BaseItem<*, *>> = requests
        .paymentRequestList
        .mapNotNull {
            val fromAccount = accounts.all.firstOrNull { account ->
                AccountFinder.matchesPartially(account.id, it.fromAccountId!!)
            }
            val fromAccountNumber = fromAccount?.formatBsbAccountNumber() ?: it.fromAccountNumber
            val fromAccountName = getTruncatedName(fromAccount) ?: it.fromAccountEffectiveName
            // The target account may match on either the request's account id or its account
            // number.
            val toAccount = accounts.all.firstOrNull { account ->
                AccountFinder.matchesPartially(account.id, it.toAccountId) || AccountFinder.matchesPartially(account.id, it.toAccountNumber)
            }
            val toAccountNumber = toAccount?.formatBsbAccountNumber() ?: it.toAccountNumber
            val toAccountName = getTruncatedName(toAccount) ?: it.toAccountName
            // Requests the user already authorised become owner items; all others become approver
            // items.
            if (it.isAlreadyAuthedByUser) {
                DualAuthPaymentRequestOwnerItem(
                    it,
                    serverTime,
                    fromAccountNumber,
                    fromAccountName,
                    toAccountNumber,
                    toAccountName,
                    widget
                )
            } else {
                DualAuthPaymentRequestApproverItem(
                    it,
                    serverTime,
                    fromAccountNumber,
                    fromAccountName,
                    toAccountNumber,
                    toAccountName,
                    widget
                )
            }
        }

    /**
     * Wraps the single ResumePaymentItem in a list so it fits the flatten step.
     */
    private fun resumePaymentItems(
        template: PaymentTemplateDto,
        widget: WidgetDto
    ) = arrayListOf<BaseItem<*, *>>().also {
        it += ResumePaymentItem(template, widget)
    }

    /**
     * The nodes are copied into a new ArrayList for the item.
     */
    private fun suggestedBudgetItems(nodes: List<Node>, widget: WidgetDto) = arrayListOf<BaseItem<*, *>>().also {
        it += SuggestedBudgetsItem(ArrayList(nodes), widget)
    }

    /**
     * Gathers every credit card that has a reward member number into one summary item, with
     * balances converted to Long. No item is added when no card qualifies. This reads accountList
     * rather than the all list used elsewhere.
     */
    private fun loyaltyTierItems(list: AccountList, widget: WidgetDto) = arrayListOf<BaseItem<*, *>>().also { items ->
        list.accountList.filter {
            it.isCreditCard() && it.hasRewardMemberNumber()
        }.map {
            LoyaltyTierSummaryItem.SummaryData(
                it.rewardsName,
                it.rewardTier,
                it.rewardMemberNumber,
                it.rewardCustomMemberNumber,
                it.rewardBalance?.toLong(),
                it.rewardBalanceCard?.toLong()
            )
        }.let {
            if (it.isNotEmpty()) {
                items += LoyaltyTierSummaryItem(LoyaltyTierSummaryItem.SummaryDataList(it), widget)
            }
        }
    }

    /**
     * Adds one statement item per statement. The reminder check runs only when checkDue is true;
     * otherwise needsReminder is false.
     */
    private fun creditCardStatementItems(
        list: List<AccountStatementList>?,
        checkDue: Boolean,
        widget: WidgetDto
    ) = arrayListOf<BaseItem<*, *>>().also { items ->
        if (list != null && list.isNotEmpty()) {
            list.forEach { statement ->
                // only check if parameter says true
                val needsReminder: Boolean = if (checkDue) {
                    AccountStatementListHelper(statement).needsReminder()
                } else {
                    false
                }

                val item = CreditCardStatementItem(statement, needsReminder, widget)
                items.add(item)
            }
        }
    }

    /**
     * Adds the category summary only when ungrouped categories exist and the aggregated spend is
     * positive after toLong. A sum below 1 truncates to 0 and hides the item. The expanded flag
     * drives showsMenu.
     */
    private fun categoryTrendItems(stats: Stats?, widget: WidgetDto, expanded: Boolean) = arrayListOf<BaseItem<*, *>>().also { item ->
        stats?.let {
            it.stats?.let {
                val yaxis = StatsChartHelper.aggregateNodes(it.categoriesSpent)
                if (it.unGroupedCategories.isNotEmpty() && yaxis.sum.toLong() > 0L) {
                    item += CategoriesSummaryItem(stats, widget, showsMenu = expanded)
                }
            }
        }
    }

    /**
     * Account header holders anchor tooltips on their options image and category summary holders
     * on their pie view. Any other holder goes to notImplemented with the item's feature name.
     */
    override fun createTooltipView(
        viewholder: RecyclerView.ViewHolder,
        item: TooltipItem
    ): View? {
        return when (viewholder) {
            is HeaderAccountViewHolder -> viewholder.mImgOptions
            is CategoriesSummaryViewHolder -> viewholder.pieView
            else -> notImplemented("${item.featureName} not supported yet!")
        }
    }

    /**
     * Wraps createListItems in an Rx Function so it can be used as a stream map step. The compact
     * flag and the hidden id sets are captured at call time.
     */
    override fun mapToDashboardItemArray(
        compact: Boolean,
        hiddenAccountResourceIds: Set<String>,
        hiddenCardResourceIds: Set<String>
    ): ThrowingFunction<Dashboard, ArrayList<BaseItem<*, *>>> {
        return ThrowingFunction { dashboard ->

            createListItems(
                dashboard,
                compact,
                hiddenAccountResourceIds,
                hiddenCardResourceIds
            )
        }
    }

    /**
     * Only account header rows can be dragged; position is not consulted.
     */
    override fun canDragItem(
        viewholder: RecyclerView.ViewHolder,
        position: Int
    ): Boolean {
        return when (viewholder) {
            is HeaderAccountViewHolder -> true
            else -> false
        }
    }

    /**
     * Only category summary rows can be swiped; position is not consulted.
     */
    override fun canSwipeItem(
        viewholder: RecyclerView.ViewHolder,
        position: Int
    ): Boolean {
        return when (viewholder) {
            is CategoriesSummaryViewHolder -> true
            else -> false
        }
    }

    /**
     * Items come out in this order: in full mode, header items first, then widget items in widget
     * order, then the management item. The unavailable message is inserted at index 1, and
     * repayment items are regrouped last.
     */
    override fun createListItems(
        dashboard: Dashboard,
        compact: Boolean,
        hiddenAccountResourceIds: Set<String>,
        hiddenCardResourceIds: Set<String>
    ): ArrayList<BaseItem<*, *>> = arrayListOf<BaseItem<*, *>>().apply {
        // Due dates stay 0 unless their branch runs and parses a date, and 0 sorts ahead of any
        // real date in sortRepaymentItems.
        var creditCardDueDate = 0L;
        var carLoanDueDate = 0L;
        var directDebitDueDate = 0L;
        // In full mode the EmptyHeaderItem sits at index 0, so the unavailable message inserted at
        // index 1 lands directly after it.
        if (!compact) {
            this += EmptyHeaderItem(dashboard.paddingTop)
            if (dashboard.showWelcomeCardMessage) {
                this += DashboardWelcomeCardMessageItem(dashboard.newAccountResourceIds)
            }
            dashboard.quickActions?.let {
                if (it.isNotEmpty()) {
                    this += QuickActionsItem(it)
                }
            }
            dashboard.travelModeFooter?.let {
                if (it.isNotEmpty()) {
                    this += TravelModeFooterItem(it)
                }
            }
        }

        val canOpenAccount = dashboard.canOpenAccount
        var showAccountManagement = false
        var accountMessage: String? = null
        // Each branch returns a nullable list. Null and empty lists both contribute nothing after
        // filterNotNull and flatten.
        dashboard.widgetList.getActiveAndEligibleWidgets().map { widget ->
            val dashboardWidget = DashBoardWidgets.fromString(widget.name)
            when (dashboardWidget) {
                WIDGET_ANNOUNCEMENT -> dashboard.announcement?.let {
                    announcementItems(it, widget)
                }
                WIDGET_ACCOUNTS -> {
                    arrayListOf<BaseItem<*, *>>().also {
                        // This is reassigned on every accounts widget and becomes null when the
                        // account list is absent.
                        accountMessage = dashboard.accountList?.let { list ->
                            unavailableMessage(list, dashboard.cardsList, mContext.resources)
                        }

                        // Account management is offered only when an account list was actually
                        // rendered.
                        dashboard.accountList?.let { list ->
                            it.addAll(mAccountToItemTransformer.transformTo(list, hiddenAccountResourceIds, hiddenCardResourceIds))
                            if (canOpenAccount) {
                                it += OpenAccountItem()
                            }
                            showAccountManagement = true
                        }

                    }
                }
                WIDGET_BUDGET -> {
                    arrayListOf<BaseItem<*, *>>().also {
                        val budgetSummaryList = dashboard.budgetSummaryList
                        val serverTime = dashboard.dateTimeServer
                        // The widget is skipped without a budget list or a server time. The
                        // show-all state is read from the dashboard flag keyed by the item class's
                        // simple name.
                        if (budgetSummaryList != null && serverTime != null) {
                            if (budgetSummaryList.budgets.isNotEmpty()) {
                                val items = budgetSummaryItems(budgetSummaryList, dashboard.getFlag(BudgetSummaryItem::class.java.simpleName), serverTime, widget, !compact)
                                // The budget rows are grouped so they swipe together as one group.
                                val group = BaseVerticalSwipableGroupItem(items, "budget_summary_group")
                                it += group
                            } else {
                                it += emptyBudgetItem(serverTime, widget)
                            }
                        }
                    }
                }
                WIDGET_LOYALTY_TIER_SUMMARY -> dashboard.accountList?.let { loyaltyTierItems(it, widget) }
                // Both netPosition and the external assets are required. The warning shows when
                // any account balance is missing.
                WIDGET_NET_WEALTH -> {
                    dashboard.netPosition?.let { netPosition ->
                        dashboard.externalAssetsAndLiabilitiesDto?.let { externalAssets ->
                            val showWarning = netPosition.missingAccountBalanceCount > 0
                            arrayListOf<BaseItem<*, *>>().also {
                                it += NetPositionItem(netPosition,
                                    showWarning,
                                    externalAssets,
                                    dashboard.getFlag(NetPositionItem::class.java.simpleName),
                                    widget,
                                    !compact) }
                        }
                    }
                }
                // With the flag on, the first repayment's due date is recorded before the
                // emptiness check, so an empty or null list leaves it at 0 and adds no carousel.
                // With the flag off, statement items are shown instead.
                WIDGET_CREDIT_CARD_REMINDER -> {
                    if (featureFlagManager.isAllowed(FeatureFlag.CREDIT_CARD_REPAYMENT.key)) {
                        dashboard.repayments.also {
                            creditCardDueDate = it?.firstOrNull()?.repayment?.repaymentDueDate
                                ?.let { date -> FormatUtils.parseToMillis(date) } ?: 0L
                        }?.takeIf { it.isNotEmpty() }?.let { repayments ->
                            arrayListOf<BaseItem<*, *>>().also {
                                it += CreditCardRepaymentsCarouselItem(repayments, repaymentConfig)
                            }
                        }
                    } else {
                        dashboard.accountStatementListList?.let {
                            creditCardStatementItems(it, showFullStatements, widget)
                        }
                    }
                }
                // Takes the first AndroidPayHintItem among the onboarding items and sets its
                // mWidget to this widget before listing it.
                WIDGET_ANDROID_PAY -> {
                    dashboard.onBoardingItems?.mapNotNull {
                        it as? AndroidPayHintItem
                    }?.firstOrNull()?.also {
                        it.mWidget = widget
                    }?.let { item ->
                        arrayListOf<BaseItem<*, *>>().also {
                            it += item
                        }
                    }
                }
                // Same pattern as the Android Pay branch, applied to the first
                // OpenAccountHintItem.
                WIDGET_OPEN_SAVINGS -> {
                    dashboard.onBoardingItems?.mapNotNull {
                        it as? OpenAccountHintItem
                    }?.firstOrNull()?.also {
                        it.mWidget = widget
                    }?.let { item ->
                        arrayListOf<BaseItem<*, *>>().also {
                            it += item
                        }
                    }
                }
                // The AML item shows only when AML is enabled and the user is not yet verified.
                WIDGET_VERIFY_AML -> {
                    if (!amlEnabled || dashboard.isAmlVerified) {
                        null
                    } else {
                        arrayListOf<BaseItem<*, *>>().also { it += DalraVanItem(widget) }
                    }
                }
                // Requests and accounts are required, but a null server time is passed through.
                WIDGET_DUAL_AUTH -> {
                    val paymentRequestList = dashboard.paymentRequestList
                    val serverTime = dashboard.dateTimeServer
                    val accountList = dashboard.accountList
                    if (paymentRequestList != null && accountList != null) {
                        dualAuthItems(paymentRequestList, serverTime, accountList, widget)
                    } else {
                        null
                    }
                }
                // Shown only when accounts exist, the authenticator is installed and a template is
                // present.
                WIDGET_RESUME_PAYMENT -> {
                    val template = dashboard.paymentTemplateDto
                    if (dashboard.accountList != null && dashboard.isAuthenticatorInstalled && template != null) {
                        resumePaymentItems(template, widget)
                    } else {
                        null
                    }
                }
                // Mirrors the credit card branch, but with the flag off it shows nothing instead
                // of a fallback.
                WIDGET_CAR_LOAN_REMINDER -> {
                    if (featureFlagManager.isAllowed(FeatureFlag.CAR_LOAN_REPAYMENT.key)) {
                        dashboard.carLoanRepayments.also {
                            carLoanDueDate = it?.firstOrNull()?.repayment?.repaymentDueDate
                                ?.let { date -> FormatUtils.parseToMillis(date) } ?: 0L
                        }?.takeIf { it.isNotEmpty() }?.let { repayments ->
                            arrayListOf<BaseItem<*, *>>().also {
                                it += CarLoanRepaymentItem(repayments)
                            }
                        }
                    } else {
                        null
                    }
                }
                // An absent pending list yields an empty list. The user's mac field is passed,
                // which may be null.
                WIDGET_PENDING_ACCOUNTS -> dashboard.pendingAccountList?.let { pendingAccountToItemTransformer.buildPendingItems(it, dashboard.user?.mUser?.mac) } ?: ArrayList()
                WIDGET_SUGGESTED_BUDGETS -> dashboard.proposedBudgets?.takeIf { it.isNotEmpty() }?.let {
                    suggestedBudgetItems(it, widget)
                }
                WIDGET_CATEGORY_TREND -> dashboard.stats?.let {
                    categoryTrendItems(it, widget, !compact)
                }
                // Keeps accounts whose repayment daysRemaining is between 0 and the configured
                // window, inclusive, with no upper bound when the config is null. Sorting is by
                // days remaining, then by direct debit flag, false before true. Example: (3, debit
                // set), (3, no debit) and (1, any) sort as 1, then 3 without debit, then 3 with
                // debit.
                WIDGET_HOME_LOAN_REPAYMENT -> {
                    if (featureFlagManager.isAllowed(FeatureFlag.DIRECT_DEBIT_FOR_HOME_LOAN.key)) {
                        dashboard.accountList?.let {
                            val accountList = it
                                .all.filter { account ->
                                    account.sapRepayment?.let { repayment ->
                                        repayment.daysRemaining >= 0 && repayment.daysRemaining <= (
                                                repaymentConfig?.daysToShowHomeLoanRepayments ?: Int.MAX_VALUE
                                                )
                                    } ?: false
                                }.sortedWith(compareBy(DaysRemainingKey, DirectDebitKey))

                            // The due date comes from the first sorted account. The item below is
                            // added even when no account passed the filter.
                            directDebitDueDate = accountList.firstOrNull()?.sapRepayment?.dueDate
                                ?.let { date -> FormatUtils.parseDate(date) }?.timeInMillis ?: 0L

                            arrayListOf<BaseItem<*, *>>().also { listItems ->
                                listItems += DirectDebitItem(accountList)
                            }
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
        }.filterNotNull().flatten().forEach {
            // Copies the flattened widget items into the result after the header items.
            this += it
        }

        accountMessage?.let {
            // Inserting at index 1 needs at least one item already in the list.
            this.add(1, UnavailableBalancesItem(it))
        }

        // The count of inactive but eligible widgets drives the management item, which is added
        // only when that count is positive.
        if (showAccountManagement) {
            val inactiveWidgetCount = dashboard.widgetList.getInactiveAndEligibleWidgets().size
            if (inactiveWidgetCount > 0) {
                this += DashboardManagementItem(inactiveWidgetCount)
            }
        }

        // order the repayment items by due date, starting where the first one sits
        sortRepaymentItems(creditCardDueDate, carLoanDueDate, directDebitDueDate)
    }

    /**
     * Sort key by days remaining. It is null without a repayment, though such accounts are already
     * filtered out.
     */
    private object DaysRemainingKey : (Account) -> Comparable<*>? {
        override fun invoke(account: Account): Comparable<*>? {
            return account.sapRepayment?.daysRemaining
        }
    }

    /**
     * Sort key by direct debit flag. A missing repayment counts as false, and false orders before
     * true.
     */
    private object DirectDebitKey : (Account) -> Comparable<*>? {
        override fun invoke(account: Account): Comparable<*>? {
            return account.sapRepayment?.isDirectDebitSet ?: false
        }
    }

    companion object {

        /**
         * Maps each repayment item type to its recorded due date in millis. Other items get 0.
         */
        private fun dueDateMillisFor(
            item: BaseItem<*, *>,
            creditCardDueDate: Long,
            carLoanDueDate: Long,
            directDebitDueDate: Long
        ): Long = when (item) {
            is CreditCardRepaymentsCarouselItem -> creditCardDueDate
            is CarLoanRepaymentItem -> carLoanDueDate
            is DirectDebitItem -> directDebitDueDate
            else -> 0L
        }

        /**
         * Exactly these three item types take part in the due-date regrouping.
         */
        private fun isRepaymentItem(item: BaseItem<*, *>): Boolean =
            item is CarLoanRepaymentItem || item is CreditCardRepaymentsCarouselItem || item is DirectDebitItem

        /**
         * Collects all repayment items, stable-sorts them by due date, then moves each one to
         * consecutive positions starting at the first repayment item's index. Non-repayment items
         * between them end up after the group. Example: [A, CC(500), B, Car(300)] starts at 1 and
         * becomes [A, Car, CC, B].
         */
        private fun MutableList<BaseItem<*, *>>.sortRepaymentItems(
            creditCardDueDate: Long,
            carLoanDueDate: Long,
            directDebitDueDate: Long
        ) {
            // With no repayment items the list is left untouched.
            val startPosition = this.indexOfFirst { isRepaymentItem(it) }
            if (startPosition < 0) return

            val slice = this.filter { isRepaymentItem(it) }
            val sorted = slice
                .map { it to dueDateMillisFor(it, creditCardDueDate, carLoanDueDate, directDebitDueDate) }
                .sortedWith(Comparator { a, b -> compareValues(a.second, b.second) })
                .map { it.first }

            // Each item is removed and reinserted at the next slot. Earlier removals only shift
            // later entries, so the slots fill in order.
            sorted.forEachIndexed { i, item ->
                remove(item)
                add(startPosition + i, item)
            }
        }
    }
}
