/*
 * Drives the wealth account details screen. loadAccountOverview subscribes to the selected
 * account, switches to a combined stream of every section for it, maps the result to list items
 * and diffs them into the view. Selecting another account pushes it into accountSubject, which
 * restarts the stream. A refresh runs the repository updates the account's product needs and then
 * reloads the overview. The last model and item list are kept so that clicks can be resolved by
 * position.
 */
package app.wealth.details

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.account.product.isPensionProduct
import app.account.product.isSuperProduct
import app.common.ModelWrapper
import app.error.InsuranceErrorHandler
import app.list.diff.ItemDiffer
import app.sheet.mapping.BottomSheetItemModel
import app.time.TimeSource
import app.wealth.history.AccountActionsView
import app.wealth.history.refreshFailed
import app.wealth.holdings.WealthDetailsMapper
import app.wealth.repo.WealthRepository
import au.com.afg.wealth.R
import au.com.valrevan.account.model.AddressModel
import au.com.valrevan.banking.wealth.view.item.GroupActionItem
import au.com.valrevan.banking.wealth.view.item.WealthGroupKeyValueItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.wealth.model.Portfolio
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsBeneficiaryList
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsInsuranceList
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPension
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPersonal
import au.com.valrevan.repository.wealth.model.superannuation.WealthDetailsSuper
import au.com.valrevan.telrario.item.BaseItem
import com.valrevan.service.api.makeUserFriendly
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import option.None
import option.Option
import reactive.subject.BehaviorSubject

/**
 * Presents the details of the wealth account in [accountSubject]: account, adviser, mailing
 * address and the super, pension, beneficiary and insurance sections, built by [mapper] from the
 * repository's streams. Each section shows a loading row until its stream answers.
 */
class WealthDetailsPresenter(
    private val wealthRepository: WealthRepository,
    private val accountsRepository: AccountRepository,
    private val timeSource: TimeSource,
    private val addressModel: AddressModel,
    private val accountSubject: BehaviorSubject<Account>,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: InsuranceErrorHandler,
    private val mapper: WealthDetailsMapper,
    private val enabledProfileV2Edit: Boolean,
    private val enabledProfileV2: Boolean
) : AccountActionsPresenter() {

    /**
     * Works out the changes from the current item list to a new one and pushes them to the view.
     */
    private val listDiffer = ItemDiffer()
    /**
     * Passed to listDiffer.publish as the current list, and read by onClick to find the clicked
     * item by its position.
     */
    private val items = arrayListOf<BaseItem<*, *>>()
    /**
     * The last combined details, kept for onClick's adviser contact rows; null until the first
     * emission.
     */
    private var model: AggregatedWealthDetailsModel? = null
    private var detailsSubscription: Disposable? = null
    /**
     * Kept so that a refresh already in progress blocks another one from starting.
     */
    private var refreshSubscription: Disposable? = null

    override fun onAttach(view: AccountActionsView) {
        super.onAttach(view)
        loadAccountOverview()
    }

    override fun loadAccountOverview() {
        // The previous subscription is dropped first, so repeated calls from attach and refresh
        // never leave two streams updating the view.
        unSubscribe(detailsSubscription)
        // switchMap drops the previous account's streams as soon as a new account arrives in the
        // subject.
        detailsSubscription = accountSubject
            .switchMap { account -> observeDetails(account) }
            .map { details -> details to mapper.createItems(details) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(analytics, onError = { view?.showSnackBarMessage(it.makeUserFriendly(errorHandler)) }) { (details, newItems) ->
                model = details
                listDiffer.publish(items, newItems, { view?.updateContent(it) }, { view?.getSmootherImpl() })
                // Finds the Adviser group's row so the status icon can be shown beside it; if
                // there is no such row, no icon is shown.
                val adviserPosition = newItems.indexOfFirst { it is WealthGroupKeyValueItem && it.groupName == "Adviser" }
                if (adviserPosition >= 0) {
                    view?.showStatusIcon(adviserPosition)
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeDetails(account: Account): Observable<AggregatedWealthDetailsModel> {
        val id = account.id
        val isSuper = account.isSuperProduct()
        val isPension = account.isPensionProduct()
        // With address editing on, the address starts as None and any error becomes None, so it
        // neither holds back nor fails the combined stream; with editing off it is simply None.
        val address: Observable<Option<FacilityToAccountList>> = if (enabledProfileV2Edit) {
            addressModel.getAddress(id).toObservable().onErrorReturnItem(None).startWith(None)
        } else {
            Observable.just(None)
        }
        // Order matters: the combiner below reads each value by its index, from 0 for personal to
        // 6 for the address.
        val sources = listOf(
            section(true) { wealthRepository.fetchPersonal(id) },
            section(isSuper) { wealthRepository.fetchSuper(id) },
            section(isSuper || isPension) { wealthRepository.fetchBeneficiaries(id) },
            section(isSuper) { wealthRepository.fetchInsurance(id) },
            section(isPension) { wealthRepository.fetchPension(id) },
            section(true) { wealthRepository.watchPortfolio(id) },
            address
        )
        // combineLatest emits only after every source has emitted; the start values from section()
        // and the address make that happen at once, and each later answer replaces its slot and
        // emits again. Example: for a pension account, the super and insurance slots stay empty
        // while the beneficiary and pension slots fill once their fetches answer.
        return Observable.combineLatest(sources) { values ->
            AggregatedWealthDetailsModel(
                canSeeAddress = enabledProfileV2,
                canEditAddress = enabledProfileV2Edit,
                personal = values[0] as ModelWrapper<WealthDetailsPersonal>,
                superAnnuation = values[1] as ModelWrapper<WealthDetailsSuper>,
                beneficiaryList = values[2] as ModelWrapper<WealthDetailsBeneficiaryList>,
                insuranceList = values[3] as ModelWrapper<WealthDetailsInsuranceList>,
                pension = values[4] as ModelWrapper<WealthDetailsPension>,
                portfolio = values[5] as ModelWrapper<Portfolio>,
                address = (values[6] as Option<FacilityToAccountList>).get(),
                account = account,
                time = timeSource.toCalendar(timeSource.nowMillis())
            )
        }
    }

    /**
     * A section the account has is read from [source], starting empty so it shows as loading; a
     * section it lacks stays empty.
     */
    private fun <T : Any> section(include: Boolean, source: () -> Observable<T>): Observable<Any> =
        if (include) source().cast(Any::class.java).startWith(ModelWrapper<Portfolio>()) else Observable.just(ModelWrapper<Portfolio>())

    override fun onClick(position: Int) {
        // Out-of-range positions are ignored, and so are clicks made before any account has been
        // selected.
        val item = items.getOrNull(position) ?: return
        val account = accountSubject.value ?: return
        // Adviser contact details from the last model; null while the personal section is still
        // loading.
        val personal = model?.personal?.modelOrNull?.accountDetails
        // Checks run in order and stop at the first match, so an item the mapper reports as
        // enabled never reaches the checks after it.
        when {
            item is ErrorTryAgainItem -> onRefreshRequested()
            mapper.isEnabled(item) -> view?.showAccountOptions(account)
            mapper.isSelectable(item) -> mapper.getMailingAddressItem(item).let { address ->
                address.address?.let { view?.showAddressDetails(address.item, it) }
            }
            item is GroupActionItem -> view?.showErrorCode(R.string.wealth_details_manage_beneficiaries)
            // Adviser rows are recognised by their item text, so these labels must match the text
            // of those rows exactly.
            item is WealthGroupKeyValueItem && item.item == "Adviser email" ->
                personal?.adviserEmail?.let { view?.showCategoryError(it) }
            item is WealthGroupKeyValueItem && item.item == "Adviser phone" ->
                personal?.adviserPhone?.let { view?.showNameLabel(it) }
        }
    }

    override fun onAccountSelected(account: Account) {
        // Pushing into the subject restarts the details stream through the switchMap in
        // loadAccountOverview.
        accountSubject.onNext(account)
    }

    /**
     * This screen opens no action sheet of its own, so there is no sheet choice to act on.
     */
    override fun onActionSelected(item: BottomSheetItemModel) = Unit

    override fun loadAccountDetails() {
        // This screen has no separate account-details load, so it shows its empty state instead.
        view?.showEmptyState()
    }

    override fun onRefreshRequested() {
        // While a refresh is in progress, further requests do nothing.
        if (refreshSubscription.isSubscribed()) {
            return
        }
        val account = accountSubject.value ?: return
        val id = account.id
        // The portfolio is updated for every account; a super product adds super and insurance, a
        // pension product adds pension, and either one adds beneficiaries. Example: a pension
        // account runs the portfolio, pension and beneficiaries updates.
        val updates = arrayListOf(wealthRepository.updatePortfolio(id))
        if (account.isSuperProduct()) {
            updates.add(wealthRepository.updateSuper(id))
            updates.add(wealthRepository.updateInsurance(id))
        }
        if (account.isPensionProduct()) {
            updates.add(wealthRepository.updatePension(id))
        }
        if (account.isSuperProduct() || account.isPensionProduct()) {
            updates.add(wealthRepository.updateBeneficiaries(id))
        }
        // merge completes only once every update has finished and fails on the first error. On
        // success, the refresh indicator is hidden and the overview is subscribed again, so every
        // section reloads.
        refreshSubscription = Completable.merge(updates)
            .observeOn(uiScheduler)
            .subscribe(
                analytics,
                onError = { view?.refreshFailed(it, errorHandler) },
                onComplete = {
                    view?.hideSwipeRefreshLayout()
                    loadAccountOverview()
                }
            )
    }
}
