/*
 * Runs a payee picker screen: it merges the saved user's payee list, nominated accounts, the live
 * search term and the default template's from-account into view items, then shows them. Tapping a
 * payee rewrites the default payment template and checks payment permission, then either shows a
 * denial reason or moves to the next step. Each call to onSaveClicked starts a fresh load and
 * disposes the previous one. The cached payeeItems list feeds the load analytics and the
 * error-item removal in onDestroyView.
 */
package app.payment.confirm

import android.view.View
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.GenericErrorItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.AddressBookPayeeItem
import au.com.valrevan.payment.view.item.NominatedAccountItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payee.model.PayeeList
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.analytics.screens.AnalyticsEvent
import app.common.ObservablePreferences
import app.error.PayIdErrorHandler
import payee.PayeeDtoMapper
import app.payee2.PayeeSelectorContract
import app.payments.PaymentModel
import app.payments.PayeeRepository
import app.payments2.PaymentPermissionGate
import app.reactive.toOptionalSingle
import app.auth.UserRepository
import app.ui.labels.AddressBookLabels
import accountselector.PayeeListView
import option.None
import option.Option
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PayeeSelectorPresenter(
    private val uiScheduler: Scheduler,
    private val payeeModel: PayeeRepository,
    private val paymentModel: PaymentModel,
    private val accountsRepository: AccountRepository,
    private val analytics: AnalyticsTracker,
    private val payeeChannelServiceErrorHandler: PayIdErrorHandler,
    private val payeeSelectorLayoutManager: PayeeSelectorContract,
    private val repository: ObservablePreferences,
    private val userRepository: UserRepository,
    private val permissionsRepository: PaymentPermissionGate,
) : PayeeEditorContract() {

    /**
     * Holds the running item load so that a new load can dispose it first.
     */
    private var loadSubscription: Disposable? = null
    /**
     * Holds the running payee-tap pipeline, which blocks repeated taps while it is active.
     */
    private var clickSubscription: Disposable? = null
    /**
     * Starts with "" so that combineLatest has a search value at once and emits as soon as the
     * three one-shot sources succeed.
     */
    private val searchSubject = BehaviorSubject.createDefault("")
    /**
     * Reads the default template's fromAccountId and looks that account up. A null id yields None
     * without a lookup.
     */
    private fun getFromAccount(): Single<Option<Account>> =
        paymentModel.defaultPaymentTemplate
            .flatMap {
                it.fromAccountId?.let { id -> accountsRepository.getAccount(id).toOptionalSingle() } ?: Single.just(
                    None,
                )
            }
    private var payeeItems = arrayListOf<BaseItem<*, *>>()

    /**
     * Returns the position of the first AddressBookPayeeItem, or -1 if there is none. For example,
     * [header, nominated, address book] gives 2.
     */
    private fun indexOfAddressBookPayee(items: ArrayList<BaseItem<*, *>>): Int {
        items.forEachIndexed { index, item ->
            if (item is AddressBookPayeeItem) {
                return index
            }
        }
        return -1
    }

    /**
     * Asks the permission gate about this payee and account with no schedule type. Each denial
     * becomes its reason option, the first one wins, and no denial at all yields None.
     */
    private fun fetchPermittedAccountId(
        payable: Payable,
        accountId: String,
    ): Single<Option<String>> =
        permissionsRepository
            .validatePaymentRequest(
                payeeAccountId = payable.payableId,
                paymentType = payable.paymentType,
                accountId = accountId,
                scheduleType = null,
            )
            .map(PermissionAccountIdMapper)
            .defaultIfEmpty(None).firstOrError()

    /**
     * Reports counts only when at least one address book item exists. For example, 3 address book
     * items (1 BPAY) and 2 nominated accounts send (3, 0, 2, 2).
     */
    private fun trackSelectorAnalytics(items: ArrayList<BaseItem<*, *>>) {
        if (items.isNotEmpty()) {
            val addressBookItems = items.filterIsInstance<AddressBookPayeeItem>()
            val nominatedAccountItems = items.filterIsInstance<NominatedAccountItem>()
            val numberOfBsbPayeeItems = addressBookItems.filterNot { it.item.isPayeeTypeBpay() }.size
            if (addressBookItems.isNotEmpty()) {
                analytics.trackEvent(
                    AddressBookLabels.PayeeCountsEvent(
                        addressBookItems.size,
                        0,
                        nominatedAccountItems.size,
                        numberOfBsbPayeeItems,
                    ),
                )
            }
        }
    }

    /**
     * Onboarding needs more than one item and a stored flag that is still false. A missing flag
     * reads as false.
     */
    private fun needsOnboarding(items: ArrayList<BaseItem<*, *>>) =
        items.size > 1 && !repository.getBoolean(KEY_ON_BOARDING_SHOWED_ADDRESS_BOOK, false)

    /**
     * Shows the scroll hint after a 1000 ms delay and the title hint 500 ms later, both on
     * uiScheduler. When the hint finishes, the flag is stored, so needsOnboarding is false from
     * then on.
     */
    private fun scheduleScrollAnimation(addressBookEntryIndex: Int) {
        // Scroll to the first address book entry, then animate it
        val scheduleScrollAnimation = Completable.complete()
            .delay(
                1000L,
                TimeUnit.MILLISECONDS,
            )
            .observeOn(uiScheduler)
            .doOnComplete { view?.showItemCount(addressBookEntryIndex) }
            .delay(
                500L,
                TimeUnit.MILLISECONDS,
            )
            .observeOn(
                uiScheduler,
            )
            .doOnComplete { view?.showTitleRes(addressBookEntryIndex) }
        subscribe(
            scheduleScrollAnimation,
            analytics,
            onComplete = {
                repository.putBoolean(KEY_ON_BOARDING_SHOWED_ADDRESS_BOOK, true)
            },
        )
    }

    /**
     * Disposes any earlier load first, so that only one combined stream updates the view.
     */
    private fun subscribeToSelectorItems() {
        unSubscribe(loadSubscription)
        // Shows the spinner only on a first load. A reload keeps the old list on screen.
        if (payeeItems.isEmpty()) {
            view?.showProgress()
        }
        // Local to each load, so the counts are reported once per load on its first emission and
        // not on every search change.
        var selectorAnalyticsTracked = false
        loadSubscription = subscribe(
            Observable.combineLatest(
                userRepository
                    .getSavedUsername()
                    .flatMap { payeeModel.fetchPayeeList2(it.get()) }
                    .toObservable(),
                accountsRepository.getNominatedAccounts().toObservable(),
                searchSubject,
                getFromAccount().toObservable(),
                PayeeSelectionCombiner<
                    PayeeList,
                    List<NominatedAccount>,
                    String,
                    Option<Account>,
                    PayeeSelectorContract.PayeeSelectorData,
                    >(),
            )
                .map { payeeSelectorData -> payeeSelectorLayoutManager.buildItems(payeeSelectorData) }
                .onErrorReturn {
                    // Any upstream failure becomes an item list built from error-only data. The
                    // stream then completes, so search changes have no effect until the next load.
                    val errorMessage = payeeChannelServiceErrorHandler.getErrorMessage(it)
                    val errorSelectorData =
                        PayeeSelectorContract.PayeeSelectorData(
                            error = errorMessage,
                        )
                    payeeSelectorLayoutManager.buildItems(errorSelectorData)
                }
                .observeOn(uiScheduler),
            analytics,
            onComplete = {
                trackSelectorAnalytics(payeeItems)
            },
            onError = {
                view?.let { view ->
                    view.hideProgress()
                    view.onConfirm()
                    view.showMessage(payeeChannelServiceErrorHandler.getErrorMessage(it))
                }
            },
            onNext = { items ->
                if (!selectorAnalyticsTracked) {
                    selectorAnalyticsTracked = true
                    trackSelectorAnalytics(items)
                }
                view?.let { view ->
                    view.hideProgress()
                    // Stores the items in payeeItems before showing them; onComplete and
                    // onDestroyView read that cache later.
                    view.showPayeeItems(items)
                    view.showEmptyState()
                    // The scroll hint runs only while the onboarding flag is unset and an address
                    // book entry exists.
                    if (needsOnboarding(items)) {
                        val index = indexOfAddressBookPayee(items)
                        if (index != -1) {
                            scheduleScrollAnimation(index)
                        }
                    }
                }
            },
        )
    }

    /**
     * Keeps payeeItems in step with whatever the view was last given.
     */
    private fun PayeeListView.showPayeeItems(items: ArrayList<BaseItem<*, *>>) {
        payeeItems = items
        showItems(items)
    }

    /**
     * A Payee goes through PayeeDtoMapper. A NominatedAccount is copied field by field, using its
     * formatted account number. Any other Payable throws at once, before a Single exists, so the
     * throw reaches the caller of onClickPayee.
     */
    private fun buildPaymentTemplate(item: Payable): Single<PaymentTemplateDto> {
        val payeeDto = if (item is Payee) {
            PayeeDtoMapper().toPayeeDto(item)
        } else if (item is NominatedAccount) {
            PayeeDto().apply {
                paymentType = item.paymentType
                bsb = item.bsb
                accountNumber = item.formattedAccountNumber
                accountName = item.accountName
            }
        } else {
            throw IllegalArgumentException("Illegal payable type not supported - > ${item.javaClass.simpleName}")
        }
        return paymentModel.updateDefaultPaymentTemplateForPayee(payeeDto)
    }

    /**
     * Tracks the screen view and starts the first load.
     */
    override fun onAttach(view: PayeeListView) {
        super.onAttach(view)
        analytics.trackScreenView(AddressBookLabels.AddressBookScreenEvent())
        onSaveClicked()
    }

    /**
     * Does nothing while detached. Otherwise it restarts the combined load.
     */
    override fun onSaveClicked() {
        if (!isViewAttached) return
        subscribeToSelectorItems()
    }

    override fun onCloseClicked() {
        view?.goBack()
    }

    /**
     * Only records the clear-search event, and only while a view is attached.
     */
    override fun onRetryClicked() {
        if (view != null) {
            analytics.trackEvent(AddressBookLabels.ClearSearchEvent())
        }
    }

    /**
     * A null payee is ignored, and nothing happens while detached.
     */
    override fun onPayeeSelected(payee: Payee?) {
        payee ?: return
        view?.let { view ->
            analytics.trackEvent(AddressBookLabels.SwipeDeleteEvent())

            view.showSelectedPayee(payee)
        }
    }

    override fun onPayeeEdited(payee: Payee?) {
        payee ?: return
        view?.let { view ->
            analytics.trackEvent(AddressBookLabels.SwipeEditEvent())
            view.onEditPayee(payee)
        }
    }

    override fun onAddPayeeClicked() {
        view?.let { view ->
            analytics.trackEvent(AddressBookLabels.PayNewEvent())
            view.onAddPayee()
        }
    }

    /**
     * Both analytics events fire on every tap, including taps dropped by the guard below. A
     * missing search value counts as length 0.
     */
    override fun onClickPayee(payee: Payable, viewClicked: View, accountId: String?) {
        if (!isViewAttached) return
        val searchedText = searchSubject.value
        analytics.trackEvent(
            AddressBookLabels.ItemSelectedEvent(
                payee.paymentType,
                searchedText?.length ?: 0,
                false,
            ),
        )
        analytics.trackEvent(AnalyticsEvent.PaymentTypeSelected(payee.paymentType))
        // Ignores new taps while an earlier template update or permission check is still running.
        if (clickSubscription != null && !clickSubscription!!.isDisposed) return
        // Updates the default template, then checks permission only when the template has a
        // fromAccountId. Otherwise None leads straight to the next step.
        clickSubscription = subscribe(
            buildPaymentTemplate(payee).flatMap { paymentTemplate ->
                paymentTemplate.fromAccountId
                    ?.let { fetchPermittedAccountId(payee, it) }
                    ?: Single.just(
                        None,
                    )
            }.observeOn(uiScheduler),
            analytics,
            onSuccess = { permittedAccountId ->
                permittedAccountId.get()?.let { message -> view?.showMessage(message) }
                    ?: view?.navigateToNextStep()
            },
        )
    }

    /**
     * Disables the payee and then refetches the list. The refetched list is not shown directly; a
     * successful result instead restarts the whole load.
     */
    override fun onPayeeDeleted(payee: Payee?) {
        payee ?: return
        subscribe(
            payeeModel
                .disablePayee(payee)
                .andThen(
                    userRepository.getSavedUsername().flatMap {
                        payeeModel.fetchPayeeList2(it.get())
                    },
                )
                .observeOn(uiScheduler),
            analytics,
            onError = {
                view?.let { view ->
                    val payeeOrBiller = if (payee.isPayeeTypeBpay()) {
                        // The error text names a biller for BPAY payees and a payee otherwise.
                        view.getResourceString(
                            R.string.biller,
                        )
                    } else {
                        view.getResourceString(R.string.payee)
                    }
                    view.showErrorText(payeeOrBiller)
                }
            },
            onSuccess = {
                if (isViewAttached) {
                    onSaveClicked()
                }
            },
        )
    }

    /**
     * New text reaches the running combineLatest, which rebuilds items from its cached payee and
     * account values without refetching them.
     */
    override fun onPayIdChanged(searchText: String) {
        if (!isViewAttached) return
        searchSubject.onNext(searchText)
    }

    /**
     * Drops the first GenericErrorItem and shows the rest with a spinner, then reloads.
     */
    override fun onDestroyView() {
        payeeItems
            .firstOrNull { it is GenericErrorItem }
            ?.let { errorItem ->
                view?.showProgress()
                // Builds a new list instead of changing the one already handed to the view.
                payeeItems = arrayListOf<BaseItem<*, *>>().apply {
                    addAll(payeeItems)
                    remove(errorItem)
                }
                view?.showItems(payeeItems)
            }
        onSaveClicked()
    }

    /**
     * Preference key for the flag that stops the address book onboarding hint from repeating.
     */
    companion object {
        private const val KEY_ON_BOARDING_SHOWED_ADDRESS_BOOK = "KEY_ON_BOARDING_SHOWED_ADDRESS_BOOK"
    }
}
