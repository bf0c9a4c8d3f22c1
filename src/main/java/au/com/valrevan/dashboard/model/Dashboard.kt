/*
 * Dashboard is a mutable holder that collects the data a dashboard screen shows. Each update
 * method returns an RxJava Function that writes its input into one field of this same instance and
 * then returns the instance itself, so several reactive streams can map their results into one
 * shared object. Since every returned function mutates the same object, the last function applied
 * to a field decides its final value. A separate string-keyed map stores Boolean flags, and
 * isDashboardValid returns a Predicate that reports whether accounts have been loaded.
 */
package au.com.valrevan.dashboard.model

import app.accounts.AccountHelper
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.orderer.WidgetList
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.NetPosition
import au.com.valrevan.repository.budget.model.BudgetSummaryList
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.payment.model.PaymentRequestList
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.quickaction.model.QuickAction
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.user.model.UserWrapper
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.functions.Function as ThrowingFunction
import io.reactivex.functions.Predicate as ThrowingPredicate
import option.Option

/**
 * Every field can be overwritten after construction. Most fields start as null or false,
 * widgetList starts as a fresh WidgetList, and isAmlVerified starts as true. As a data class, its
 * generated equals, hashCode and copy use all of these constructor properties, including the flag
 * map.
 */
data class Dashboard(
    var onBoardingItems: List<BaseItem<*, *>>? = null,
    var widgetList: WidgetList = WidgetList(),
    var accountList: AccountList? = null,
    var pendingAccountList: List<AccountApplication>? = null,
    var netPosition: NetPosition? = null,
    var permissionList: List<PaymentPermission>? = null,
    var accountStatementListList: List<AccountStatementList>? = null,
    var announcement: AnnouncementDto? = null,
    var cardsList: CardDetailsList? = null,
    var stats: Stats? = null,
    var user: UserWrapper? = null,
    var paymentRequestList: PaymentRequestList? = null,
    var paddingTop: Int = 0,
    var paymentTemplateDto: PaymentTemplateDto? = null,
    var externalAssetsAndLiabilitiesDto: ExternalAssetsAndLiabilitiesDto? = null,
    var budgetSummaryList: BudgetSummaryList? = null,
    var proposedBudgets: List<Node>? = null,
    val mDashboardFlagsMap: HashMap<String, Boolean> = HashMap(),
    var dateTimeServer: String? = null,
    var quickActions: ArrayList<QuickAction>? = null,
    var loginError: String? = null,
    var travelModeFooter: List<String>? = null,
    var isAuthenticatorInstalled: Boolean = false,
    var isAmlVerified: Boolean = true,
    var showWelcomeCardMessage: Boolean = false,
    var isWelcomeMessageShowing: Boolean = false,
    var newAccountResourceIds: List<String> = listOf(),
    var canOpenAccount: Boolean = false,
    var repayments: List<RepaymentAndAccount>? = null,
    var carLoanRepayments: List<RepaymentAndAccount>? = null
) {

    // Writing a key that already exists replaces its value, so each key holds at most one flag.
    fun addFlag(key: String, bValue: Boolean) {
        mDashboardFlagsMap[key] = bValue
    }

    // Only the flag map is emptied here, and every other field keeps its value.
    fun clear() {
        mDashboardFlagsMap.clear()
    }

    // A missing key reads as false. For example, after addFlag("a", true), getFlag("a") is true
    // and getFlag("b") is false. The !! cannot fail, because containsKey has just confirmed the
    // entry and the map stores only non-null Booleans.
    fun getFlag(key: String): Boolean {
        return if (mDashboardFlagsMap.containsKey(key)) mDashboardFlagsMap[key]!! else false
    }

    // Validity depends on this instance's accounts, not on the tested item.
    fun isDashboardValid(): ThrowingPredicate<Dashboard> {
        // accountList is non-null only if it was passed to the constructor or set by
        // updateAccounts, so the predicate passes only after one of these has happened.
        return ThrowingPredicate {
            accountList != null
        }
    }

    // The lambda returns this Dashboard rather than a copy, so downstream operators receive the
    // same object that other update functions are also changing.
    fun updateOnBoardingItems(): ThrowingFunction<List<BaseItem<*, *>>, Dashboard> {
        return ThrowingFunction { baseItemList ->
            onBoardingItems = baseItemList; this
        }
    }

    // The lambda parameter has the same name as the property widgetList, so the qualified
    // this@Dashboard is needed to assign the property and not the parameter.
    fun updateWidgets(): ThrowingFunction<in WidgetList, Dashboard> {
        return ThrowingFunction { widgetList ->
            this@Dashboard.widgetList = widgetList
            this@Dashboard
        }
    }

    fun updatePendingAccounts(): ThrowingFunction<List<AccountApplication>, Dashboard> {
        return ThrowingFunction { applicationList ->
            pendingAccountList = applicationList; this
        }
    }

    // The net position is recomputed from accountList.all on every call, which keeps netPosition
    // consistent with the most recently stored account list.
    fun updateAccounts(): ThrowingFunction<AccountList, Dashboard> {
        return ThrowingFunction { accountList ->
            this.accountList = accountList
            netPosition = AccountHelper.calculateNetPosition(accountList.all)
            this
        }
    }

    fun updatePermissions(): ThrowingFunction<in List<PaymentPermission>, out Dashboard> {
        return ThrowingFunction { permissionList ->
            this.permissionList = permissionList; this
        }
    }

    fun updateCreditCardStatements(): ThrowingFunction<in List<AccountStatementList>, out Dashboard> {
        return ThrowingFunction { lastAccountStatementList ->
            accountStatementListList = lastAccountStatementList; this
        }
    }

    // Whatever get() yields is assigned directly, so the stored announcement is replaced on every
    // call. updateStats behaves differently: it keeps its previous value when get() yields
    // nothing.
    fun updateAnnouncements(): ThrowingFunction<in Option<AnnouncementDto>, out Dashboard> {
        return ThrowingFunction { announcementOption ->
            announcement = announcementOption.get(); this
        }
    }

    fun updateCards(): ThrowingFunction<in CardDetailsList, out Dashboard> {
        return ThrowingFunction { cards ->
            cardsList = cards; this
        }
    }

    // Stats are assigned only when get() yields a non-null value. An empty Option therefore leaves
    // any earlier stats in place.
    fun updateStats(): ThrowingFunction<in Option<Stats>, out Dashboard> {
        return ThrowingFunction { statsOption ->
            statsOption.get()?.let {
                stats = it
            }
            this
        }
    }

    fun updateUserWrapper(): ThrowingFunction<in UserWrapper, out Dashboard> {
        return ThrowingFunction { userWrapper ->
            user = userWrapper; this
        }
    }

    // The incoming request list is stored in paymentRequestList, replacing any list stored before.
    fun updateDualAuthRequests(): ThrowingFunction<in PaymentRequestList, out Dashboard> {
        return ThrowingFunction { transferRequestList ->
            paymentRequestList = transferRequestList
            this
        }
    }

    fun updateResumePaymentRequest(): ThrowingFunction<in PaymentTemplateDto, out Dashboard> {
        return ThrowingFunction { paymentTemplateDto ->
            this.paymentTemplateDto = paymentTemplateDto
            this
        }
    }

    fun updateExternalAssets(): ThrowingFunction<in ExternalAssetsAndLiabilitiesDto, out Dashboard> {
        return ThrowingFunction { response ->
            externalAssetsAndLiabilitiesDto = response
            this
        }
    }

    fun updateBudgetSummary(): ThrowingFunction<in BudgetSummaryList, out Dashboard> {
        return ThrowingFunction { budgetSummaryList ->
            this.budgetSummaryList = budgetSummaryList
            this
        }
    }

    fun updateProposedBudgets(): ThrowingFunction<in List<Node>, out Dashboard> {
        return ThrowingFunction { proposedBudgetNodes ->
            proposedBudgets = proposedBudgetNodes
            this
        }
    }

    fun updateDateAndTime(): ThrowingFunction<in String, out Dashboard> {
        return ThrowingFunction { dateAndTime ->
            dateTimeServer = dateAndTime
            this
        }
    }

    fun updateQuickActions(): ThrowingFunction<in ArrayList<QuickAction>, out Dashboard> {
        return ThrowingFunction { quickActionList ->
            quickActions = quickActionList
            this
        }
    }

    fun updateIsAuthenticatorInstalled(): ThrowingFunction<in Boolean, out Dashboard> {
        return ThrowingFunction { bool ->
            isAuthenticatorInstalled = bool
            this
        }
    }

    // A null result from get() falls back to true, which is the same as the constructor default
    // for isAmlVerified.
    fun updateIsAmlVerified(): ThrowingFunction<in Option<Boolean>, out Dashboard> {
        return ThrowingFunction { bool ->
            isAmlVerified = bool.get() ?: true
            this
        }
    }

    fun updateTravelModeFooter(): ThrowingFunction<in List<String>, out Dashboard> {
        return ThrowingFunction { exclusions ->
            travelModeFooter = exclusions
            this
        }
    }

    // The pair carries two values that are set together. For example, Pair(true, listOf("x")) sets
    // showWelcomeCardMessage to true and newAccountResourceIds to ["x"].
    fun updateShowWelcomeCardMessage(): ThrowingFunction<Pair<Boolean, List<String>>, Dashboard> {
        return ThrowingFunction { booleanListPair ->
            showWelcomeCardMessage = booleanListPair.component1()
            newAccountResourceIds = booleanListPair.component2()
            this
        }
    }

    fun updateCanOpenAccount(): ThrowingFunction<in Boolean, out Dashboard> {
        return ThrowingFunction { canOpenAccount ->
            this.canOpenAccount = canOpenAccount
            this
        }
    }

    // The whole list is replaced rather than merged, so any repayments stored earlier are
    // discarded.
    fun updateRepayments(): ThrowingFunction<in List<RepaymentAndAccount>, out Dashboard> {
        return ThrowingFunction { repayments ->
            this.repayments = repayments
            this
        }
    }

    // Car loan repayments are stored in their own field, so setting them leaves repayments
    // unchanged. The reverse is also true.
    fun updateCarLoanRepayments(): ThrowingFunction<in List<RepaymentAndAccount>, out Dashboard> {
        return ThrowingFunction { carLoanRepayments ->
            this.carLoanRepayments = carLoanRepayments
            this
        }
    }
}
