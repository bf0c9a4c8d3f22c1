/*
 * Lets the user view and save the eft value of the default payment template. On attach it logs two
 * screen views and loads the template, pushing its eft, error state and mapped payee to the view.
 * onDateSelected stores a new eft and clears the error. onPaymentScheduleSelected writes that eft
 * back into the loaded template and saves it. A new save starts only when no earlier subscription
 * exists or the earlier one is disposed.
 */
package app.payment.confirm

import accountselector.EftView
import analytics.AnalyticsTracker
import app.analytics.screens.AnalyticsEvent
import app.analytics.screens.EnterEftScreen
import app.payments.PaymentModel
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Scheduler
import payee.PayeeMapper
import io.reactivex.disposables.Disposable

class EftPaymentPresenter(
    private val uiScheduler: Scheduler,
    private val paymentModel: PaymentModel,
    private val analytics: AnalyticsTracker
) : PaymentActionsPresenter() {

    private lateinit var subscription: Disposable

    /**
     * Null until loadTemplate's first emission arrives; saving needs it.
     */
    private var template: PaymentTemplateDto? = null
    /**
     * Starts empty, so scheduling before any eft arrives hides the eft field instead of saving.
     */
    private var eft: String? = ""

    private fun loadTemplate() {
        paymentModel.defaultPaymentTemplate
            .observeOn(uiScheduler).subscribe(analytics, onError = { view?.showGenericError() }) {
            template = it
            it.eft?.let {
                eft = it
                view?.setEftText(it)
            }

            it?.let {
                template?.let {
                    // Mirrors the stored flag: true shows the error, false clears it.
                    if (it.isInvalidEft) view?.showError() else view?.clearError()
                }
            }
            it.recipient?.toPayee?.let {
                PayeeMapper().map(it)?.let {
                    view?.setPayee(it)
                }
            }
        }
    }

    override fun onNextClick() {
        view?.close()
    }

    override fun onDateSelected(eft: String) {
        this.eft = eft
        view?.clearError()
    }

    override fun onPaymentScheduleSelected() {
        if (view == null) return
        // A visible error is only dismissed here; the user must select again before anything is
        // saved.
        if (view?.isErrorShown() == true) {
            view?.hideError()
        } else {
            if (eft.isNullOrBlank()) {
                view?.hideEftField()
                return
            }

            // Skip while a previous save is still in progress
            if (!::subscription.isInitialized || subscription.isDisposed()) {
                eft?.let {
                    // The template takes the user's eft and is marked valid before the save.
                    template?.eft = it
                    template?.isInvalidEft = false

                    // loadTemplate must already have set template; without one nothing is saved.
                    val current = template ?: return
                    subscription = paymentModel.addOrUpdatePaymentTemplate(current)
                        .observeOn(uiScheduler)
                        .subscribe(analytics) {
                            view?.complete()
                        }
                }
            }
        }
    }

    override fun onAttach(view: EftView) {
        super.onAttach(view)
        // Both screen-view events are logged on every attach, before the template loads.
        analytics.trackScreenView(AnalyticsEvent.EftPayment())
        analytics.trackScreenView(EnterEftScreen())
        loadTemplate()
    }
}
