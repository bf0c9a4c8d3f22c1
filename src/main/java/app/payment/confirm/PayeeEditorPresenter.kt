/*
 * Works out which payment types a payee may use, shows them, and saves a chosen payee into the
 * default payment template. Permissions load on the first attach and are cached in
 * currentPermission, so later attaches reuse them. A new payee takes its permissions from the
 * default template's source account, and an existing payee takes them from its own type. In both
 * cases the PayID flag then passes through the saved-username check before the view sees it.
 */
package app.payment.confirm

import accountselector.PayeeView
import analytics.AnalyticsTracker
import app.analytics.screens.AddPayeeScreen
import app.auth.UserRepository
import app.payments.PayeeRepository
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import app.reactive.toSingle
import au.com.afg.R
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.permissions.model.PaymentTypePermission
import io.reactivex.Scheduler
import io.reactivex.Single
import payee.PayeeDtoMapper
import io.reactivex.disposables.Disposable

class PayeeEditorPresenter(
        private val payee: Payee?,
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val paymentModel: PaymentModel,
        private val permissionsRepository: PaymentPermissionGate,
        private val userRepository: UserRepository,
        private val payeeRepository: PayeeRepository
) : AbstractPayeePresenter() {

    /**
     * Stays null until a permission load succeeds; onAttach checks it to avoid reloading.
     */
    private var currentPermission: PaymentTypePermission? = null
    /**
     * Kept so that onPayeeSelected can tell whether a save is still in progress.
     */
    private var saveSubscription: Disposable? = null

    // NPP stays enabled only when the repository accepts the user's id
    private fun checkNppPaymentWhiteList(permission: PaymentTypePermission): Single<PaymentTypePermission> {
        // If the value unwrapped from the saved username passes isPayIdValid, the permission is
        // returned unchanged; otherwise only canPayId is cleared and the other flags are kept.
        return userRepository.getSavedUsername().map { usernameToMacId ->
            if (payeeRepository.isPayIdValid(usernameToMacId.get())) {
                permission
            } else permission.copy(canPayId = false)
        }
    }

    private fun loadPermissions() {
        // For a new payee, any error while reading the template or its account-specific permission
        // falls back to the permission that needs no account.
        val permissions: Single<PaymentTypePermission> = if (payee == null) {
            paymentModel.defaultPaymentTemplate
                    .flatMap { paymentTemplate -> permissionsRepository.observeTypePermissionFor(paymentTemplate.fromAccountId) }
                    .onErrorResumeNext { _: Throwable -> permissionsRepository.observeTypePermission() }

        } else {
            // The three flags are set positionally from the payee's type string, so "bpay" sets
            // only the second flag and an unrecognised type sets none.
            PaymentTypePermission(
                    payee.paymentType == "funds_transfer",
                    payee.paymentType == "bpay",
                    payee.paymentType == "npp"
            ).toSingle()
        }
        // The username check runs after both branches. doFinally hides the progress dialog after
        // success or error, and any error shows the error page instead of payee types.
        permissions.flatMap { checkNppPaymentWhiteList(it) }
                .observeOn(uiScheduler)
                .doFinally(this::hideProgressOnFinally)
                .subscribe(analytics, onError = {
                    view?.onPageChanged(R.string.create_edit_payee_error_title, R.string.create_edit_payee_error_message)
                }) {
                    // Cache first, so a reattach during or after display skips loadPermissions.
                    currentPermission = it
                    showPermissionResult(it)
                }
    }

    private fun hideProgressOnFinally() {
        view?.hideProgressDialog()
    }

    private fun showPermissionResult(permission: PaymentTypePermission) {
        if (payee == null) {
            view?.showPayeeTypes(permission)
        } else {
            view?.showPayeeTypes(permission, payee)
        }
    }

    override fun onPayeeSelected(payee: Payee, payId: String?) {
        // True when no save has been stored or the stored one reports disposed; a tap while the
        // save is still active is ignored.
        if (saveSubscription?.isDisposed != false) {
            saveSubscription = paymentModel
                    .defaultPaymentTemplate
                    .flatMap { paymentModel.updateDefaultPaymentTemplateForPayee(PayeeDtoMapper().toPayeeDto(payee), payId) }
                    .observeOn(uiScheduler)
                    .subscribe(analytics) {
                        view?.payIdConfirmed()
                    }
        }
    }

    override fun onSubmit() {
        // Ignores submits that arrive with no attached view.
        if (!isViewAttached) {
            return
        }
        view?.payeeSaved()
    }

    override fun onRefresh() {
        view?.refreshCurrentPage()
    }

    override fun onAttach(view: PayeeView) {
        super.onAttach(view)
        analytics.trackScreenView(AddPayeeScreen())
        if (currentPermission == null) {
            loadPermissions()
        }
    }
}
