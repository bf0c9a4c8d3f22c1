/*
 * Presents the alerts list and routes the user's actions on it to approve, deny, review or account
 * screens. loadAlerts fetches alerts from the repository, buildItems turns them into list rows
 * (refresh stamp, alert or actionable rows, empty state, paging footer), and updateItems pushes
 * them to the attached NotificationView, whole on first fill and through ItemDiffer after that.
 * Taps and page selections are matched by the alert's category string to one of the action flows.
 * Each network result is observed on uiScheduler, and failures go to handleError or
 * showErrorDialog. The `items` list mirrors what the view shows and is indexed by the positions
 * the view reports, and `selectedItem`, set in onPageSelected, is read later by the MFA and error
 * handlers.
 */
package app.alerts

import android.text.SpannableString
import androidx.core.content.ContextCompat
import app.common.AppException
import app.common.isUpToDate
import app.common.unwrapModel
import app.list.diff.ItemDiffer
import app.reactive.flattenOptional
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.time.TimeSource
import app.util.DateTimeUtils
import app.util.FormatUtils
import accounts.AccountRepository
import accounts.AccountFinder.findByResourceId
import app.alerts.view.NotificationView
import analytics.AnalyticsTracker
import analytics.trackEvent
import au.com.afg.R
import au.com.valrevan.alerts.view.item.ActionableAlertItem
import au.com.valrevan.alerts.view.item.AlertItem
import au.com.valrevan.alerts.view.item.EmptyStateItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.DashboardModel
import au.com.valrevan.mfa.model.CmaJointMfaRequestResult
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.NewCMAAccountData
import au.com.valrevan.repository.notification.model.Alert
import au.com.valrevan.repository.notification.model.AlertList
import au.com.valrevan.transaction.view.item.FooterLoadingItem
import au.com.valrevan.transaction.view.item.NoMoreDataItem
import au.com.valrevan.view.item.LastRefreshItem
import au.com.valrevan.widget.ToastHelper
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.gcm.NotificationServiceImpl
import com.valrevan.service.api.ErrorResponseHelper
import listindex.isValidIndex
import notifications2.NotificationCentreUrl
import notifications2.NotificationsPage
import notifications2.OffsetNotificationSuccess
import notifications2.OffsetNotificationSuccessPega
import notifications2.TdAccountCreated
import app.notification2.NotificationRepository
import offers2.ProductOfferRepository
import option.option
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * txnEnabled and bsaEnabled decide whether transaction and BSA approver alerts become actionable
 * rows or plain rows.
 */
class AlertsPresenter(
    private val notificationRepository: NotificationRepository,
    private val kronosRepository: TimeSource,
    private val accountsRepository: AccountRepository,
    private val offersRepository: ProductOfferRepository,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val txnEnabled: Boolean,
    private val bsaEnabled: Boolean,
    private val dashboardModel: DashboardModel
) : NotificationPresenter() {

    /**
     * Set only in onPageSelected, and null when the selected row is not actionable. The
     * PendingPega MFA branch and the creator-ineligible error text read it later, so they always
     * see the most recent selection.
     */
    private var selectedItem: ActionableAlertItem? = null

    /**
     * Drops a loadAlerts call while another is in flight, for example a pull-to-refresh during the
     * reload that follows a decline.
     */
    private var loading = false

    /**
     * Used by updateItems only once `items` already holds rows, to diff the old list against the
     * new one.
     */
    private val smoother = ItemDiffer()

    /**
     * Indexed directly by the positions passed to onClick, selectTab and onPageSelected, so every
     * handler checks the index first. Rows are added directly only while the list is empty; later
     * lists are handed to the differ with this list as the old state.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    init {
        // Tracked once for each presenter instance, not on every attach.
        analytics.trackScreenView(NotificationsPage())
    }

    override fun onAttach(view: NotificationView) {
        super.onAttach(view)
        // Loading is shown before loadAlerts so that the success and error paths can hide it.
        view.showLoading()
        loadAlerts()
        // Runs after super.onAttach because it takes the result subject from the attached view.
        observeMfaResult()
    }

    override fun onRefresh() {
        // Has no effect while a load is still running, because of the `loading` guard.
        loadAlerts()
    }

    override fun onSearch(key: String) {
        analytics.trackEvent(NotificationCentreUrl(key))
    }

    override fun selectTab(position: Int) {
        if (!items.isValidIndex(position)) return
        // selectTab is the deny action: rows that are not actionable, or that have no alert, do
        // nothing.
        val alert = (items[position] as? ActionableAlertItem)?.item?.alert
        alert?.run {
            // Only the four approver categories can be denied. Any other actionable category, such
            // as security settings, shows the generic error dialog.
            when (alertCategory) {
                "actionable_open_txn_approver",
                "actionable_open_bsa_approver",
                "actionable_open_cma_approver",
                "actionable_open_offset_approver" -> deny(this)
                else -> showErrorDialog(
                    R.string.alerts_approve_deny_error_title,
                    R.string.alerts_approve_deny_error_text
                )
            }
        }
    }

    override fun onClick(position: Int) {
        if (!items.isValidIndex(position)) return
        val alertItem = items[position]

        (alertItem as? AlertItem)?.run {
            item.alert?.run {
                trackAlertOpen(this)
                markRead(this)
            }
        }

        when (alertItem) {
            is AlertItem -> {
                // Approved and success categories open account details with a fixed status code.
                // account_created_success passes a null status.
                when (alertItem.item.alert.alertCategory) {
                    "actionable_open_cma_success" -> showAccountDetails(alertItem.item.alert, "CM001MBLCMA001")
                    "open_offset_approved" -> showAccountDetails(alertItem.item.alert, "OF001MBLOFF001")
                    "open_bsa_approved" -> showAccountDetails(alertItem.item.alert, "BS001MBLBSA001")
                    "open_txn_approved" -> showAccountDetails(alertItem.item.alert, "TX001MBLPLT001")
                    "account_created_success" -> showAccountDetails(alertItem.item.alert)

                    "open_offset_expired",
                    "open_txn_expired",
                    "open_cma_expired",
                    "open_bsa_expired" -> view?.showAccounts()

                    "year_in_review" -> {
                        // Nothing opens when the alert has no objectId.
                        alertItem.item.alert.objectId?.let { view?.openYearInReview(it) }
                    }
                    "home_loan_direct_debit_fees_success",
                    "home_loan_direct_debit_update_repayment_success",
                    "home_loan_direct_debit_update_fees_success",
                    "home_loan_direct_debit_repayment_success" -> {
                        // The account list stream is searched for the alert's resourceId, wrapped
                        // with option() and flattened. firstOrError then takes the first account
                        // that comes through.
                        val observable = accountsRepository
                                .observeAccountList()
                                .unwrapModel()
                                .map { accountsList ->
                                    findByResourceId(accountsList, alertItem.item.alert.resourceId).option()
                                }
                                .flattenOptional()
                                .firstOrError()
                                .observeOn(uiScheduler)
                        observable.subscribe(analytics) { account ->
                            view?.openAccountInfo(account)
                        }
                    }
                    else -> return
                }
            }
        }
    }

    /**
     * An opened alert is marked read at the backend, and the unseen count is loaded again.
     */
    private fun markRead(alert: Alert) {
        // An alert without an id is neither marked read nor followed by a count refresh.
        alert.id?.let { id ->
            subscribe(notificationRepository.markAlertRead(listOf(id)).observeOn(uiScheduler), analytics) {
                view?.refreshAlertCount()
            }
        }
    }

    override fun onAlertSelected(alert: Alert) {
        // Only tracked here; selection is otherwise handled by position in onPageSelected.
        if (alert.alertCategory == "offset_notification_ineligibility_terms") {
            analytics.trackEvent("offset_notification_ineligibility_terms")
        }
    }

    override fun onPageSelected(position: Int) {
        if (!items.isValidIndex(position)) return
        // Overwritten on every valid page selection, and becomes null for plain rows.
        selectedItem = items[position] as? ActionableAlertItem
        val alert = selectedItem?.item?.alert
        alert?.run {
            // A CMA approver alert is approved at once. Transaction and BSA alerts open the
            // application details, offset alerts open the offset application, and security
            // settings open the settings screen.
            when (alertCategory) {
                "actionable_open_cma_approver" -> approveAccount(this)
                "actionable_open_txn_approver",
                "actionable_open_bsa_approver" -> reviewApplication(this)
                "actionable_open_offset_approver" -> reviewOffset(this)
                "actionable_open_security_settings" -> openSecuritySettings()
                else -> showErrorDialog(
                    R.string.alerts_approve_deny_error_title,
                    R.string.alerts_approve_deny_error_text
                )
            }
        }
    }

    private fun loadAlerts() {
        // A call made while a load is running is simply dropped, not queued.
        if (loading) return

        loading = true

        // doOnNext sits before observeOn, so for every emitted list the first alert's id is marked
        // last seen before the list reaches the UI thread. A null or empty list skips this step.
        val observable = notificationRepository.getAlerts()
                .doOnNext { alertList ->
                    alertList.list?.let {
                        it.firstOrNull()?.run {
                            id?.let { id ->
                                subscribe(notificationRepository.markAlertLastSeen(id).observeOn(uiScheduler), analytics) {
                                    view?.refreshAlertCount()
                                }
                            }
                        }
                    }
                }
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    // The flag is reset only when the stream completes or errors. While the stream
                    // stays open, later loadAlerts calls return early.
                    loading = false
                }

        // On error the view shows the error state and an empty list is submitted. The first time,
        // this sends empty content; once rows exist, it diffs them against an empty list.
        observable.subscribe(onError = {
            view?.apply {
                hideLoading()
                showError(
                    getResourceString(R.string.alerts_error_state_title),
                    getResourceString(R.string.alerts_error_state_text)
                )
            }
            updateItems(mutableListOf())
        }) { alertList ->
            val items = buildItems(alertList)
            // New alerts are shown only when the first loaded item was not already in the list
            val hasContent = this.items.isEmpty() || items.containsItemWithSameId(this.items)
            // hasContent must be computed before updateItems, because it compares against the
            // previous rows.
            updateItems(items)
            view?.run {
                hideLoading()
                // Example: the old rows have ids A and B and the new first row has id C, so
                // hasContent is false and the view scrolls to the top. If the new first row is A,
                // the scroll position is kept.
                if (!hasContent) scrollToTop()
            }
        }
    }

    private fun updateItems(newItems: List<BaseItem<*, *>>) {
        // On first fill the rows are copied even if no view is attached. Once rows exist, a new
        // list is dropped when the view is detached.
        if (items.isEmpty()) {
            items.addAll(newItems)
            view?.updateContent(newItems)
        } else {
            view?.let { notificationView ->
                smoother.applyDiff(items, newItems, notificationView.smootherImpl)
            }
        }
    }

    private fun buildItems(alertList: AlertList): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        // The stale-data stamp always comes first, ahead of the alert rows.
        if (!alertList.isUpToDate()) {
            items.add(LastRefreshItem(alertList.timeReceived))
        }

        alertList.list?.apply {
            items.addAll(map { alert -> buildAlertItem(alert) })
        }

        // The empty state appears only when there is neither a stamp nor an alert. A stale list
        // with no alerts shows just the stamp.
        if (items.isEmpty()) {
            items.add(EmptyStateItem(
                R.string.alerts_empty_state_title,
                R.string.alerts_empty_state_txt,
                -1
            ))
        }

        // A footer is added only when alerts exist and a view can supply its string. A non-null
        // pagingToken gives the loading footer; otherwise the end-of-list row is added.
        if (!alertList.list.isNullOrEmpty()) {
            view?.let {
                when {
                    alertList.pagingToken != null -> {
                        items.add(FooterLoadingItem(it.getResourceString(R.string.loading_more_notifications)))
                    }
                    else -> {
                        items.add(NoMoreDataItem(it.getResourceString(R.string.no_more_notifications)))
                    }
                }
            }
        }

        return items
    }

    private fun buildAlertItem(alert: Alert): BaseItem<*, *> {
        val createdText = buildCreatedText(alert)

        val expiryText = buildExpiryText(alert)

        // The category alone decides the row type and its action label. Unknown categories become
        // plain rows.
        return when (alert.alertCategory) {
            "actionable_open_cma_approver" -> ActionableAlertItem(
                alert = alert,
                createdTime = createdText,
                subtitle = expiryText
            )
            "actionable_open_offset_approver" -> ActionableAlertItem(
                alert = alert,
                createdTime = createdText,
                subtitle = expiryText,
                positiveActionName = "Review"
            )
            "actionable_open_txn_approver",
            "actionable_open_bsa_approver" -> {
                // Only transaction and BSA alerts reach this branch, so the feature flags decide
                // the row type. For example, a transaction alert with txnEnabled false becomes a
                // plain AlertItem, which cannot be approved or denied.
                if (alert.alertCategory == "actionable_open_offset_approver" ||
                    (alert.alertCategory == "actionable_open_txn_approver" && txnEnabled) ||
                    (alert.alertCategory == "actionable_open_bsa_approver" && bsaEnabled)) {
                    ActionableAlertItem(
                        alert = alert,
                        createdTime = createdText,
                        subtitle = expiryText,
                        positiveActionName = "Review"
                    )
                } else if (alert.alertCategory == "actionable_open_offset_approver") {
                    ActionableAlertItem(
                        alert = alert,
                        createdTime = createdText,
                        subtitle = expiryText,
                        positiveActionName = "Review"
                    )
                } else {
                    AlertItem(
                        alert = alert,
                        createdTime = createdText
                    )
                }
            }
            "actionable_open_security_settings" -> ActionableAlertItem(
                alert,
                createdText,
                view?.getResourceString(R.string.go_to_security_settings),
                "Go to Security",
                null,
                true
            )
            else -> AlertItem(
                alert = alert,
                createdTime = createdText
            )
        }
    }

    private fun buildCreatedText(alert: Alert): String {
        // Under a day old, the text is minutes if under an hour and hours otherwise. Example: 30
        // min gives "30" in the minutes string, 90 min gives 1 hour, and 26 h counts as one day
        // and shows the date. A null createdOn or a missing view gives "".
        return alert.createdOn?.let { createdOn ->
            val (timeAgo, date) = createdOn.ageOf()
            if (date == 0L) {
                val timeAgoHours = TimeUnit.MILLISECONDS.toHours(timeAgo)
                if (timeAgoHours == 0L) {
                    val timeAgoMins = TimeUnit.MILLISECONDS.toMinutes(timeAgo)
                    view?.getResourceString(R.string.time_minutes_alert_created, timeAgoMins.toString())
                } else {
                    view?.getQuantityString(R.plurals.time_hours_alert_created, timeAgoHours.toInt(), timeAgoHours.toInt())
                }
            } else {
                val datePattern = createdOn.formatDatePattern()
                FormatUtils.formatMillis(createdOn, datePattern)
            }
        }.orEmpty()
    }

    private fun deny(alert: Alert) {
        val applicationId = alert.applicationId
        val creatorMac = alert.creatorMac
        val mfaActivityId = alert.mfaActivityId
        // Tracked before the alert is validated. A CMA deny sends no event.
        when(alert.alertCategory) {
            "actionable_open_offset_approver" ->
                analytics.trackEvent("offset_application_joint_deny")
            "actionable_open_txn_approver" ->
                analytics.trackEvent("txn_application_joint_deny")
            "actionable_open_bsa_approver" ->
                analytics.trackEvent("bsa_application_joint_deny")
        }
        // A CMA deny requires an MFA activity id. The other categories may pass a null
        // mfaActivityId to denyApplication.
        if (alert.alertCategory == "actionable_open_cma_approver" && mfaActivityId == null) {
            showErrorDialog(
                R.string.alerts_approve_deny_error_title,
                R.string.alerts_approve_deny_error_text
            )
        } else if (applicationId != null && creatorMac != null) {
            view?.showLoading()
            val observable = notificationRepository.denyApplication(applicationId, creatorMac, mfaActivityId)
                    .observeOn(uiScheduler)
                    .doOnSuccess {
                        // Runs for every successful response, including DECLINED_TWICE and
                        // INVALID_REQUEST, and refreshPendingAccounts then navigates to the
                        // dashboard.
                        refreshPendingAccounts()
                    }
                    .doFinally {
                        view?.run {
                            hideLoading()
                        }
                    }
            // A successful Single can still carry a refusal status, and each status maps to its
            // own dialog. Transport and business errors go to handleError.
            observable.subscribe(analytics, onError = ::handleError) { status ->
                view?.let { notificationView ->
                    when(status) {
                        NotificationServiceImpl.DeclinationStatus.DECLINED_TWICE -> {
                            showErrorDialog(
                                R.string.alerts_decline_twice_error_title,
                                R.string.alerts_decline_twice_error
                            )
                        }
                        NotificationServiceImpl.DeclinationStatus.INVALID_REQUEST -> {
                            showErrorDialog(
                                R.string.alerts_already_actioned_error_title,
                                R.string.alerts_already_actioned_error
                            )
                        }
                        else -> {
                            notificationView.showMessage(
                                notificationView.getResourceString(R.string.alerts_application_declined),
                                ToastHelper.ToastType.SUCCESS
                            )
                            // The list is reloaded only for an actual decline.
                            loadAlerts()
                        }
                    }
                }
            }
        } else {
            showErrorDialog(
                R.string.alerts_approve_deny_error_title,
                R.string.alerts_approve_deny_error_text
            )
        }
    }

    private fun approveAccount(alert: Alert) {
        val applicationId = alert.applicationId
        val creatorMac = alert.creatorMac
        val mfaActivityId = alert.mfaActivityId
        // Approval needs all three values. Any null among them shows the generic error.
        if (applicationId != null && creatorMac != null && mfaActivityId != null) {
            view?.showLoading()
            val observable = notificationRepository.approveApplication(applicationId, creatorMac, mfaActivityId)
                    .observeOn(uiScheduler)
                    .doOnSuccess {
                        // The alerts are reloaded on every successful response, whether or not a
                        // challenge follows.
                        loadAlerts()
                    }
                    .doFinally {
                        view?.run {
                            hideLoading()
                            // The progress dialog is hidden along with the loading state, since
                            // either may be showing.
                            hideProgressDialog()
                        }
                    }
            observable.subscribe(analytics, onError = ::handleError) { joinApproval ->
                if (joinApproval.data?.challengeRequired == true) {
                    view?.openMfaChallenge(mfaActivityId)
                } else {
                    val newCMAAccount = NewCMAAccountData(
                        joinApproval.accountName,
                        joinApproval.bsb,
                        joinApproval.accountNumber,
                        joinApproval.resourceId,
                        "CM001MBLCMA001",
                        null
                    )
                    view?.openCmaAccount(newCMAAccount)
                }
            }
        } else {
            showErrorDialog(
                R.string.alerts_approve_deny_error_title,
                R.string.alerts_approve_deny_error_text
            )
        }
    }

    private fun reviewApplication(alert: Alert) {
        val applicationId = alert.applicationId
        if (applicationId == null) {
            showErrorDialog(
                R.string.alerts_approve_deny_error_title,
                R.string.alerts_approve_deny_error_text
            )
        } else {
            view?.openApplicationDetails(applicationId)
        }

        // The event is tracked even when applicationId is missing and the error dialog was shown.
        when(alert.alertCategory){
            "actionable_open_txn_approver" ->
                analytics.trackEvent("txn_application_joint_review")
            "actionable_open_bsa_approver" ->
                analytics.trackEvent("bsa_application_joint_review")
        }
    }

    private fun reviewOffset(alert: Alert) {
        val applicationId = alert.applicationId
        if (applicationId == null) {
            showErrorDialog(
                R.string.alerts_approve_deny_error_title,
                R.string.alerts_approve_deny_error_text
            )
        } else {
            view?.openOffsetApplication(applicationId)
        }
        // Tracked on both branches, as in reviewApplication.
        analytics.trackEvent("offset_application_joint_review")
    }

    private fun openSecuritySettings() {
        view?.openSecuritySettings()
    }

    private fun observeMfaResult() {
        // If no view is attached, nothing subscribes and MFA results go unhandled for this attach.
        val resultObservable = view?.run {
            getMfaResultSubject()
        }
        resultObservable?.let {
            subscribe(it) { mfaResult ->
                when (mfaResult) {
                    is CmaJointMfaRequestResult.Success -> {
                        view?.run {
                            hideProgressDialog()
                            mfaResult.resource?.run {
                                openCmaAccount(this)
                            }
                        }
                        refreshPendingAccounts()
                    }
                    is CmaJointMfaRequestResult.PendingPega -> {
                        view?.run {
                            hideProgressDialog()
                            // Pending offers open only while selectedItem still holds an alert.
                            selectedItem?.item?.alert?.run {
                                openOffersPending()
                            }
                        }
                        refreshPendingAccounts()
                    }
                    is CmaJointMfaRequestResult.Fail -> {
                        view?.run {
                            hideProgressDialog()
                        }
                        // The progress dialog is hidden first so the error display is not covered.
                        handleError(mfaResult.getThrowable())
                    }
                    is CmaJointMfaRequestResult.Cancel -> view?.run { hideProgressDialog() }
                    // Still pending: nothing changes and the progress dialog stays up.
                    CmaJointMfaRequestResult.Pending -> Unit
                }
            }
        }
    }

    private fun refreshPendingAccounts() {
        // true is passed to getPendingAccounts, and only its first value is taken. Its success
        // then sends the view to the dashboard.
        val observable = dashboardModel.getPendingAccounts(true).firstOrError().observeOn(uiScheduler)
        observable.subscribe(analytics, returnErrors = true) {
            view?.goToDashboard()
        }
    }

    private fun handleError(throwable: Throwable) {
        view?.run {
            // Only the first error code decides the message. A null code list, from a non-business
            // error or a response without codes, falls to the generic message.
            when (extractErrorCodes(throwable)?.first()) {
                "alreadyApproved" -> showError(
                    getResourceString(R.string.alerts_approve_twice_error_title),
                    getResourceString(R.string.alerts_approve_twice_error)
                )
                "creatorIneligible" -> {
                    val creatorName =
                        selectedItem?.item?.alert?.creatorName ?: "Creator"
                    showError(
                        getResourceString(R.string.alerts_creator_ineligible_state_title, creatorName),
                        ineligibleStateText(this)
                    )
                }
                "approverIneligible" -> {
                    showError(
                        getResourceString(R.string.alerts_ineligible_state_title),
                        ineligibleStateText(this)
                    )
                }
                "invalidRequest" -> {
                    showError(
                        getResourceString(R.string.alerts_already_actioned_error_title),
                        getResourceString(R.string.alerts_already_actioned_error)
                    )
                }
                else -> {
                    showError(
                        getResourceString(R.string.alerts_approve_deny_error_title),
                        getResourceString(R.string.alerts_approve_deny_error_text)
                    )
                }
            }
        }
    }

    /**
     * Builds the ineligible-state text with the terms-and-conditions link made clickable in the
     * action colour.
     */
    private fun ineligibleStateText(notificationView: NotificationView): SpannableString {
        return SpanHighlighter.highlightAll(
            notificationView.getResourceString(R.string.alerts_ineligible_state_text),
            UrlClickSpan(
                ContextCompat.getColor(notificationView.context, R.color.generic_action),
                notificationView.getResourceString(R.string.alerts_ineligible_state_terms_and_conds_link),
                notificationView.getResourceString(R.string.alerts_ineligible_state_terms_and_conds_text),
                notificationView
            )
        )
    }

    private fun extractErrorCodes(throwable: Throwable): List<String>? {
        // Returns null unless the throwable is a BusinessMacServiceThrowable carrying an
        // ErrorResponse. An empty code list also becomes null, so handleError never calls first()
        // on an empty list.
        return ((throwable as? BusinessMacServiceThrowable)?.macError as? ErrorResponse)?.let { errorResponse ->
            val macErrorCodes = ErrorResponseHelper().getErrorCodes(errorResponse)
            if (macErrorCodes.isNullOrEmpty()) null else macErrorCodes
        }
    }

    private fun showAccountDetails(alert: Alert, status: String? = null) {
        view?.showLoading()
        // fromCallable turns a missing resourceId into an AppException inside the stream. That
        // error reaches the toast handler instead of being thrown here.
        val observable = Single.fromCallable { alert.resolveResourceId() }
                .flatMap { resourceId ->
                    accountsRepository.getAccountData(resourceId)
                }
                .observeOn(uiScheduler)
                .doFinally {
                    view?.run {
                        hideLoading()
                    }
                }
        observable.subscribe(analytics, onError = {
            view?.run {
                showMessage(getResourceString(R.string.generic_error), ToastHelper.ToastType.ERROR)
            }
        }) {
            // Opens details by the alert's resourceId together with the status code chosen in
            // onClick.
            view?.openCmaAccountDetails(alert.resourceId, status)
        }
    }

    private fun showErrorDialog(message: Int, subMessage: Int) {
        view?.run {
            showError(getResourceString(message), getResourceString(subMessage))
        }
        // Re-submits the current rows after the dialog. Once rows exist, this diffs the list
        // against itself.
        updateItems(this.items)
    }

    private fun Alert.resolveResourceId(): String {
        return resourceId ?: throw AppException("Cannot find resource id")
    }

    companion object {
        /**
         * True only when this list is non-empty and its first row's id appears in otherItems.
         * Example: new ids [C, A] against old [A, B] gives false, and new [A, C] gives true.
         */
        fun List<BaseItem<*, *>>.containsItemWithSameId(otherItems: ArrayList<BaseItem<*, *>>): Boolean  {
            if (this.isEmpty()) {
                return false
            }
            val newAlertList = this
            val firstItemId = newAlertList[0].id

            return otherItems.any { item ->
                item.id == firstItemId
            }
        }
        /**
         * The short pattern is used for dates in the current year, and the long one for dates in
         * any other year.
         */
        const val DATE_FORMAT_1 = "dd MMM"
        const val DATE_FORMAT_2 = "dd MMM yyyy"
    }

    /**
     * Returns the elapsed milliseconds and the whole days they contain. Example: created 30 h ago
     * gives (108000000, 1).
     */
    private fun Long.ageOf(): Pair<Long, Long> {
        val nowTimeMillis = kronosRepository.nowMillis()
        val creationTimeInterval = nowTimeMillis - this
        return creationTimeInterval to TimeUnit.MILLISECONDS.toDays(creationTimeInterval)
    }

    /**
     * Compares calendar years in the default time zone, using the repository's clock for today.
     */
    private fun Long.formatDatePattern(): String {

        val nowTimeMillis = kronosRepository.nowMillis()

        val createdDate = Calendar.getInstance().apply { timeInMillis = this@formatDatePattern }
        val today = Calendar.getInstance().apply { timeInMillis = nowTimeMillis }
        return if (createdDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) DATE_FORMAT_1 else DATE_FORMAT_2
    }

    /**
     * The expiry time is derived from createdDate and timeToLive. The text is a countdown under a
     * day, an expired date, or a day count with a date.
     */
    private fun buildExpiryText(alert: Alert): String {
        var expiryText: String? = null

        val createdOn = alert.createdDate
        val interval = alert.timeToLive
        if (createdOn != null && interval != null) {
            val expiryMillis: Number? = FormatUtils.getExpiryMillis(createdOn, interval)
            if (expiryMillis != null) {
                val expiryInMillis = expiryMillis.toLong()

                val currentTime = kronosRepository.nowMillis()

                val timeUntilExpiryMillis = expiryInMillis - currentTime
                // toDays truncates, so 3.5 days left gives 3, and 5 h left gives 0.
                val expiryDays = TimeUnit.MILLISECONDS.toDays(timeUntilExpiryMillis)

                // One millisecond before expiry, so an expiry at exactly midnight shows the
                // previous day's date.
                val currentDate = expiryInMillis - 1

                // Less than a day left and not yet expired shows a clock. Example: 5 h left gives
                // 18000 s to getLongClock.
                if (expiryDays == 0L && currentTime < expiryInMillis) {
                    // Seconds are what getLongClock receives.
                    val timeUntilExpiryS = TimeUnit.MILLISECONDS.toSeconds(timeUntilExpiryMillis)
                    expiryText = view?.run {
                        getResourceString(
                            R.string.alerts_expiry_hours_txt,
                            DateTimeUtils.getLongClock(timeUntilExpiryS)
                        )
                    }
                } else {
                    // Already expired: shows the date taken from one millisecond before expiry.
                    if (currentTime > expiryInMillis) {
                        val createdDatePattern = currentDate.formatDatePattern()
                        expiryText = view?.run {
                            getResourceString(
                                R.string.alerts_expiry_days_txt_expired,
                                FormatUtils.formatMillis(
                                    currentDate,
                                    createdDatePattern
                                )
                            )
                        }
                    } else {
                        // At least a day left: the plural is chosen by the whole-day count, and
                        // the date and count are both passed in.
                        val createdDatePattern = currentDate.formatDatePattern()
                        expiryText = view?.run {
                            getQuantityString(
                                R.plurals.alerts_expiry_days_txt,
                                expiryDays.toInt(),
                                FormatUtils.formatMillis(
                                    currentDate,
                                    createdDatePattern
                                ),
                                expiryDays.toString()
                            )
                        }
                    }
                }
            }
        }

        // Empty when createdDate or timeToLive is missing, when the expiry cannot be computed, or
        // when no view is attached.
        return expiryText.orEmpty()
    }

    private fun trackAlertOpen(alert: Alert) {
        when (alert.alertCategory) {
            "open_offset_expired" -> {
                analytics.trackEvent("offset_notification_expired_here")
            }
            "open_offset_approved" -> {
                analytics.trackEvent(OffsetNotificationSuccess(true))
            }
            "account_created_success" -> {
                // The account is fetched to pick the event by account type. Without a resourceId,
                // or for types other than offset and term deposit, nothing is tracked.
                alert.resourceId?.let {
                    val observable = accountsRepository.getAccountData(it)
                    observable.subscribe(analytics, returnErrors = true) { accountData ->
                        if (accountData.account.accountTypeEnum == AccountType.OFFSET) {
                            val offsetNotificationSuccess = OffsetNotificationSuccessPega(accountData.account.isJointAccount())
                            analytics.trackEvent(offsetNotificationSuccess)
                        } else if (accountData.account.accountTypeEnum == AccountType.TERM_DEPOSIT) {
                            analytics.trackEvent(TdAccountCreated(true))
                        }
                    }
                }
            }
        }
    }
}
