/*
 * A fragment that collects a biller code, a reference and a nickname for a payee, and acts as the
 * PayeeView that an injected PayeePresenter drives. Each text field feeds a BehaviorSubject
 * through an RxTextWatcher, and the presenter can read those subjects and their latest values
 * rather than the views. The presenter is injected in onAttachToContext from the Payee stored in
 * the arguments, attached in onResume and detached in onPause, and the switch, focus and paste
 * listeners are set and cleared in that same pair. Many view callbacks only forward to the
 * PayeeActionListener found on the parent fragment or the host context.
 */
package app.payee.ui

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import au.com.afg.R
import app.databinding.ErrorStatusBinding
import au.com.valrevan.repository.payee.model.Biller
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.beginTransition
import au.com.valrevan.widget.RxTextWatcher
import au.com.valrevan.widget.TextChangeCallback
import app.payments.view.PayeeView
import payee2.ComponentFactory
import payee2.PayeePresenterFactory
import app.payee.PayeePresenter
import app.dashboard3.PayeeActionListener
import app.util.getAppComponent
import app.util.getThemeColor
import javax.inject.Inject

class BpayFragment : MvpFragment(), PayeeView, CompoundButton.OnCheckedChangeListener {

    /**
     * This is looked up on each use through requireView, so each use must come while the view
     * exists, or requireView throws.
     */
    private val layoutBpay: ViewGroup get() = requireView().findViewById<ViewGroup>(R.id.layout_bpay)

    /**
     * binding is delegated here; it is assigned in onCreateView, and every view method below reads
     * it.
     */
    private val bindingDelegate = viewBindingLifeCycleAwareProperty<ErrorStatusBinding>()
    private var binding by bindingDelegate

    /**
     * Set by inject in loadPayee, which onAttachToContext calls; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: PayeePresenter

    /**
     * Resolved in onAttachToContext; the safe calls below do nothing while it is still null.
     */
    private var listener: PayeeActionListener? = null

    /**
     * Each subject starts with an empty string, so a subscriber gets a value at once, before any
     * typing.
     */
    private val billerCodeSubject: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")
    private val referenceSubject: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")
    private val descriptionSubject: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")

    /**
     * Pasted text goes straight to the presenter, as well as through the text watcher; this is
     * installed in onResume and removed in onPause.
     */
    private val billerCodePasteListener: TextChangeCallback = object : TextChangeCallback {
        override fun onValueChanged(string: String) {
            presenter.onBillerCodeChanged(string)
        }
    }

    private val referencePasteListener: TextChangeCallback = object : TextChangeCallback {
        override fun onValueChanged(string: String) {
            presenter.onCrnChanged(string)
        }
    }

    /**
     * Kept in a field so that onResume can install the same instance each time.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onFocusChanged(view, hasFocus)
    }

    companion object {
        /**
         * payee may be null; it is stored under the "payee" key, which loadPayee reads back.
         */
        fun newInstance(payee: Payee?): BpayFragment {
            val fragment = BpayFragment()
            val args = Bundle()
            args.putSerializable("payee", payee)

            fragment.arguments = args

            return fragment
        }
    }

    override fun onViewReady() {
        presenter.onSubmit()
    }

    override fun showMessage(disclaimer: String) {
        binding.alertCardDisclaimer.setAlertContent(disclaimer)
    }

    /**
     * count becomes the maximum length of the biller code field, and this replaces any filters
     * already on it.
     */
    override fun showPayeeCount(count: Int) {
        val maxLength = count
        binding.etBillerCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Takes the latest nickname from the subject, falling back to an empty string if it holds
     * null.
     */
    override val payeeName: String get() {
        return descriptionSubject.getValue() ?: ""
    }

    override fun getBillerCode(): reactive.subject.BehaviorSubject<String> {
        return billerCodeSubject
    }

    /**
     * Returns the subject fed by the etCrn field, not the biller code subject.
     */
    override fun billerCodeChanges(): reactive.subject.BehaviorSubject<String> {
        return referenceSubject
    }


    /**
     * Animates layout changes under layout_bpay, so the error show and hide calls below change
     * visibility with a transition.
     */
    private fun beginTransition() {
        layoutBpay.beginTransition()
    }

    /**
     * Only etBillerCode has this listener, so hasFocus is always that field's focus.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        this.presenter.onBillerCodeFocusChanged(hasFocus)
    }

    override fun dismissDialog() {
        listener?.onBack()
    }

    private fun shakeView(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(requireBaseActivity, R.anim.shake_horizontally_5_times))
    }

    /**
     * Colours the code in the theme's primary colour and the rest in light grey. For example, code
     * "12345" and short name "Water" give "12345 (Water)", with primary on 0..5 and grey on 5..13.
     */
    private fun buildBillerSpannable(biller: Biller): Spannable {
        val billerCodeAndDescription = "${biller.billerCode} (${biller.billerShortName})"

        val mSpannableString = SpannableString(billerCodeAndDescription)

        val oneUIPrimary = (requireContext()).getThemeColor(R.attr.one_ui_primary)
        mSpannableString.setSpan(ForegroundColorSpan(oneUIPrimary), 0, biller.billerCode.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val lightGrey = ContextCompat.getColor(requireBaseActivity, R.color.accessible_light_grey)
        mSpannableString.setSpan(ForegroundColorSpan(lightGrey), biller.billerCode.length, billerCodeAndDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return mSpannableString
    }

    override fun showBillerCodeError(billerCode: String) {
        binding.etBillerCode.setText(billerCode)
    }

    /**
     * The limit is raised to 50 first, because the combined text is longer than a bare code and a
     * LengthFilter also truncates text passed to setText.
     */
    override fun showBiller(biller: Biller) {
        showPayeeCount(50)
        binding.etBillerCode.setText(buildBillerSpannable(biller))
    }

    override fun showReference(crn: String) {
        binding.etCrn.setText(crn)
    }

    override fun showBillerLoading() {
        shakeView(binding.txtCrnError)
    }

    override fun hideBillerCodeError() {
        shakeView(binding.txtBillerCodeError)
    }

    override fun showBillerSearch() {
        listener?.onPayIdSelected(getString(R.string.edit_biller))
    }

    /**
     * Undoes showPayeeNickname: clears and hides the biller code error and takes the divider out
     * of its error state.
     */
    override fun hideBillerSearch() {
        beginTransition()
        binding.txtBillerCodeError.text = ""
        binding.txtBillerCodeError.visibility = View.GONE

        binding.etBillerCodeDivider.inErrorState = false
    }

    override fun showProgress() {
        listener?.onRefresh()
    }

    override fun hideLoading() {
        listener?.onPageChanged(R.string.delete_payee_error_title, R.string.edit_payee_error_message)
    }

    /**
     * Undoes showPayeeNameHint for the reference field: clears and hides its error and resets its
     * divider.
     */
    override fun hideKeyboard() {
        beginTransition()
        binding.txtCrnError.text = ""
        binding.txtCrnError.visibility = View.GONE

        binding.etCrnDivider.inErrorState = false
    }

    override fun showPayeeNameError(billerCode: String) {
        this.binding.etBillerCode.setText(billerCode)
    }

    /**
     * Shows errorMessage under the biller code and puts its divider into the error state.
     */
    override fun showPayeeNickname(errorMessage: String) {
        beginTransition()
        this.binding.txtBillerCodeError.visibility = View.VISIBLE
        this.binding.txtBillerCodeError.text = errorMessage

        this.binding.etBillerCodeDivider.inErrorState = true
    }

    override fun showPayeeSaved(payee: Payee) {
        listener?.onPayeeEdited(payee, null)
    }

    override fun showPayeeNameHint(errorMessage: String) {
        beginTransition()
        this.binding.txtCrnError.visibility = View.VISIBLE
        this.binding.txtCrnError.text = errorMessage

        this.binding.etCrnDivider.inErrorState = true
    }

    override fun clearPayeeFields() {
        beginTransition()
        this.binding.layoutSaveSwitch.visibility = View.GONE
    }

    /**
     * loadPayee runs before super.onAttachToContext, so the presenter is injected before the base
     * class handles the attach. The listener comes from the parent fragment first, otherwise from
     * the context; a failed cast is rethrown with a clearer message.
     */
    override fun onAttachToContext(context: Context) {
        loadPayee()
        super.onAttachToContext(context)

        listener = try {
            (parentFragment as? PayeeActionListener) ?: context as PayeeActionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements" + PayeeActionListener::class.java.simpleName)
        }
    }

    // Injects the presenter for the payee passed in the arguments
    fun loadPayee() {
        // requireArguments throws if there are no arguments; instances built by newInstance always
        // have them, though the payee inside may be null.
        val payee = requireArguments().getSerializable("payee") as Payee?
        ComponentFactory.builder()
                .appComponent(requireBaseActivity.getAppComponent())
                .module(PayeePresenterFactory(payee))
                .build()
                .inject(this)
    }

    /**
     * Registered only on switchSavePayee, so isChecked is the save switch's state.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        this.presenter.setNotify(isChecked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Watchers are added on each new view; the subjects are fragment fields, so they outlive
        // any one view.
        binding = ErrorStatusBinding.inflate(inflater, container, false)

        binding.etBillerCode.addTextChangedListener(RxTextWatcher(billerCodeSubject))
        binding.etCrn.addTextChangedListener(RxTextWatcher(referenceSubject))
        binding.etPayeeNickname.addTextChangedListener(RxTextWatcher(descriptionSubject))

        val disclaimer = binding.alertCardDisclaimer
        disclaimer.setAlertIcon(R.drawable.ic_one_ui_category_services_marketing_32)
        binding.alertCardDisclaimer.setAlertHeader(getResourceString(R.string.new_payee_disclaimer_header))

        return binding.root
    }

    /**
     * The presenter is detached before the view listeners are cleared.
     */
    override fun onPause() {
        super.onPause()
        this.presenter.onDetach()

        this.binding.switchSavePayee.setOnCheckedChangeListener(null)
        this.binding.etBillerCode.onFocusChangeListener = null
        this.binding.etBillerCode.onPasteListener = null
        this.binding.etCrn.onPasteListener = null
    }

    /**
     * Attaches the presenter before installing the listeners that call into it.
     */
    override fun onResume() {
        super.onResume()
        this.presenter.onAttach(this)

        this.binding.switchSavePayee.setOnCheckedChangeListener(this)
        this.binding.etBillerCode.onFocusChangeListener = focusChangeListener
        this.binding.etBillerCode.onPasteListener = billerCodePasteListener
        this.binding.etCrn.onPasteListener = referencePasteListener
    }

    override fun showError() {
        listener?.onDismiss()
    }



    override fun showPayee(payee: Payee) {
        listener?.onPayeeRemoved(payee)
    }


    /**
     * Pushes each value into its subject and also sets the field text; null fields become empty
     * strings in the subjects, while setText receives the null.
     */
    override fun showPayeeDetails(payeeToEdit: Payee) {
        this.binding.etBillerCode.setText(payeeToEdit.billerCode)
        this.billerCodeSubject.onNext(payeeToEdit.billerCode ?: "")

        this.referenceSubject.onNext(payeeToEdit.reference ?: "")
        this.binding.etCrn.setText(payeeToEdit.reference)

        this.descriptionSubject.onNext(payeeToEdit.description ?: "")
        this.binding.etPayeeNickname.setText(payeeToEdit.description)
    }

    /**
     * isShown is true only when the error view and all its ancestors are visible and attached to a
     * window, so this reports whether the biller code error is currently displayed.
     */
    override val isPayeeValid: Boolean get() {
        return binding.txtBillerCodeError.isShown
    }

    /**
     * Reports whether the reference error text is currently displayed, using the same isShown
     * check.
     */
    override val isBillerValid: Boolean get() {
        return binding.txtCrnError.isShown
    }
}
