/*
 * Drives a form for changing what happens to a term deposit at maturity: the current form state
 * lives in a BehaviorSubject, and every edit pushes a new state that is turned into list items on
 * the io scheduler and shown through the attached view. Dropdown choices arrive through
 * setCountryData, free-text instructions through onSearchChanged, and loadCountries validates and
 * then submits. When validation fails, the same form is republished with error codes instead of
 * being sent. Items are only rendered once onAttach runs bindItems, which receives the latest
 * stored state on subscribing.
 */
package app.account.presenter

import accountdetails2.FormItemsFactory
import accountdetails2.FormWrapper
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.ui.contract.ItemListView
import app.util.format
import app.util.toCalendar
import au.com.afg.R
import au.com.valrevan.account.view.item.InterestRepaymenFrequencyDropDownImpactItem
import au.com.valrevan.account.view.item.InterestRepaymenMethodDropDownImpactItem
import au.com.valrevan.account.view.item.MaturityDropDownImpactItem
import au.com.valrevan.account.view.item.RolloverTermDropDownImpactItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.makeUserFriendly
import listindex.isIndexOutOfBounds
import events.MaturityUpdatedEvent
import events.ScreenViewEvent
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable
import java.util.Date

class MaturityFormPresenter(private val account: Account,
                            private val uiScheduler: Scheduler,
                            private val ioScheduler: Scheduler,
                            val analytics: AnalyticsTracker,
                            private val accountsRepository: AccountRepository,
                            val errorHandler: DefaultErrorHandler,
                            val layoutManager: FormItemsFactory) : CountryPickerPresenter() {

    private val itemDiffer = ItemDiffer()
    /**
     * Holds what the view currently shows; while it is empty, applyItems does a full update
     * instead of a diff.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    /**
     * Seeded at construction from the account's maturity date, so creating the presenter throws if
     * the account has no term or maturity date; the subject replays its latest form to each new
     * subscriber.
     */
    private val formSubject = BehaviorSubject.createDefault(createDefaultForm(account))

    /**
     * Tracked at construction rather than on attach, so one screen view is logged per presenter
     * even if a view attaches more than once.
     */
    init {
        analytics.trackScreenView(ScreenViewEvent())
    }

    override fun onAttach(view: ItemListView) {
        super.onAttach(view)
        view.hideProgressDialog()
        bindItems()
    }

    /**
     * The factory turns each form state into items on the io scheduler, and the items are
     * delivered on the UI scheduler; the subscription is handed to addToComposite.
     */
    private fun bindItems() = formSubject
            .subscribeOn(ioScheduler)
            .map(layoutManager::createItems)
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<ArrayList<BaseItem<*, *>>>(analytics) {
                override fun onSubscribe(disposable: Disposable) = addToComposite(disposable)

                override fun onNext(items: ArrayList<BaseItem<*, *>>) = applyItems(items)

                // After the base observer handles the error, it is logged and shown as a
                // user-friendly snackbar message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    analytics?.logException(e)
                    view?.showSnackBarMessage(e.makeUserFriendly(errorHandler))
                }
            })

    /**
     * The first emission replaces the list wholesale; later emissions are passed to the differ
     * together with the current items and the view's smoother.
     */
    private fun applyItems(newCollection: ArrayList<BaseItem<*, *>>) {
        if (items.isEmpty()) {
            items.addAll(newCollection)
            view?.updateContent(newCollection)
        } else view?.let {
            itemDiffer.applyDiff(items, newCollection, it.getSmootherImpl())
        }
    }

    override fun setCountryData(position: Int, value: String) {
        // Calls are ignored when no view is attached or the position is outside items, e.g.
        // position 7 in a 5-item list.
        if (!isViewAttached || items.isIndexOutOfBounds(position)) return
        val itemType = items[position]

        val form = formSubject.requireValue()

        // The type of the item at that position decides which field takes the value; any other
        // item type gives null and the call returns without emitting.
        val dto = when (itemType) {
            is MaturityDropDownImpactItem -> form.form.copy(maturityInstructions = value)
            is RolloverTermDropDownImpactItem -> form.form.copy(rolloverTerm = value)
            is InterestRepaymenFrequencyDropDownImpactItem -> form.form.copy(paymentFrequency = value)
            is InterestRepaymenMethodDropDownImpactItem -> form.form.copy(paymentMethod = value)
            else -> null
        } ?: return

        // buildFormState reapplies the option rules, which can clear the new value, e.g. a
        // frequency not offered for the chosen term, and no error codes are passed, so earlier
        // ones are dropped.
        val newForm = buildForm(dto) ?: return
        formSubject.onNext(newForm)
    }

    override fun loadCountries() {
        val form = formSubject.requireValue().form
        val validationErrors = collectErrors(form)

        if (validationErrors.isEmpty()) {
            view?.showProgressDialog(null)
            // The progress dialog is requested before this check, and when no view is attached
            // nothing is submitted.
            if (view == null) return
            accountsRepository.submitTermDepositMaturity(account.id, form)
                    .observeOn(uiScheduler)
                    .subscribe(onComplete = {
                        analytics.trackEvent(MaturityUpdatedEvent(
                                maturityInstruction = form.maturityInstructions!!,
                                rolloverTerm = form.rolloverTerm,
                                interestPaymentFrequency = form.paymentFrequency,
                                interestPaymentMethod = form.paymentMethod))

                        view?.apply {
                            hideProgressDialog()
                            showItemMessage(R.string.update_maturity_success_title,
                                    R.string.update_maturity_success_message,
                                    Date().toCalendar().format("EEEE, dd MMM yyyy"))
                        }
                    }, onError = {
                        view?.apply {
                            hideProgressDialog()
                            showSnackBarMessage(it.makeUserFriendly(errorHandler))
                        }
                    })
        } else {
            // The unchanged form is republished with the error codes so the factory can render
            // them; nothing is sent.
            val newForm = MaturityFormUtils.buildForm(form, validationErrors)
            formSubject.onNext(newForm)
        }
    }

    private fun buildForm(form: UpdateTermDepositMaturityFormDto, errors: List<Int> = listOf()) =
            MaturityFormUtils.buildFormState(form, errors)

    // Error codes: 0-3 missing selections, 4 banned characters, 5 instructions too long
    private fun collectErrors(form: UpdateTermDepositMaturityFormDto): List<Int> {
        val errors = mutableListOf<Int>()

        when {
            // A null instruction yields only code 0, because codes 1-3 are checked only when the
            // instruction is not withdrawing; e.g. reinvesting with no term, frequency or method
            // gives [1, 2, 3].
            form.maturityInstructions == null -> errors.add(0)
            form.maturityInstructions != "Withdraw funds" -> {
                if (form.rolloverTerm == null) errors.add(1)
                if (form.paymentFrequency == null) errors.add(2)
                if (form.paymentMethod == null) errors.add(3)
            }
        }

        val instructions = form.specialInstructions

        if (instructions != null) {
            if (UpdateTermDepositMaturityFormDto.REGEX_INSTRUCTIONS_BANNED_CHARACTERS.containsMatchIn(instructions)) errors.add(4)
            // A 300-character text that also contains a banned character yields both 4 and 5.
            if (instructions.length > 254) errors.add(5)
        }

        return errors
    }

    private fun createDefaultForm(account: Account): FormWrapper = UpdateTermDepositMaturityFormDto.run {
        val maturityDate = account.term?.maturityDate
        checkNotNull(maturityDate) { "A maturity date must be provided" }
        MaturityFormUtils.buildFormState(UpdateTermDepositMaturityFormDto(maturityDate))
    }

    override fun onCountryClicked(position: Int) {
        if (isViewAttached) items.isIndexOutOfBounds(position)
    }

    override fun onSearchChanged(query: String?) {
        val form = formSubject.requireValue().form
        // The state is rebuilt with the new text and no errors, so typing clears any codes left
        // from a failed submit.
        formSubject.onNext(MaturityFormUtils.buildFormState(form.copy(specialInstructions = query)))
    }

}
