/*
 * Drives an address-editing screen: search text from the view's emailStream and a search/confirm
 * state held in stateSubject are combined into list items that are pushed to the view. In search
 * state, text longer than three characters fetches address suggestions. Tapping a suggestion loads
 * its details into selectedAddress and, unless confirmMode is set, switches to confirm state,
 * where ProfileItemBuilder builds account and facility items from accountSelection. Toggles update
 * accountSelection, and onRefresh saves the address for the selected accounts; MFA outcomes for
 * that save arrive on the view's mfaResult stream. onAttach must run first, because it subscribes
 * to MFA and starts the search/state pipeline that every later step relies on.
 */
package app.editaddress.presenter

import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import app.R
import app.accounts.AccountHelper
import accounts.AccountRepository
import app.accounts.util.AddressFormatter
import app.accounts.util.FacilityGrouper
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.error2.ServiceErrorMessageHandler
import app.list.diff.ItemDiffer
import app.mfa.MfaActivityAction
import app.profile2.ProfileItemBuilder
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.toSingle
import app.token.TokenProvider
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.DividerItem
import au.com.valrevan.recyclerview.item.LoadingItem
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.profile.model.AddressSuggestion
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.UserProfile
import app.account.contract.AccountSetupView
import au.com.valrevan.user.profile.view.item.EmptySearchSuggestionItem
import au.com.valrevan.user.profile.view.item.ErrorInfoItem
import au.com.valrevan.user.profile.view.item.NewAddressHeaderItem
import au.com.valrevan.user.profile.view.item.ProfileAccountAddressToggleItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityEditItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityHeaderToggleItem
import au.com.valrevan.user.profile.view.item.SearchSuggestionItem
import listindex.isValidIndex
import log.logError
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function4
import java.util.concurrent.TimeUnit

/**
 * confirmMode decides whether a tapped suggestion switches to confirm state; a null
 * addressIdentifier skips the account-selection check on save; addressType must be "account" or
 * "home", or saving fails in addressForType.
 */
open class EditAddressPresenter(
    private val userModel: UserRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    analytics: AnalyticsTracker,
    iErrorHandler: DefaultErrorHandler,
    iQuickAddressErrorHandler: ServiceErrorMessageHandler,
    private val accountsRepository: AccountRepository,
    @StringRes private val titleResId: Int,
    @StringRes private val extraResId: Int,
    private val confirmMode: Boolean,
    private val initialAddress: Address?,
    private val addressIdentifier: String?,
    private val emptySearchItem: BaseItem<*, *>,
    private val searchAddressRepository: SearchAddressRepository,
    private val addressType: String,
    private val rsaRepository: TokenProvider
) : EmailListPresenter() {
    /**
     * Set only by a successful detail lookup in loadAddressDetails, and read with !! when confirm
     * items are built, so confirm state needs a prior successful lookup.
     */
    private var selectedAddress: Address? = null
    /**
     * Holds the latest address-detail lookup so that a new tap can dispose the one still running.
     */
    private var addressDetailsSubscription: Disposable? = null
    private var itemsSubscription: Disposable? = null
    /**
     * Blocks overlapping saves in onRefresh; it is set when the save subscribes and cleared in
     * doFinally, on success and on error alike.
     */
    private var saving = false
    /**
     * Seeded with STATE_SEARCH, and the subject replays its latest value, so combineLatest gets a
     * state at once and onCancel can read the current one.
     */
    private val stateSubject = BehaviorSubject.create<Long>().apply { onNext(STATE_SEARCH) }
    private val itemDiffer = ItemDiffer()
    /**
     * The list the view currently shows; positions passed to onRemoveItem and toggleItem index
     * into it.
     */
    private val mItems = ArrayList<BaseItem<*, *>>()
    /**
     * Maps accountId to whether that account gets the new address; rebuilt by
     * updateAccountSelection, and toggleItem only changes keys already present.
     */
    private val accountSelection = hashMapOf<String, Boolean>()
    private val analyticsTracker: AnalyticsTracker = analytics
    private val errorHandler = iErrorHandler
    private val qasErrorHandler = iQuickAddressErrorHandler

    companion object {
        private const val TAG = "EditAddressPresenterI"
        // Values pushed into stateSubject
        private const val STATE_SEARCH = 1L
        private const val STATE_CONFIRM = 2L
    }

    /**
     * Gives no mailing address when no accounts were collected; otherwise it passes the given
     * address through unchanged.
     */
    private fun filterAddressByAccounts(accounts: List<AccountDetails>, address2: Address?): Address? {
        return when {
            accounts.isEmpty() -> null
            else -> address2
        }

    }

    /**
     * Picks the address sent as the first address argument of updateAddress: "home" passes it
     * through and "account" sends null. Any other type throws, which inside onRefresh's flatMap
     * reaches the save's onError.
     */
    private fun addressForType(type: String, address2: Address?): Address? {
        return when (type) {
            "account" -> null
            "home" -> address2
            else -> throw UnsupportedOperationException("$type not supported yet")
        }
    }

    private fun createSearchTextHandler(): Consumer<String> = Consumer { onSearchTextChanged(it) }

    /**
     * hasSearchText checks only for null, so every emitted string, however short, leads to
     * showConfirmation; showEmptyState runs only for null.
     */
    private fun onSearchTextChanged(search: String?) {
        if (hasSearchText(search)) {
            view?.showConfirmation()
        } else {
            view?.showEmptyState()
        }
    }

    private fun showError(throwable: Throwable) {
        val message = errorHandler.getErrorMessage(throwable)
        view?.showEmailError(message)
    }


    private fun createPrimaryStateHandler(): Consumer<Long> = Consumer { applyPrimaryState(it) }

    /**
     * Search state enables submit and confirm state disables it; any other value falls back to
     * enabling it.
     */
    private fun applyPrimaryState(mode: Long?) {
        when (mode) {
            EditAddressPresenter.STATE_SEARCH -> view?.enableSubmit()
            EditAddressPresenter.STATE_CONFIRM -> view?.disableSubmit()
            else -> view?.enableSubmit()
        }
    }

    private fun createSecondaryStateHandler(): Consumer<in Long> = Consumer { applySecondaryState(it) }

    /**
     * Search state dismisses any dialog and confirm state navigates back; any other value
     * dismisses.
     */
    private fun applySecondaryState(mode: Long?) {
        when (mode) {
            EditAddressPresenter.STATE_SEARCH -> view?.dismissDialog()
            EditAddressPresenter.STATE_CONFIRM -> view?.navigateBack()
            else -> view?.dismissDialog()
        }
    }

    /**
     * Shared by a completed save and a successful MFA result: it refreshes the profile, then
     * reports success.
     */
    private fun reloadAfterSave() {
        reloadUserProfile()
        view?.showSuccess()
    }

    private fun hasSearchText(search: String?): Boolean {
        return search != null
    }

    /**
     * A null account, or an id missing from accountSelection, counts as not selected.
     */
    private fun isAccountSelected(account: AccountDetails?): Boolean {
        if (account == null) {
            return false
        }
        val masterId = account.accountId
        return if (accountSelection.containsKey(masterId)) {
            accountSelection[masterId] ?: false
        } else {
            false
        }
    }

    /**
     * Chooses the item source for the current state; an unknown state yields an error stream
     * instead of items.
     */
    private fun loadItemsForState(search: String, state: Long) {

        val items = when (state) {
            EditAddressPresenter.STATE_SEARCH -> createSearchItems(search)
            EditAddressPresenter.STATE_CONFIRM -> createItemsConfirmMode(selectedAddress!!).toObservable()
            else -> Observable.error<ArrayList<BaseItem<*, *>>>(UnsupportedOperationException("$state not supported"))
        }

        // The previous item load is disposed first, so only the latest search/state pair can
        // change the list.
        unSubscribe(itemsSubscription)
        itemsSubscription = updateView(items)
        addSubscription(itemsSubscription!!)

    }

    /**
     * super.onAttach must run first so that view is set for the calls that follow.
     */
    override fun onAttach(view: AccountSetupView) {
        super.onAttach(view)
        subscribe(rsaRepository.updateToken(view.hostActivity), analyticsTracker)
        subscribeToMfa()
        view.showMessage(view.getResourceString(titleResId))
        view.navigateToHome()
        // Seeds the search stream with a first value so combineLatest, which waits for both
        // sources, can emit without user input.
        view.emailStream.onNext("")

        startStateMachine()
    }

    /**
     * Returns true when addressIdentifier is null. Otherwise it needs at least one true entry in
     * accountSelection, and shows a message when there is none.
     */
    private fun validateAccountSelection(): Boolean {
        if (addressIdentifier == null) {
            return true
        }

        val hasAccountSelection = accountSelection.keys.map { accountSelection[it] }.firstOrNull { it == true } !== null
        if (!hasAccountSelection) {
            view?.showPhoneNumber2("Please select at-least one account")
        }
        return hasAccountSelection
    }

    /**
     * The checks run in order: view attached, account selection valid, no save already running.
     */
    override fun onRefresh() {
        if (!isViewAttached) {
            return
        }

        if (!validateAccountSelection()) {
            return
        }

        if (saving) {
            return
        }

        val profile = userModel.getUserProfile()
        val linkedAccountsAndFacilities = accountsRepository.getFacilities(false)

        // zip waits for both the profile and the facility list, then pairs the facility-grouped
        // accounts with the profile.
        val subscription = Single.zip(profile, linkedAccountsAndFacilities, BiFunction { userProfile: UserProfile, linked: FacilityList ->
                FacilityGrouper.groupByFacility(userProfile.accountDetailsList, linked) to userProfile
        })
            .flatMap {
                val accounts = arrayListOf<AccountDetails>()
                val user = it.second
                // A facility group counts as selected through its facility, and any other group
                // through its first account; a selected group adds all its
                // linkedAccountsAndFacilities. For example, a selected facility with two linked
                // entries adds both.
                for (grouped: FacilityToAccountList in it.first) {
                    if (grouped.isFacility) {
                        if (isAccountSelected(grouped.facility)) {
                            accounts.addAll(grouped.linkedAccountsAndFacilities)
                        }
                    } else {
                        if (isAccountSelected(grouped.accounts.firstOrNull())) {
                            accounts.addAll(grouped.linkedAccountsAndFacilities)
                        }
                    }
                }
                val address2save: Address? = addressForType(addressType, selectedAddress)

                val mailingAddress: Address? = filterAddressByAccounts(accounts, selectedAddress)

                // user.id and user.token are forced non-null, so a profile missing either fails
                // the save. toSingleDefault followed by ignoreElement means that only completion
                // or error reaches the subscriber.
                userModel.updateAddress(
                    user.id!!,
                    user.token!!,
                    address2save,
                    mailingAddress,
                    accounts,
                    rsaRepository.getToken()
                ).toSingleDefault(it)
            }.ignoreElement().subscribeOn(ioScheduler).observeOn(uiScheduler)
            .doOnSubscribe {
                // Progress and the saving flag start when the save is subscribed, before any
                // network work begins.
                view?.showProgressDialog(null)
                saving = true
            }
            .doFinally {
                saving = false
            }

        // Progress is hidden on every error. An MfaActivityAction starts the MFA alert with its
        // activity id, and its result later arrives through subscribeToMfa; other errors show a
        // message.
        subscribe(subscription, analyticsTracker, onError = { e: Throwable ->
            view?.hideProgressDialog()
            if (e is MfaActivityAction) {
                view?.showAlert(e.activityId, e.mfaAction)
            } else {
                showError(e)
            }
        }, onComplete = {
            if (!isViewAttached) {
                return@subscribe
            }
            view?.hideProgressDialog()
            reloadAfterSave()
        })
    }

    /**
     * The profile is fetched again only to refresh its source; the value is swallowed.
     */
    private fun reloadUserProfile() {
        userModel.getUserProfile()
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<UserProfile>() {})
    }

    /**
     * The address is wrapped in Single.just so that all four values reach the builder together
     * with the current accountSelection.
     */
    private fun createItemsConfirmMode(address: Address): Single<ArrayList<BaseItem<*, *>>> {
        val userProfile = userModel.getUserProfile()
        val accountDetails: Single<AccountList> = accountsRepository.getAccountListSnapshot()
        val facilityList: Single<FacilityList> = accountsRepository.getFacilities(false)
        val address = Single.just(address)
        return Single.zip(userProfile, accountDetails, facilityList, address, Function4 { userProfile: UserProfile, accountDetails: AccountList, facilityList: FacilityList, address: Address ->
            ProfileItemBuilder.buildAddressItems(
                    accountSelection,
                    userProfile,
                    accountDetails,
                    facilityList,
                    address)
        })
    }

    /**
     * Only text longer than 3 characters is looked up: "12 M" (4) fetches suggestions, while "12 "
     * (3) gives an empty list. Merge emits the loading list first, then the results.
     */
    private fun createSearchItems(search: String): Observable<ArrayList<BaseItem<*, *>>> {
        val observables = arrayListOf<Observable<ArrayList<BaseItem<*, *>>>>()
        if (search.length > 3) {
            observables += Observable.defer { buildLoadingItems() }
            // onErrorReturn turns a failed lookup into an error item, so the merged stream and the
            // item subscription stay alive.
            observables += searchAddressRepository.getAddressSuggestions(search)
                .doOnSubscribe { onSearchQueryChanged(search) }
                .map { mapSuggestionList(it) }
                .onErrorReturn { mapSearchError(it) }
                .toObservable()
        } else {
            observables += Observable.defer { createEmptyItems() }
        }
        return Observable.merge(observables)
    }

    // Called when a suggestion lookup starts; does nothing unless overridden.
    open fun onSearchQueryChanged(search: String) {
    }

    private fun createEmptyItems(): Observable<ArrayList<BaseItem<*, *>>> {
        return Observable.just(arrayListOf())
    }

    /**
     * Starts with a top divider. Each suggestion is flagged as a PO box only when addressType is
     * "home", and an empty result uses emptySearchItem; for example, two suggestions give three
     * items.
     */
    private fun mapSuggestionList(list: List<AddressSuggestion>): ArrayList<BaseItem<*, *>> {
        val accumulator = arrayListOf<BaseItem<*, *>>()
        accumulator += DividerItem("top")
        if (list.isNotEmpty()) {
            for (suggestion in list) {

                accumulator.add(SearchSuggestionItem(suggestion.id,
                        suggestion.label,
                    (suggestion.isPoBox) && "home" == addressType))
            }
        } else {
            accumulator.add(emptySearchItem)
        }
        return accumulator
    }

    /**
     * Logged at debug level only; the user sees the message from qasErrorHandler.
     */
    private fun mapSearchError(e: Throwable): ArrayList<BaseItem<*, *>> {
        Timber.tag(TAG).d(e)
        return arrayListOf(ErrorInfoItem(qasErrorHandler.getErrorMessage(e)))
    }

    private fun buildLoadingItems(): Observable<ArrayList<BaseItem<*, *>>> {
        val sources = ArrayList<BaseItem<*, *>>()
        sources.add(LoadingItem("Loading"))
        return Observable.just(sources)
    }

    /**
     * Shows success and saves nothing itself; saving is done in onRefresh.
     */
    override fun onSave() {
        if (!isViewAttached) {
            return
        }
        view?.showSuccess()
    }

    /**
     * A position outside mItems, or a detached view, is ignored; otherwise the action depends on
     * the tapped item's type.
     */
    override fun onRemoveItem(position: Int) {
        if (!isViewAttached || !mItems.isValidIndex(position)) {
            return
        }

        val item = mItems[position]
        if (item is SearchSuggestionItem) {
            // A PO box on a home address shows an error and never loads details.
            if (item.isPoBoxOnHomeAddress) {
                view?.let { it.showEmailError(it.getResourceString(R.string.account_setup_edit_address_po_box_not_supported)) }
            } else {
                loadAddressDetails(item.searchId)
            }
            return
        }

        if (item is EmptySearchSuggestionItem) {
            view?.hideKeyboard()
            return
        }

        if (item is ProfileAccountAddressToggleItem) {
            // The hint shown depends on AccountHelper.isBellDirect for the item's source.
            if (AccountHelper.isBellDirect(item.source)) {
                showToggleHint(true, R.string.account_setup_edit_address_bell_toggle_hint_link)
            } else {
                showToggleHint(false, R.string.account_setup_edit_address_toggle_hint_noa)
            }
            return
        }

        if (item is ProfileFacilityEditItem) {
            onFacilityEditTapped(item)
            return
        }

        // The new-address header switches back to search, which reloads search items.
        if (item is NewAddressHeaderItem) {
            stateSubject.onNext(STATE_SEARCH)
            return
        }
    }

    private fun onFacilityEditTapped(item: ProfileFacilityEditItem) {
        if (AccountHelper.isBellDirect(item.source)) {
            showToggleHint(true, R.string.account_setup_edit_address_bell_toggle_hint_link)
        } else {
            showToggleHint(false, R.string.account_setup_edit_address_facility_toggle_hint)
        }
    }

    /**
     * In confirmMode the detail is passed on as is. Otherwise the profile is fetched first so that
     * accountSelection is rebuilt from initialAddress before the address is emitted.
     */
    private fun loadAddressDetails(search_id: String) {
        val addressSingle: Single<Address> = searchAddressRepository
            .getAddressDetails(search_id)
            .flatMap { address ->
                if (confirmMode) {
                    address.toSingle()
                } else {
                    userModel.getUserProfile().doOnSuccess(buildProfileConsumer(initialAddress)).map { address }
                }
            }
            .observeOn(uiScheduler)

        addressSingle.subscribe(object : SwallowingSingleObserver<Address>(analyticsTracker) {
            override fun onSuccess(t: Address) {
                // selectedAddress must be set before STATE_CONFIRM is pushed, because building
                // confirm items reads it with !!.
                selectedAddress = t
                if (!confirmMode) {
                    stateSubject.onNext(STATE_CONFIRM)
                }
                view?.apply {
                    hideProgressDialog()
                    showLoader()
                    showRetry()
                    if (confirmMode) {
                        showAddress(t)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.hideProgressDialog()
                view?.showEmailError(errorHandler.getErrorMessage(e))
            }

            // A new lookup disposes the previous one, shows progress and joins the composite so
            // that it is cleared with the presenter's other subscriptions.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                unSubscribe(addressDetailsSubscription)
                addressDetailsSubscription = d
                view?.showProgressDialog(null)
                addToComposite(d)
            }
        })
    }

    override fun onCancel() {
        // STATE_SEARCH closes the screen. STATE_CONFIRM clears the search text and goes back to
        // searching. Any other value throws UnsupportedOperationException.
        val state = stateSubject.getValue()
        when (state) {
            STATE_SEARCH -> {
                view?.showSuccess()
            }

            STATE_CONFIRM -> {
                view?.emailStream?.onNext("")
                stateSubject.onNext(STATE_SEARCH)
            }

            else -> throw UnsupportedOperationException("${state!!} not supported")
        }
    }

    /**
     * The item must be an account toggle or a facility header toggle whose accountId is already in
     * accountSelection; anything else throws IllegalArgumentException.
     */
    override fun toggleItem(value: Boolean, position: Int): Boolean {
        if (position > mItems.size) {
            throw IllegalArgumentException("position ${position} > mItems.size() = ${mItems.size}")
        }
        val item = mItems[position]
        when (item) {
            is ProfileAccountAddressToggleItem -> {
                val masterId: String = item.accountId
                when {
                    accountSelection.containsKey(masterId) -> {
                        accountSelection[masterId] = value
                    }

                    else -> throw IllegalArgumentException("Can not find a matching account id!! Should never happen!")
                }
            }
            is ProfileFacilityHeaderToggleItem -> {
                val masterId: String = item.accountId
                when {
                    accountSelection.containsKey(masterId) -> {
                        accountSelection[masterId] = value
                    }
                    else -> throw IllegalArgumentException("Can not find a matching account id!! Should never happen!")
                }
            }
            else -> {
                throw IllegalArgumentException("instance should be ${ProfileAccountAddressToggleItem::class.java.simpleName}")
            }
        }

        // Pushing confirm again rebuilds the confirm items, so they reflect the new selection.
        stateSubject.onNext(STATE_CONFIRM)
        return true
    }

    override fun onAddFacility() {
        stateSubject.onNext(STATE_SEARCH)
    }

    /**
     * Returns to search, clears the inputs and navigates as onAttach does.
     */
    override fun onAddAccount() {
        /*
        Switch to search
         */
        stateSubject.onNext(STATE_SEARCH)
        view?.clearInputs()
        view?.navigateToHome()
    }

    private fun buildProfileConsumer(initAddress: Address?): Consumer<UserProfile> = Consumer {
        updateAccountSelection(initAddress, it)
    }

    /**
     * A null profile leaves the map unchanged. Otherwise the map is cleared and each account is
     * selected when its address equals initAddress, but never when its mailing address is
     * read-only. For example, account A matching initAddress and read-only account B give {A:
     * true, B: false}.
     */
    private fun updateAccountSelection(initAddress: Address?, userProfile: UserProfile?) {
        userProfile ?: return
        accountSelection.clear()
        for (item in userProfile.accountDetailsList) {
            var isSelected = AddressFormatter.areAddressesEqual(item.address, initAddress)
            if (item.isMailingAddressReadOnly == true) {
                isSelected = false
            }
            accountSelection[item.accountId] = isSelected
        }
    }

    /**
     * Without an attached view nothing is subscribed. Success reuses the save-completion path,
     * Pending and SessionTimeout do nothing, and Fail and Cancel hide progress.
     */
    private fun subscribeToMfa() {
        val attachedView: AccountSetupView = view ?: return
        val result = attachedView.mfaResult

        result.subscribe(object : SwallowingObserver<MfaRequestResult>(analyticsTracker) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addToComposite(d)
            }

            override fun onNext(mfaResult: MfaRequestResult) {
                when {
                    mfaResult is MfaRequestResult.Success -> {
                        reloadAfterSave()
                    }
                    mfaResult is MfaRequestResult.Pending -> {
                    }
                    mfaResult is MfaRequestResult.Fail -> {
                        view?.hideProgressDialog()
                        showError(mfaResult.getThrowable())
                    }
                    mfaResult is MfaRequestResult.Cancel -> {
                        view?.hideProgressDialog()
                    }
                    mfaResult is MfaRequestResult.SessionTimeout -> {
                    }
                }
            }
        })
    }

    /**
     * With isBellDirect the hint carries link text and URL resources through setDate; otherwise
     * only the title is set. Both paths need an attached view because of view!!.
     */
    private fun showToggleHint(isBellDirect: Boolean, @StringRes resId: Int) {
        if (isBellDirect) {
            view!!.setDate(resId, R.string.account_setup_edit_address_hint_link_text, R.string.account_setup_edit_address_hint_link_url)
        } else {
            view!!.setTitleRes(resId)
        }
    }

    /**
     * Text is handled on the UI thread, then throttled to one value per 100 ms and debounced for
     * 200 ms, so a fast burst of typing emits once after 200 ms of quiet. Null text is filtered
     * out.
     */
    private fun startStateMachine() {
        if (!isViewAttached) {
            return
        }

        val search = view!!.emailStream
            .observeOn(uiScheduler)
            .doOnNext(createSearchTextHandler())
            .observeOn(ioScheduler)
            .throttleLast(100, TimeUnit.MILLISECONDS)
            .debounce(200, TimeUnit.MILLISECONDS)
            .filter { hasSearchText(it) }

        // Each state value runs both handlers on the UI thread before it joins the search text.
        val state = stateSubject
            .observeOn(uiScheduler)
            .doOnNext(createPrimaryStateHandler())
            .doOnNext(createSecondaryStateHandler())
            .observeOn(ioScheduler)

        // combineLatest emits only after both streams have produced a value, then again on every
        // later change to either one.
        Observable.combineLatest(search, state, BiFunction { m: String, s: Long ->
            m to s
        })
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Pair<String, Long>>(analyticsTracker) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addToComposite(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showError(e)
                }

                override fun onNext(item: Pair<String, Long>) {
                    loadItemsForState(item.first, item.second)
                }
            })
    }

    /**
     * The first non-empty load copies the items into mItems and shows them in full; later loads
     * are diffed against mItems by itemDiffer. Errors are logged and shown as a message.
     */
    private fun updateView(itemsSource: Observable<ArrayList<BaseItem<*, *>>>): Disposable {
        return itemsSource
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    if (mItems.isEmpty()) {
                        mItems.addAll(it)
                        view?.showItems(it)
                    } else {
                        if (view != null) {
                            itemDiffer.applyDiff(mItems, it, view!!)
                        }
                    }
                }, {
                    it.logError("EditAddressPresenterI", "updateView", analyticsTracker)
                    view?.showEmailError(errorHandler.getErrorMessage(it))
                })
    }
}
