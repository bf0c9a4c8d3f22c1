/*
 * Handles PayID entry, lookup and selection for the payee screen. onAttach marks the presenter
 * attached, resets the view and subscribes to the view's PayID stream. That stream records the
 * latest input and drops the selected payee once the text stops matching it. A search goes to the
 * repository, and the result count decides the outcome: no match shows a hint, one match is
 * selected, and several are shown as a list. refresh and selectPayId save the selected payee
 * through updatePayee, passing the searchEnabled flag. selectedPayee, the in-flight search
 * disposable and the two subjects are shared by all these paths, and every subscription is added
 * to the composite.
 */
package app.payee

import analytics.AnalyticsTracker
import app.common.PreferenceStore2
import app.error.PayIdErrorHandler
import app.payid.PayIdTypeMapper
import app.payments.PayeeRepository
import app.payments.view.PayIdView
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import au.com.afg.R
import au.com.valrevan.payeev2.view.item.SelectPayIdItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.payee.model.PayeeList
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject

open class PayIdPresenter(
        private val payeeRepository: PayeeRepository,
        val schedulerUi: Scheduler,
        val payeeChannelServiceErrorHandler: PayIdErrorHandler,
        private val remoteConfig: PreferenceStore2,
        val analytics: AnalyticsTracker,
        private val disclaimer: String
) : PayeePresenter2() {

    /**
     * Set by showSelectedPayee and cleared by non-matching input or by setEditable(true). refresh
     * uses it to choose between starting a search and saving the selection.
     */
    private var selectedPayee: Payee? = null
    /**
     * Subscription of the latest search, kept so that a new search can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Written only by setPayIdVisible and sent to updatePayee when a PayID is saved.
     */
    protected var searchEnabled = true
        private set
    /**
     * Starts as "", so value is non-null before the first input; it holds the latest typed PayID.
     */
    private val payIdSubject = BehaviorSubject.createDefault("")
    /**
     * Has no initial value; it becomes true on attach and false on detach, and searchPayees waits
     * for true.
     */
    private val attachedSubject = BehaviorSubject.create<Boolean>()

    private fun subscribePayId() {
        // Without an attached view there is no stream to subscribe to.
        val view = this.view ?: return
        view.payId
                .subscribeOn(schedulerUi)
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingObserver<String>(analytics) {
                    override fun onNext(payId: String) {
                        if (!isViewAttached) return
                        // hide error as soon as the pay id field is valid
                        if (view.isPayIdValid) view.hidePayIdError()
                        view.clearPayIdFields()
                        // keep the latest input to search for when Next is clicked
                        payIdSubject.onNext(payId)
                        // drop the selected payee once the typed PayID no longer matches it
                        selectedPayee?.let { selectedPayId ->
                            if (payId.isNotEmpty() && !payId.startsWith(selectedPayId.payId ?: "")) {
                                selectedPayee = null
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Added to the composite so the subscription is disposed together with the
                        // presenter's other subscriptions.
                        addToComposite(d)
                    }
                })
        // The disclaimer is shown once per attach, after the stream is subscribed.
        view.showMessage(disclaimer)
    }

    private fun showPayIdItems(list: PayeeList) {
        val items = arrayListOf<BaseItem<*, *>>()
        // mapNotNull drops every payee whose conversion failed, so one bad entry does not hide the
        // rest of the list.
        list.getAll()
                .mapNotNull { payId -> toPayIdItem(payId) }
                .mapTo(items) {
                    SelectPayIdItem(it)
                }
        view?.showPayIdItems(items)
    }

    /**
     * Returns null when anything thrown while building the item, including the PayID type name
     * lookup, would otherwise abort the list.
     */
    private fun toPayIdItem(payId: Payee): SelectPayIdItem.PayIdPayee? {
        return try {
            SelectPayIdItem.PayIdPayee(
                    payId = payId.payId,
                    payIdName = payId.payIdName,
                    payIdPrintType = PayIdTypeMapper.payIdTypeName(payId.payIdType),
                    originalData = payId
            )
        } catch (throwable: Throwable) {
            null
        }
    }

    override fun loadPayees() {
        view?.hidePayIdLoading()
    }

    override fun searchPayees(payId: String) {
        // The BehaviorSubject replays its latest value, so if the view is already attached this
        // fires at once; after a detach it waits for the next true. firstOrError keeps only that
        // first true.
        attachedSubject
                .filter { it } // waits until a view is attached
                .firstOrError()
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {

                    override fun onSuccess(value: Boolean) {
                        super.onSuccess(value)
                        view?.showPayIdError(payId)
                        searchPayIds(payId)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                })
    }

    override fun setEditable(editable: Boolean) {
        // Only editable == true does anything; false leaves the view and selection unchanged.
        if (editable) {
            // A selection is present only after showSelectedPayee, so this resets the view from
            // the last typed PayID and forgets the selection.
            if (selectedPayee != null) {
                payIdSubject.value?.let {
                    view?.showPayIdError(it)
                }
                view?.showPayIdNotFound()

                selectedPayee = null
            }
            view?.hideKeyboard()
            view?.hidePayIdPayee()
        }
    }

    override fun selectPayee(payee: Payee) {
        showSelectedPayee(payee)
    }

    override fun setPayIdVisible(visible: Boolean) {
        // A selection that already exists also hides the PayID error.
        searchEnabled = visible
        if (selectedPayee != null) view?.hidePayIdError()
    }


    override fun refresh() {
        if (!isViewAttached) return
        val view = this.view ?: return
        val payId: String? = view.payId.value

        // Checks run in order: a valid field only hides "not found"; an empty field shows the
        // blank hint; otherwise the field is searched when nothing is selected, or the selected
        // payee is saved.
        if (view.isPayIdValid) {
            view.hidePayIdNotFound()
        } else if (payId.isNullOrEmpty()) {
            view.showPayIdHint(view.getResourceString(R.string.pay_id_cannot_be_blank))
        } else {
            if (selectedPayee == null) {
                // isNullOrEmpty returning false lets Kotlin treat payId as non-null here.
                searchPayIds(payId)
            } else {
                view.dismissDialog()
                selectedPayee?.let { selectPayId(it) }
            }
        }
    }

    /**
     * Records the selection before touching the view, so it holds even when no view is attached.
     */
    protected open fun showSelectedPayee(selectedPayee: Payee) {
        this.selectedPayee = selectedPayee
        view?.let { payIdView ->
            try {
                payIdView.showPayIdLoading()
                payIdView.showPayIdPayee(selectedPayee)
            } catch (ex: Throwable) {
                // Any failure in the view calls turns into a generic error hint and is logged,
                // instead of escaping to the caller.
                this@PayIdPresenter.view?.run {
                    showPayIdHint(this.getResourceString(R.string.generic_error))
                }
                analytics.logException(ex)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        attachedSubject.onNext(false)
    }

    /**
     * A PayID-specific error shows its message as a field hint; any other error only hides
     * loading.
     */
    protected fun handleError(throwable: Throwable) {
        if (!isViewAttached) return
        view?.showError()
        if (payeeChannelServiceErrorHandler.isPayIdError(throwable)) {
            view?.showPayIdHint(payeeChannelServiceErrorHandler.getErrorMessage(throwable))
        } else {
            view?.hideLoading()
        }
    }

    protected open fun resetView() {
        view?.showError()
    }

    open fun searchPayIds(payId: String) {
        // Disposed before the new search shows its progress, so the earlier search's doFinally
        // cannot hide it.
        disposable?.dispose()
        payeeRepository.searchPayIdPayees(payId)
                .observeOn(schedulerUi)
                .doOnSubscribe {
                    view?.run {
                        dismissDialog()
                        clearPayIdFields()
                        hidePayIdError()
                        showPayIdNotFound()
                    }
                }
                .doFinally {
                    view?.showError()
                }
                .subscribe(PayIdListObserver(analytics))
    }

    override fun onAttach(view: PayIdView) {
        super.onAttach(view)
        attachedSubject.onNext(true)
        resetView()
        subscribePayId()
    }

    open fun selectPayId(payIdPayee: Payee) {
        with(payIdPayee) {
            // payId, payIdName and payIdType must all be non-null; the !! throws otherwise.
            payeeRepository.updatePayee(payId!!, payIdName!!, payIdType!!, searchEnabled)
                    .observeOn(schedulerUi)
                    .subscribe(object : SwallowingSingleObserver<Payee>(analytics) {
                        override fun onSuccess(payee: Payee) {
                            // A result that arrives after detach does not touch the view.
                            if (!isViewAttached) return
                            view?.showError()
                            view?.showPayeeSaved(payee)
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            handleError(throwable)
                        }

                        override fun onSubscribe(d: Disposable) {
                            addToComposite(d)
                        }

                    })
        }
    }

    /**
     * An inner class, so it reads and writes the presenter's view and disposable directly.
     */
    private inner class PayIdListObserver(analytics: AnalyticsTracker) : SwallowingSingleObserver<PayeeList>(analytics) {

        override fun onSuccess(payIdPayees: PayeeList) {
            if (!isViewAttached) return

            // For example, 0 results give the "not exists" hint, 1 selects that payee, and 2 or
            // more are listed for the user to choose.
            when (payIdPayees.size()) {
                0 -> view?.run {
                    this@PayIdPresenter.view?.showPayIdHint(getResourceString(R.string.pay_id_not_exists))
                }
                1 -> showSelectedPayee(payIdPayees.get(0))
                else -> showPayIdItems(payIdPayees)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Errors are logged by the base observer even when the view has already detached.
            if (!isViewAttached) return
            view?.showError()
            view?.showPayIdHint(payeeChannelServiceErrorHandler.getErrorMessage(e))
        }

        override fun onSubscribe(d: Disposable) {
            // Each new search replaces this reference. searchPayIds disposes the earlier search.
            disposable = d
            disposable?.let { addToComposite(it) }
        }

    }

    companion object

}
