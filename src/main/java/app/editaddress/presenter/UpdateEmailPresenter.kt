/*
 * Drives an email-update screen: it builds a toggleable list of accounts and facilities, keeps the
 * typed email and the chosen account ids in a BehaviorSubject, and submits the change. loadItems
 * zips profile, account and facility data into rows, and each toggle changes the selected ids and
 * then reloads the rows. onSave validates the input, groups accounts by facility, calls
 * updateProfile with the chosen accounts and a token from rsaRepository, and sends MFA challenges
 * to the view. An MFA result coming back from the view ends the flow the same way a direct success
 * or failure does. onAttach starts the token refresh, the observers and the first load.
 */
package app.editaddress.presenter

import accounts.AccountRepository
import analytics.AnalyticsTracker
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.UserProfile
import au.com.valrevan.user.profile.view.item.ProfileAccountAddressToggleItem
import au.com.valrevan.user.profile.view.item.ProfileAccountEmailToggleItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityEditItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityHeaderToggleItem
import app.auth.UserRepository
import app.common.AppException
import app.account.contract.VerificationView
import app.list.diff.ItemDiffer
import app.error.DefaultErrorHandler
import app.accounts.util.FacilityGrouper
import app.accounts.AccountHelper
import app.profile2.EmailItemBuilder
import listindex.isValidIndex
import app.mfa.MfaActivityAction
import io.reactivex.Scheduler
import io.reactivex.Single
import res.PickerConstants
import reactive.subject.BehaviorSubject
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import io.reactivex.disposables.Disposable
import app.token.TokenProvider
import validation.EmailValidator
import option.None
import option.option

/**
 * Constructor inputs are fixed for each screen: a null accountId means the primary email is being
 * updated, and otherwise chosen linked accounts are; data holds the live form state that every
 * handler reads.
 */
open class UpdateEmailPresenter(
    private val analytics: AnalyticsTracker,
    val userRepository: UserRepository,
    private val accountsRepository: AccountRepository,
    private val uiScheduler: Scheduler,
    private val errorHandler: DefaultErrorHandler,
    private val userProfile: UserProfile,
    private val accountId: String?,
    private val data: BehaviorSubject<UpdateEmailData>,
    private val rsaRepository: TokenProvider
) : ProfileBasePresenter() {


    /**
     * Holds the save in progress; onSave refuses to start another while it is undisposed, so
     * repeated taps don't send two updates.
     */
    private var subscription: Disposable? = null
    private val itemUpdater = ItemDiffer()
    /**
     * Mirrors the list currently shown; it stays empty until the first non-empty load, and later
     * lists are applied to it as diffs.
     */
    private val items: ArrayList<BaseItem<*, *>> = ArrayList()

    /**
     * Runs the open init hook once per instance, after the fields above are set up.
     */
    init {
        init()
    }

    companion object {}

    /**
     * Form state: the typed email and the ids of the accounts selected for the update; the toggle
     * handlers change accountIds in place.
     */
    data class UpdateEmailData(
        val email: String,
        val accountIds: ArrayList<String>
    )

    /**
     * Applies a check change to one account, or to a facility header and every facility account
     * tied to it, then rebuilds the list from the new selection; for any other item type it
     * throws, so it never returns false.
     */
    override fun toggleItem(checked: Boolean, position: Int): Boolean {

        require(position <= items.size) {
            "position $position > mItems.size() = ${items.size}"
        }
        when (val item = items[position]) {
            is ProfileAccountEmailToggleItem -> {
                setAccountSelected(checked, item.accountId)
                loadItems()
            }
            is ProfileFacilityHeaderToggleItem -> {
                // The header's own id comes first, then its associated facility ids; for example,
                // header H with facilities F1 and F2 sets H, F1 and F2 to the same checked state.
                val accountIds = ArrayList<String>()
                accountIds.add(item.accountId)
                accountIds.addAll(item.associatedFacilityAccounts)

                for (accountId in accountIds) {
                    setAccountSelected(checked, accountId)
                }
                loadItems()
            }
            else -> {
                throw IllegalArgumentException(
                    "instance should be " + ProfileAccountAddressToggleItem::class.java.simpleName
                )
            }
        }
        return true
    }

    /**
     * Edits the current subject value in place without emitting, and keeps ids unique: checking an
     * id that is already present, or unchecking one that is absent, does nothing.
     */
    private fun setAccountSelected(checked: Boolean, accountId: String) {
        val value = data.requireValue()
        if (checked && !value.accountIds.contains(accountId)) {
            value.accountIds.add(accountId)
        } else if (!checked && value.accountIds.contains(accountId)) {
            value.accountIds.remove(accountId)
        }
    }

    /**
     * Cancelling only asks the view to show its verification-sent state and leaves the form data
     * as it is.
     */
    override fun onCancel() {
        view?.showVerificationSent()
    }

    /**
     * Does nothing when the view is detached or the position is out of range; taps on other item
     * types are ignored too.
     */
    override fun onItemClick(position: Int) {
        if (!isViewAttached() || !items.isValidIndex(position)) return
        val item = items[position]
        if (item is ProfileAccountEmailToggleItem) {
            // Primary-email accounts can't be edited separately here, so the message explains that
            // they follow the primary address.
            if (isPrimaryEmailAccount(item.accountId)) {
                view?.showPhoneNumber2("This account uses your primary email address and will be updated accordingly.")
                return
            }
            // Only non-editable toggle items open the picker, and the item's source decides
            // between the edit and view titles.
            if (!item.editable) {
                val isEditableSource = AccountHelper.isBellDirect(item.source)
                showAccountToggle(isEditableSource, if (isEditableSource) PickerConstants.TITLE_EDIT_EMAIL else PickerConstants.TITLE_VIEW_EMAIL)
            }
        } else if (item is ProfileFacilityEditItem) {
            val isEditableSource = AccountHelper.isBellDirect(item.source)
            if (isEditableSource) {
                showAccountToggle(true, PickerConstants.TITLE_EDIT_EMAIL)
            } else {
                showAccountToggle(false, PickerConstants.TITLE_ADD_EMAIL)
            }
        }
    }

    /**
     * Finds the first non-facility detail whose id matches and returns its isProfileEmail flag; if
     * nothing matches, the result is false.
     */
    private fun isPrimaryEmailAccount(accountId: String?): Boolean {
        return userProfile.accountDetailsList.firstOrNull { accountDetails ->
            accountDetails.accountId == accountId && !accountDetails.isFacility
        }?.isProfileEmail ?: false
    }

    /**
     * Editable cases get the title plus the picker's default month and day; read-only cases get
     * only the title.
     */
    private fun showAccountToggle(isEditable: Boolean, titlePhoneNumber: Int) {
        if (isEditable) {
            view?.setDate(
                titlePhoneNumber,
                PickerConstants.DEFAULT_MONTH,
                PickerConstants.DEFAULT_DAY
            )
        } else {
            view?.setTitleRes(titlePhoneNumber)
        }
    }

    /**
     * The order matters: the view must be attached and the input valid, then a running save blocks
     * a new one, and only after that is the progress dialog shown.
     */
    override fun onSave() {
        if (!isViewAttached()) return
        if (!validateInput()) {
            return
        }
        if (subscription != null && !(subscription!!.isDisposed())) return
        view?.showProgressDialog(null)

        // Fetches the profile and the facilities together and pairs the facility grouping with the
        // profile; a profile without account details becomes None, and the null checks below send
        // that to the error branch.
        val zipped = Single.zip(
            userRepository.getUserProfile(),
            accountsRepository.getFacilities(false)
        ) { profileValue: UserProfile, facilityList: FacilityList ->
            if (profileValue.accountDetailsList != null) {
                val facilityToAccountLists =
                    FacilityGrouper.groupByFacility(profileValue.accountDetailsList, facilityList)
                (Pair(facilityToAccountLists, profileValue)).option()
            } else {
                None
            }
        }.flatMap { groupProfileOption ->

            val groupProfiles = groupProfileOption.get()?.first
            val userProfile = groupProfileOption.get()?.second

            if (groupProfiles != null && userProfile != null) {
                val accountDetailsArrayList = ArrayList<AccountDetails>()
                // Collects every linked account and facility of each selected group: a facility
                // group matches on its facility's account id, and an account group on its first
                // account's id. For example, selecting A1 where a group's accounts are A1 and A2
                // sends that group's linked entries; an empty selection sends an empty list.
                val accountIds = data.requireValue().accountIds

                if (accountIds.isNotEmpty()) {
                    for (groupProfile in groupProfiles) {
                        if (groupProfile.isFacility && accountIds.contains(groupProfile.facility?.accountId)) {
                            accountDetailsArrayList.addAll(groupProfile.linkedAccountsAndFacilities)
                        } else if (!groupProfile.isFacility && groupProfile.accounts.count() > 0 &&
                            accountIds.contains(groupProfile.accounts.first().accountId)
                        ) {
                            accountDetailsArrayList.addAll(groupProfile.linkedAccountsAndFacilities)

                        }
                    }
                }

                // The profile id and token must be present here; the third argument marks a
                // primary-email update when no accountId was given.
                val mfaActivityAction = userRepository.updateProfile(
                    userProfile.id!!,
                    userProfile.token!!, accountId == null,
                    data.requireValue().email,
                    accountDetailsArrayList,
                    rsaRepository.getToken()
                )
                // Once the update action completes, the chain continues with the grouped value,
                // and ignoreElement below reduces the whole pipeline to completion or error.
                mfaActivityAction.toSingleDefault(groupProfileOption)
            } else {
                Single.error<Any>(
                    AppException("No accounts were found")
                )
            }
        }.ignoreElement().observeOn(uiScheduler)
        // An MfaActivityAction error means a second factor is needed, so the view is asked to show
        // that challenge; any other error is shown as a snackbar message.
        subscription = subscribe(zipped, analytics, false, { error: Throwable ->
            view?.hideProgressDialog()
            if (error is MfaActivityAction) {
                val mfaException = error
                view?.showAlert(mfaException.activityId, mfaException.mfaAction)
            } else {
                showError(error)
            }
        }) {
            // The success callback checks that the view is still attached, because the update can
            // finish after the screen has gone.
            if (!isViewAttached()) return@subscribe
            view?.hideProgressDialog()
            onEmailUpdated()
        }
    }

    private fun showError(throwable: Throwable) {
        val errorMessage = errorHandler.getErrorMessage(throwable)
        view?.showSnackBarMessage(errorMessage)
    }

    /**
     * Shared end state of a successful update, reached either directly from onSave or through an
     * MFA success.
     */
    private fun onEmailUpdated() {
        loadUserProfile()
        view?.showContent()
    }

    /**
     * Requests the profile again after an update; the result is swallowed here, and the disposable
     * is registered with addToComposite.
     */
    private fun loadUserProfile() {
        userRepository.getUserProfile()
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<UserProfile>(analytics) {
                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })
    }

    /**
     * super.onAttach runs first so the calls after it can use the view; the token refresh and both
     * observers start before the first list load.
     */
    override fun onAttach(view: VerificationView) {
        super.onAttach(view)
        subscribe(rsaRepository.updateToken(view.hostActivity), analytics)
        observeMfaResult()
        view.showCodeError("Update " + (if (accountId == null) "primary" else "account") + " email")
        view.setSubmitEnabled(accountId == null)
        view.showKeyboard()
        view.hideKeyboard()
        observeEmailChanges()
        loadItems()
    }

    /**
     * Hides the progress dialog before the base detach runs, while the view is still referenced.
     */
    override fun onDetach() {
        view?.hideProgressDialog()
        super.onDetach()
    }

    /**
     * Zips the profile, the account snapshot and the facilities, and builds rows from them
     * together with the current form state, so toggled selections appear on every reload; failures
     * are passed to showError.
     */
    private fun loadItems() {

        Single.zip(
            userRepository.getUserProfile(),
            accountsRepository.getAccountListSnapshot(),
            accountsRepository.getFacilities(false)
        ) { userProfile1: UserProfile, accountList: AccountList, facilityList: FacilityList ->
            EmailItemBuilder.buildEmailItems(
                userProfile1,
                accountList,
                facilityList,
                data.requireValue()
            )
        }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<ArrayList<BaseItem<*, *>>>(analytics) {
                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }

                override fun onSuccess(list: ArrayList<BaseItem<*, *>>) {
                    updateItems(list)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    showError(throwable)
                }
            })
    }

    /**
     * The first non-empty result is shown in full; later results are diffed against the rows on
     * screen so only changed rows update, and they are skipped while no view is attached.
     */
    private fun updateItems(list: ArrayList<BaseItem<*, *>>) {
        if (items.isEmpty()) {
            items.addAll(list)
            view?.showItemList(list)
        } else if (view != null) {
            itemUpdater.applyDiff(items, list, view!!)
        }
    }

    /**
     * The checks run in order and stop at the first failure: an account-mode update needs at least
     * one selected account, then the email must be non-blank and pass EmailValidator; for example,
     * "  " fails the blank check.
     */
    private fun validateInput(): Boolean {

        val value = data.requireValue()
        if (accountId != null && value.accountIds.isEmpty()) {
            view?.showPhoneNumber2("Please select at-least one account")
            return false
        }
        if (value.email.trim().isEmpty()) {
            view?.showPhoneNumber2("Please enter a valid email address")
            return false
        } else if (!EmailValidator.isValid(value.email)) {
            view?.showPhoneNumber2("Please enter a valid email address")
            return false
        }
        return true
    }

    /**
     * Copies each typed value into the subject, which keeps the same account list reference
     * because copy is shallow; nothing happens before the subject has a value.
     */
    private fun observeEmailChanges() {
        view?.codeStream
            ?.observeOn(uiScheduler)
            ?.subscribe(object : SwallowingObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addToComposite(d)
                }

                override fun onNext(emailValue: String) {
                    val value = data.getValue()
                    value?.let {
                        data.onNext(value.copy(email = emailValue))
                    }
                }
            })
    }

    /**
     * Results from the view's MFA flow finish a save: success refreshes like a direct success,
     * failure hides progress and shows the error, cancel only hides progress, and pending or
     * timeout results are ignored.
     */
    private fun observeMfaResult() {
        view?.mfaResult?.subscribe(object : SwallowingObserver<MfaRequestResult>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addToComposite(d)
            }

            override fun onNext(mfaResult: MfaRequestResult) {
                when (mfaResult) {
                    is MfaRequestResult.Success -> {
                        onEmailUpdated()
                    }
                    is MfaRequestResult.Fail -> {
                        view?.hideProgressDialog()
                        showError(mfaResult.getThrowable())
                    }
                    is MfaRequestResult.Cancel -> {
                        view?.hideProgressDialog()
                    }
                    MfaRequestResult.Pending -> {
                    }
                    MfaRequestResult.SessionTimeout -> {
                    }
                }
            }
        })
    }

    // for override
    open fun init() {}
}
