/*
 * Shows one EFT entry field in a payment flow, passes what the user types and taps to an injected
 * PaymentActionsPresenter, and lets that presenter drive the screen through the EftView methods.
 * Dependencies are injected in onCreate, the binding is inflated in onCreateView, and the
 * listeners are wired in onActivityCreated. The presenter is attached to this view in onResume and
 * detached in onPause, so it holds the view only while the fragment is resumed. Showing or
 * clearing the error text runs a layout transition on the container, and complete hands off to the
 * base class's navigateToNextStep.
 */
package accountselector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.payment.confirm.PaymentActionsPresenter
import app.payment.factory.PaymentPresenterFactory2
import app.payment.factory.PaymentViewComponentFactory
import app.payments.binding.EftInputBinding
import au.com.afg.R
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.view.beginTransition
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import app.util.getAppComponent
import javax.inject.Inject

class EftFragment : BasePaymentFragment(), EftView {

    /**
     * Builds the fragment without an arguments bundle; its data comes through the injected
     * presenter.
     */
    companion object Factory {
        fun newEftFragment(): EftFragment {
            return EftFragment()
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: EftInputBinding

    /**
     * Set by injectDependencies through the component's inject(this).
     */
    @Inject
    lateinit var eftPresenter: PaymentActionsPresenter

    /**
     * Found by id on the inflated root rather than through the binding.
     */
    private lateinit var buttonNext: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter is set before any later lifecycle
        // step uses it.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EftInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again on each resume, in addition to the request made in setupViews.
        binding.etEft.requestFocus()
        eftPresenter.onAttach(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        setAccessibilityFocusOnce()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onAttach in onResume, so the presenter drops its view reference while the
        // fragment is paused.
        eftPresenter.onDetach()
    }

    private fun injectDependencies() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run only after attachment.
        PaymentViewComponentFactory.builder()
            .appComponent(requireActivity().getAppComponent())
            .dataModule(PaymentPresenterFactory2())
            .build()
            .inject(this)
    }

    private fun animateEftContainer() {
        binding.layoutEftContainer.beginTransition()
    }

    private fun setupViews() {
        binding.backArrow.setOnClickListener { eftPresenter.onNextClick() }

        buttonNext = binding.root.findViewById<View>(R.id.layout_next_button_bg)
        buttonNext.setOnClickListener { eftPresenter.onPaymentScheduleSelected() }

        binding.etEft.requestFocus()

        // Each edit sends the whole current text to the presenter; a null Editable arrives as the
        // string "null" because of the string template.
        binding.etEft.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                eftPresenter.onDateSelected("$editable")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {}
        })

        binding.etEft.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                eftPresenter.onPaymentScheduleSelected()
            }
            // Returning false leaves the event unconsumed, so the default handling of the Done
            // action still runs after the presenter is called.
            return@setOnEditorActionListener false
        }

        binding.etEft.setOnFocusChangeListener { _, _ ->
            binding.etEft.focusAndShowKeyboard()
        }
    }

    override fun setEftText(eft: String) {
        binding.etEft.apply {
            setText(eft)
            // Puts the cursor at the end, e.g. index 4 for "1234". setText also fires the
            // TextWatcher, so the presenter receives this same text through onDateSelected.
            setSelection(eft.length)
            focusAndShowKeyboard()
        }
    }

    override fun hideError() {
        binding.txtError.hide()
    }

    override fun showError() {
        // showError and clearError animate the container, while hideError changes visibility
        // without a transition.
        animateEftContainer()
        binding.txtError.show()
    }

    /**
     * Returns false for both INVISIBLE and GONE.
     */
    override fun isErrorShown(): Boolean = binding.txtError.visibility == View.VISIBLE

    override fun clearError() {
        animateEftContainer()
        binding.txtError.hide()
    }

    override fun setPayee(payee: Payee) {
        binding.payeeFloatingActionButton.setContent(payee)
    }

    override fun hideEftField() {
        binding.etEft.hide()
    }

    override fun showGenericError() {
        // Passes a null title, so only the generic message is supplied.
        showErrorDialog(null, getString(R.string.generic_error))
    }

    override fun complete() {
        navigateToNextStep()
    }
}
