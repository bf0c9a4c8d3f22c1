/*
 * Runs the tax file number step of account opening for one holder, the primary or the secondary
 * one as fixed by isPrimary, and writes the result into the navigator's NewAccount. onAttach logs
 * the screen, fills the search field with any TFN already stored for that holder and shows
 * loading. showOptions checks the typed value and either stores it, shows an error, or offers a
 * skip or cancel sheet. Skipping records that the holder agreed to go on without a TFN, while
 * cancel leads to an exemption list whose choice fetches a tax code. Each of these completed paths
 * ends in openConfirmation, which moves on with the same account object.
 */
package app.openaccount2

import analytics.AnalyticsTracker
import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import app.sheet.mapping.BottomSheetItemModel
import app.views.AccountListView
import au.com.afg.R
import au.com.valrevan.repository.openaccount.model.NewAccount
import dashboard4.OpenAccountFlowPresenter
import io.reactivex.Scheduler
import android.content.res.Resources
import timber.log.Timber
import tracking.OpenAccountEvents

class EnterTfnPresenter(private val uiScheduler: Scheduler,
                        private val openAccountModel: OpenAccountApi,
                        errorHandler: BaseErrorHandler,
                        analytics: AnalyticsTracker,
                        private val openAccountNavigator: OpenAccountNavigator,
                        private val isPrimary: Boolean) :
        OpenAccountFlowPresenter(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {
    /**
     * Throws at construction if the navigator holds no account; every setter below writes through
     * this reference, and openConfirmation passes it on.
     */
    private val account: NewAccount = openAccountNavigator.account!!

    private fun trackAddTfn(tracker: AnalyticsTracker, primary: Boolean) {
        if (primary) {
            tracker.trackEvent(OpenAccountEvents.AddTfnPrimary())
        } else {
            tracker.trackEvent(OpenAccountEvents.AddTfnSecondary())
        }
    }

    private fun trackTfnEntered(tracker: AnalyticsTracker, primary: Boolean) {
        if (primary) {
            tracker.trackEvent(OpenAccountEvents.TfnEnteredPrimary())
        } else {
            tracker.trackEvent(OpenAccountEvents.TfnEnteredSecondary())
        }
    }

    private fun trackTfnPrompt(tracker: AnalyticsTracker, primary: Boolean) {
        if (primary) {
            tracker.trackEvent(OpenAccountEvents.TfnPromptPrimary())
        } else {
            tracker.trackEvent(OpenAccountEvents.TfnPromptSecondary())
        }
    }

    /**
     * Stores the code fetched in onItemChanged in the field of the holder this screen serves.
     */
    private fun setTaxCode(account: NewAccount, primary: Boolean, code: String) {
        if (primary) {
            account.taxCodePrimaryHolder = code
        } else {
            account.taxCodeSecondaryHolder = code
        }
    }

    override fun onAttach(v: AccountListView) {
        super.onAttach(v)

        // Unlike the other tracking helpers, this one logs a screen view rather than an event.
        trackTaxStep(analytics, isPrimary)
        v.showToast("Start savings")
        // Null when nothing has been stored yet for this holder, so a first visit starts with an
        // empty field.
        v.showSearchHint(getTfnForHolder(isPrimary, account))
        v.showSubtitleText(tfnAddLabel(isPrimary, v.getContext().resources))
        // Each emission from the search field dismisses any dialog on screen; an error is only
        // logged, and the stream then ends.
        addSubscription(v.getSearchObservable()
                .observeOn(uiScheduler)
                .subscribe({
                               view?.dismissDialog()
                           }, {
                               Timber.tag("EnterTfnTag").d(it)
                           }))

        v.showLoading()
    }

    private fun trackTaxStep(tracker: AnalyticsTracker, primary: Boolean) {
        if (primary) {
            tracker.trackScreenView(OpenAccountEvents.TaxStepPrimary())
        } else {
            tracker.trackScreenView(OpenAccountEvents.TaxStepSecondary())
        }
    }

    private fun setTfn(account: NewAccount, primary: Boolean, tfn: String) {
        if (primary) {
            account.tfnPrimaryHolder = tfn
        } else {
            account.tfnSecondaryHolder = tfn
        }
    }

    private fun setAgreedNoTfn(account: NewAccount, primary: Boolean) {
        if (primary) {
            account.primaryAccountHolderAgreedNoTfn = true
        } else {
            account.secondaryAccountHolderAgreedNoTfn = true
        }
    }

    // Returns an error message when a non-blank TFN is shorter than eight characters.
    private fun validateTfn(resources: Resources, tfn: String?): String? {
        // For example, "1234567" returns the error string, "12345678" returns null, and a blank
        // value also returns null so showOptions can treat it as a request to skip.
        return if (tfn.isNullOrBlank()) {
            null
        } else if (tfn!!.length < 8) {
            resources.getString(R.string.error_tfn_min_length)
        } else {
            null
        }
    }

    override fun showOptions() {
        val context = view?.getContext()
        if (!isViewAttached || context == null) {
            return
        }
        // Reads the current value held by the search observable, not a new emission.
        val tfn = view?.getSearchObservable()?.value
        val error = validateTfn(context.resources, tfn)
        if (!error.isNullOrBlank()) {
            view?.showNameError(error)
            return
        }
        // if null or empty
        if (tfn.isNullOrBlank()) {
            // The sheet order matters: onItemSelected acts only on position 0 (skip), so choosing
            // cancel at position 1 just closes the sheet.
            val skipTfn =
                BottomSheetItemModel(R.string.skip_step, null,
                        type = 1,
                        color = R.color.generic_action,
                        enabled = true)
            val cancel =
                BottomSheetItemModel(R.string.cancel, null,
                        type = 1,
                        color = R.color.generic_action,
                        enabled = true)
            view?.showAccounts(arrayListOf(skipTfn, cancel))
        } else {
            trackTfnEntered(analytics, isPrimary)
            // tfn cannot be null here because the blank case was taken above.
            setTfn(account, isPrimary, tfn!!)
            openConfirmation()
        }
    }

    private fun tfnAddLabel(primary: Boolean, resources: Resources): String {
        return if (primary) {
            resources.getString(R.string.tfn_add_primary)
        } else {
            resources.getString(R.string.tfn_add_secondary)
        }
    }

    private fun getTfnForHolder(primary: Boolean, account: NewAccount): String? {
        return if (primary) account.tfnPrimaryHolder
        else account.tfnSecondaryHolder
    }

    override fun onNextClicked() {
        if (!isViewAttached) {
            return
        }

        // Only switches the view to its empty list; it stores nothing and does not navigate.
        view?.showEmptyList()
    }

    override fun onBackPressed3() {
        if (!isViewAttached) {
            return
        }

        // This is the skip path: it logs the event, marks this holder as having agreed to go on
        // without a TFN, and continues.
        trackAddTfn(analytics, isPrimary)
        setAgreedNoTfn(account, isPrimary)
        openConfirmation()
    }

    override fun onItemSelected(position: Int, sheetModel: BottomSheetItemModel?) {
        // Any position other than 0 is ignored.
        if (position == 0) {
            onBackPressed3()
        }
    }

    // on cancel, show tax exemption list.
    override fun onCancelClicked() {
        if (!isViewAttached) {
            return
        }

        // These two options come back to onItemChanged by position: 0 for the first and 1 for the
        // second.
        val option1 =
            BottomSheetItemModel(R.string.tax_exemption_social_security, null,
                    type = 1,
                    color = R.color.generic_action,
                    enabled = true)
        val option2 =
            BottomSheetItemModel(R.string.tax_exemption_other, null,
                    type = 1,
                    color = R.color.generic_action,
                    enabled = true)
        view?.showFilteredAccounts(arrayListOf(option1, option2))
    }

    override fun onItemChanged(position: Int, sheetModel: BottomSheetItemModel?) {
        if (!isViewAttached) {
            return
        }

        // Position 0 asks for getSingleAccountNumber and any other position asks for
        // getJointAccountNumber; the string emitted is saved as the holder's tax code.
        val taxObservable =
            if (position == 0) openAccountModel.getSingleAccountNumber()
            else openAccountModel.getJointAccountNumber()

        addSubscription(taxObservable
                .observeOn(uiScheduler)
                .subscribe({
                               trackTfnPrompt(analytics, isPrimary)
                               setTaxCode(account, isPrimary, it)
                               openConfirmation()
                           }, {
                               Timber.tag("EnterTfnTag").d(it)
                           }))
    }

    /**
     * Does nothing if the view has gone; a null intent from the navigator means the flow shows its
     * own confirmation instead.
     */
    private fun openConfirmation() {
        val context = view?.getContext()
        if (isViewAttached && context != null) {
            val intent = openAccountNavigator.intentForAccount(context, account)
            if (intent != null) {
                view?.startIntent(intent)
            } else {
                showConfirmation(account)
            }
        }
    }
}
