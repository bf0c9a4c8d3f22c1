/*
 * Shows the state of a submitted application by switching among a generic status view, a dedicated
 * pending-approval view and the regular content, driven by UiState values that the presenter
 * passes to render. The presenter is injected from whichever host activity the fragment attaches
 * to. It restores and saves its state through the instance bundle, and is attached on resume and
 * detached on pause. Each status shows a primary action that calls back into the presenter, and
 * existing customers are usually routed to their accounts instead of exiting. MFA challenges run
 * in a separate activity, and successful results are pushed into a behavior subject that the
 * presenter observes.
 */
package app.bindings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.NtbStatusPendingApprovalView
import au.com.valrevan.banking.ntb.view.PendingApprovalView
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.mfa.model.SubmitApplicationMfaRequestResult
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ErrorStatusView
import app.ui.binding.FragmentSubmitApplicationBinding
import javax.inject.Inject
import app.ntb.presenter.BasePresenter
import app.tax.showPendingEcddStatus
import app.tax.showPendingEvStatus
import app.tax.showPendingGenericStatus
import app.tax.showPendingStatus
import app.util.setVisibleIf

class NtbStatusFragment : BaseNtbFragment(), PendingApprovalView {

    /**
     * Filled in by onAttachToContext; onCreate already reads it, so injection must have happened
     * by then or the lateinit access throws.
     */
    @Inject
    lateinit var presenter: BasePresenter

    /**
     * Assigned in onCreateView; render touches it, which is safe only because the presenter is
     * attached in onResume, after the view exists.
     */
    private lateinit var binding: FragmentSubmitApplicationBinding

    /**
     * The base result is discarded: back handling is always passed to the presenter, and true is
     * returned whatever the superclass says.
     */
    override fun isTerminated(): Boolean {
        super.isTerminated()
        presenter.onBackPressed()
        return true
    }

    /**
     * A non-null status hides the content and shows a status screen, while a null status does the
     * reverse and shows only the content.
     */
    override fun render(uiState: PendingApprovalView.UiState) {
        val status = uiState.status
        if (status != null) {
            // These three calls set the default layout for every status, with statusView visible;
            // only PENDING_APPROVAL then swaps statusView for the dedicated approval view.
            binding.statusView.setVisibleIf(true)
            binding.statusViewPendingApproval.setVisibleIf(false)
            binding.layoutContent.setVisibleIf(false)

            when (status) {
                PendingApprovalView.PendingStatus.ERROR_LOADING ->
                    binding.statusView.setup(
                            au.com.afg.R.drawable.ic_one_ui_status_error_64,
                            titleText = getString(R.string.error_default_title),
                            contentText = getString(R.string.error_loading_page),
                            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_try_again)) { presenter.onRetry() }
                    )
                PendingApprovalView.PendingStatus.PENDING_APPROVAL -> {
                    binding.statusView.setVisibleIf(false)
                    binding.statusViewPendingApproval.setVisibleIf(true)
                    // Existing customers get a go-to-accounts button wired to onConfirm, and new
                    // customers get an exit button wired to onClose.
                    if (uiState.isExistingCustomer) {
                        binding.statusViewPendingApproval.bind(
                                productName = uiState.productName,
                                expiry = uiState.applicationExpiryDate,
                                ctaName = getString(R.string.button_go_to_accounts),
                                accountType = uiState.accountType ?: NtbStatusPendingApprovalView.AccountType2.JOINT_ACCOUNT,
                                onPrimaryCta = {
                                    presenter.onConfirm()
                                }
                        )
                    } else {
                        binding.statusViewPendingApproval.bind(
                                productName = uiState.productName,
                                expiry = uiState.applicationExpiryDate,
                                ctaName = getString(R.string.button_exit),
                                accountType = uiState.accountType ?: NtbStatusPendingApprovalView.AccountType2.JOINT_ACCOUNT,
                                onPrimaryCta = {
                                    presenter.onClose()
                                }
                        )
                    }
                }
                PendingApprovalView.PendingStatus.PENDING_EV -> {
                    if (uiState.isExistingCustomer) {
                        binding.statusView.showPendingEvStatus(
                                verificationNumber = uiState.applicationExpiryDate,
                                ctaName = getString(R.string.button_go_to_accounts)) { presenter.onConfirm() }
                    } else {
                        // No ctaName is passed here, so the helper's own default label is used,
                        // and the action moves to onAccountTypeSelected.
                        binding.statusView.showPendingEvStatus(
                                verificationNumber = uiState.applicationExpiryDate) { presenter.onAccountTypeSelected() }
                    }
                }
                // Existing customers see the ECDD-specific status with an accounts button, while
                // others get the plain pending status whose action cancels.
                PendingApprovalView.PendingStatus.PENDING_ECDD ->
                    if (uiState.isExistingCustomer) {
                        binding.statusView.showPendingEcddStatus(
                                ctaName = getString(R.string.button_go_to_accounts)) { presenter.onConfirm() }
                    } else {
                        binding.statusView.showPendingStatus { presenter.onCancel() }
                    }
                PendingApprovalView.PendingStatus.PENDING_GENERIC ->
                    binding.statusView.showPendingGenericStatus(
                            uiState.applicationExpiryDate,
                            action = { presenter.onDismiss() }
                    )
                // Unlike the exit variant below, this button keeps the flow alive by asking the
                // presenter to observe application success.
                PendingApprovalView.PendingStatus.PENDING_PEGA_AND_PROCEED -> binding.statusView.showPendingStatus(
                        ctaName = getString(R.string.ntb_status_pending_with_auth_action)) {
                    presenter.observeApplicationSuccess()
                }
                PendingApprovalView.PendingStatus.PENDING_PEGA_AND_EXIT ->
                    if (uiState.isExistingCustomer) {
                        binding.statusView.showPendingStatus(
                                ctaName = getString(R.string.button_go_to_accounts)) { presenter.onConfirm() }
                    } else {
                        binding.statusView.showPendingStatus { presenter.onClose() }
                    }
                // The three terminal error states take no data from uiState, because each helper
                // builds its whole screen itself.
                PendingApprovalView.PendingStatus.ERROR_STATE_APPLICATION_CANCELLED -> showApplicationCancelledError()
                PendingApprovalView.PendingStatus.ERROR_STATE_APPLICATION_DECLINED -> showApplicationDeclinedError()
                PendingApprovalView.PendingStatus.ERROR_STATE_APPLICATION_EXPIRED -> showApplicationExpiredError()
            }
        } else {
            binding.statusView.setVisibleIf(false)
            binding.statusViewPendingApproval.setVisibleIf(false)
            binding.layoutContent.setVisibleIf(true)
        }
    }

    /**
     * Starts at Pending, so a subscriber gets a value straight away. It belongs to this fragment
     * instance and is not written to the bundle, so a recreated fragment starts again at Pending.
     */
    private val mfaResultSubject: reactive.subject.BehaviorSubject<SubmitApplicationMfaRequestResult> =
            reactive.subject.BehaviorSubject.createDefault(SubmitApplicationMfaRequestResult.Pending)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's own layoutInflater is used rather than the inflater parameter, and the
        // root is not attached to container.
        binding = FragmentSubmitApplicationBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onResume attaches the presenter, so restored state is in place before the
        // first render.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Pairing attach with onResume and detach with onPause limits render calls to the time the
        // fragment is in the foreground.
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    /**
     * The checks are independent ifs, and a null component is skipped by the safe call. A host of
     * none of these types leaves presenter uninitialised, and onCreate would then fail.
     */
    override fun onAttachToContext(context: Context) {
        if (context is NtbApplicationActivity) {
            context.usecaseComponent?.injectAddressFragment(this)
        }

        if (context is ExistingCustomerApplicationActivity) {
            context.component?.inject(this)
        }

        if (context is BosApplicationActivity) {
            context.component?.inject(this)
        }

        // The superclass is called after injection, so anything it triggers can already use the
        // presenter.
        super.onAttachToContext(context)
    }

    /**
     * If the host is not a BaseActivity, this does nothing and returns Unit.
     */
    override fun close() = (activity as? BaseActivity)?.finishFlow() ?: Unit

    /**
     * The challenge activity is started with MFA_REQUEST_CODE, and its outcome comes back through
     * onActivityResult.
     */
    override fun showMessage(activityId: String, mfaAction: String) {
        val activity = requireActivity()
        val intent = ValrevanMfaChallengeActivity.createIntent(activity, activityId, mfaAction)
        activityLauncher.startFragmentActivity(this, intent, MFA_REQUEST_CODE)
    }

    /**
     * Returns the subject itself rather than a read-only view of it.
     */
    override fun observeMfaResult(): reactive.subject.BehaviorSubject<SubmitApplicationMfaRequestResult> = mfaResultSubject

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled challenges, other request codes, missing extras or a value of the wrong type
        // under "extras_result" all leave the subject unchanged.
        if (requestCode == MFA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val requestResult = data?.extras?.getSerializable("extras_result") as? SubmitApplicationMfaRequestResult
            requestResult?.let {
                mfaResultSubject.onNext(it)
            }
        }
    }

    companion object {
        /**
         * Tags the MFA launch so that onActivityResult can recognise its result.
         */
        private const val MFA_REQUEST_CODE = 1
    }
}
