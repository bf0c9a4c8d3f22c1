/*
 * Hosts the payment flow's screens in one fragment container and forwards lifecycle and navigation
 * events to an injected presenter. showPayeeList, an interface callback, either pops the back
 * stack to a step already shown or pushes one fragment per requested step. Each fragment is tagged
 * and stacked under its step's name. The presenter is attached in onResume and detached in
 * onPause, and its state travels in the activity's Bundle. Back presses and the next, previous,
 * payee-selected and retry requests are passed on to the presenter rather than handled here.
 */
package au.com.valrevan.banking.payments.view.activity

import accountselector.AccountSelectorFragment
import accountselector.AccountSelectorType
import accountselector.AttachmentFragment
import accountselector.CrnEntryFragment
import accountselector.CreditCardRepaymentFragment
import accountselector.EftFragment
import accountselector.FeedbackFragment
import accountselector.PayeeEditorFragment
import accountselector.PayeeSelectorFragment
import accountselector.PaymentConfirmFragment
import accountselector.PaymentReceiptFragment
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.Fragment
import au.com.afg.payments.R
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.view.BaseActivity
import app.payments.binding.PaymentV2Binding
import app.payment.factory.PaymentComponent
import app.payment.factory.PaymentPresenterFactory2
import app.payment.factory.PaymentViewComponentFactory
import app.payment.flow.HasActivityLauncher
import app.payment.flow.PaymentStep
import javax.inject.Inject
import app.payees.PayeeView
import app.payment.confirm.AbstractPayeePresenter2
import app.util.getAppComponent

class PaymentV2Activity : BaseActivity(), HasActivityLauncher,
    PayeeView {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var component: PaymentComponent

    private lateinit var binding: PaymentV2Binding

    /**
     * Set by component.inject in onCreate. The back, next, payee-selected and retry overrides
     * below all delegate to it.
     */
    @Inject
    lateinit var paymentV2Presenter: AbstractPayeePresenter2

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and injection runs before super.onCreate, so the presenter is
        // already set for anything the base class or restored fragments do inside super.onCreate.
        component = PaymentViewComponentFactory
            .builder()
            .appComponent(getAppComponent())
            .dataModule(PaymentPresenterFactory2())
            .build()
        component.inject(this)
        super.onCreate(savedInstanceState)
        binding = PaymentV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Focus is cleared before detaching, and onResume reattaches before requesting focus, so the
     * presenter holds the view only between resume and pause.
     */
    override fun onPause() {
        super.onPause()
        currentFocus?.clearFocus()
        paymentV2Presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        paymentV2Presenter.onAttach(this)
        currentFocus?.requestFocus()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        paymentV2Presenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * The presenter writes into the same Bundle the framework saves, and onRestoreInstanceState
     * hands that Bundle back to it after the base restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        paymentV2Presenter.saveInstanceState(outState)
    }

    /**
     * super is never called, so the system does not pop the fragment back stack itself. The
     * presenter's previous-page handling chooses the step, using the interface's default callback.
     */
    override fun onBackPressed() {
        returnToStart()
    }

    /**
     * A non-null fragment replaces the container's content and is pushed with the step name as
     * both tag and back-stack name, which showPayeeList later pops to by name. A null fragment
     * only removes what is in the container and adds no back-stack entry. The commit runs
     * asynchronously.
     */
    private fun setFragment(
        fragment: Fragment?,
        paymentStep: PaymentStep,
        callback: HasActivityLauncher.PaymentCallback? = null
    ) {
        supportFragmentManager.beginTransaction().setReorderingAllowed(true).apply {
            fragment?.run {
                replace(R.id.fragment, this, paymentStep.name).addToBackStack(paymentStep.name)
            }
                ?: supportFragmentManager.findFragmentById(R.id.fragment)?.run { remove(this) }
        }.commit()
    }

    override fun showPayeeList(
        paymentSteps: List<PaymentStep>,
        callback: HasActivityLauncher.PaymentCallback?
    ) {
        // Flag 0 pops down to the most recent entry named after the first step and leaves that
        // entry on top; the steps are pushed only when no such entry exists. Example: for
        // [PAYEE_SELECTOR, ENTER_CRN] with the selector already stacked, everything above it is
        // popped and nothing is added. Otherwise the selector and then the CRN screen are pushed,
        // leaving CRN visible with the selector one entry below. An empty list makes first()
        // throw.
        if (!supportFragmentManager.popBackStackImmediate(paymentSteps.first().name, 0)) {
            paymentSteps.forEach {
                // PAYMENT_START, NOT_FOUND and any step not listed here show the generic error
                // snackbar instead of a screen.
                when (it) {
                    PaymentStep.PAYMENT_START -> showNoPayees()
                    // Both account-selector steps reuse one fragment class, told which selection
                    // to offer by the AccountSelectorType value.
                    PaymentStep.ACCOUNT_SELECTOR_LIST_FROM_ONLY -> setFragment(
                        AccountSelectorFragment.newInstance(
                            AccountSelectorType.SELECT_ACCOUNT_FROM_ONLY
                        ),
                        it, callback
                    )

                    PaymentStep.ACCOUNT_SELECTOR_LIST_TO_ONLY -> setFragment(
                        AccountSelectorFragment.newInstance(
                            AccountSelectorType.SELECT_ACCOUNT_TO_ONLY
                        ),
                        it, callback
                    )

                    PaymentStep.PAYEE_SELECTOR -> setFragment(
                        PayeeSelectorFragment.create(),
                        it
                    )

                    PaymentStep.NEW_PAYEE -> setFragment(
                        PayeeEditorFragment.newInstance(),
                        it
                    )

                    // A resumed PayID payment was verified before it was saved; going back to
                    // this step verifies it again (PaymentFlowPresenter.loadVerifyPayId).
                    PaymentStep.VERIFY_PAYID -> Unit

                    PaymentStep.ENTER_CRN -> setFragment(
                        CrnEntryFragment.create(),
                        it
                    )

                    PaymentStep.ENTER_EFT -> setFragment(
                        EftFragment.newEftFragment(),
                        it
                    )

                    PaymentStep.PAYMENT_DETAILS -> setFragment(
                        AttachmentFragment(),
                        it
                    )

                    PaymentStep.CC_REPAYMENT_DIAL -> setFragment(
                        CreditCardRepaymentFragment(),
                        it
                    )

                    PaymentStep.PAYMENT_CONFIRM -> setFragment(
                        PaymentConfirmFragment(),
                        it
                    )

                    PaymentStep.PAYMENT_SUCCESS -> setFragment(
                        PaymentReceiptFragment.newInstance(),
                        it
                    )

                    PaymentStep.PAYMENT_FEEDBACK -> setFragment(
                        FeedbackFragment.newInstance(),
                        it
                    )

                    // Closes the activity instead of showing a screen.
                    PaymentStep.PAYMENT_FINISHED -> finish()
                    PaymentStep.NOT_FOUND -> showNoPayees()
                    else -> showNoPayees()
                }
            }
        }
    }

    /**
     * Goes back one page through the presenter's onLoadPreviousPage; onBackPressed also routes
     * here.
     */
    override fun returnToStart(callback: HasActivityLauncher.PaymentCallback?) {
        paymentV2Presenter.onLoadPreviousPage(callback)
    }

    /**
     * Moving forward is decided by the presenter, not by this activity.
     */
    override fun navigateToNextStep(callback: HasActivityLauncher.PaymentCallback?) {
        paymentV2Presenter.onLoadNextPage(callback)
    }

    /**
     * The chosen payee goes to the presenter, which decides the next step.
     */
    override fun startPayment(payee: Payee, callback: HasActivityLauncher.PaymentCallback?) {
        paymentV2Presenter.onPayeeSelected(payee, callback)
    }

    /**
     * Opens the payee editor for an existing payee as its own PAYEE_EDITOR back-stack entry
     * without consulting the presenter, passing the flag to the editor unchanged.
     */
    override fun confirmPayee(
        payee: Payee,
        confirmPayeeAndStartPayment: Boolean,
        callback: HasActivityLauncher.PaymentCallback?
    ) {
        setFragment(
            PayeeEditorFragment.newInstance(payee, confirmPayeeAndStartPayment),
            PaymentStep.PAYEE_EDITOR,
            callback
        )
    }

    /**
     * The closing transition is bound only after the base behaviour has completed.
     */
    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
        activityLauncher.bindActivity(this)
    }

    /**
     * Ends the activity directly, the same call the PAYMENT_FINISHED step makes in showPayeeList.
     */
    override fun close() {
        finish()
    }

    /**
     * Shows the shared generic error string from the au.com.afg resources rather than a
     * payee-specific message.
     */
    override fun showNoPayees() {
        showSnackBar(getString(au.com.afg.R.string.something_went_wrong), ToastHelper.ToastType.ERROR)
    }

    /**
     * Confirmation is handled by asking the presenter to retry with the same callback.
     */
    override fun showConfirmation(callback: HasActivityLauncher.PaymentCallback?) {
        paymentV2Presenter.onRetry(callback)
    }

    /**
     * Draws the given bitmap into layoutBg of the inflated binding, so it needs onCreate to have
     * run first.
     */
    override fun setBlurredBackgroundImage(bitmap: Bitmap, alpha: Int) {
        binding.layoutBg.setImageBitmap(bitmap)
    }
}
