/*
 * Android fragment for a payee form with account name, BSB, account number and EFT fields. Each
 * field's text is fed by an RxTextWatcher into its own BehaviorSubject, and the presenter reads
 * those subjects through the view interface. The presenter then drives the screen through the
 * show, hide and clear methods, which toggle error texts, divider error states and shake
 * animations, or hand results to a PayeeActionListener. Order matters: onAttachToContext injects
 * the presenter and resolves the listener, onCreateView inflates the binding, onResume attaches
 * the presenter and wires listeners, and onPause undoes both.
 */
package app.payee.ui

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.common.TextUtils2
import app.databinding.PayeeBinding
import app.dashboard3.PayeeActionListener
import app.payee.FormPresenter
import app.payments.view.BsbAccountView
import app.util.getAppComponent
import app.util.getThemeColor
import app.util.setVisibleIf
import au.com.afg.R
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.beginTransition
import au.com.valrevan.widget.RxTextWatcher
import au.com.valrevan.widget.TextChangeCallback
import payee2.DaggerPayeeComponent
import payee2.PayeePresenterFactory
import reactive.subject.BehaviorSubject
import javax.inject.Inject

/**
 * Implements BsbAccountView for the presenter and listens to the save switch itself.
 */
class PayeeFragment : MvpFragment(), BsbAccountView, CompoundButton.OnCheckedChangeListener {

    /**
     * Set by injectPresenter during onAttachToContext, so reading it before the fragment is
     * attached throws.
     */
    @Inject lateinit var presenter: FormPresenter

    /**
     * Null until onAttachToContext runs; every forwarding call below uses ?. and does nothing
     * while it is null.
     */
    private var listener: PayeeActionListener? = null

    /**
     * Fills the body of the alert card whose icon and header are set in onCreateView.
     */
    override fun showMessage(disclaimer: String) {
        binding.alertCardDisclaimer.setAlertContent(disclaimer)
    }

    override fun showPayeeAccount(payee: Payee, disclaimer: String?) {
        listener?.onPayeeEdited(payee, disclaimer)
    }

    /**
     * This and the next two callbacks only forward to the host listener, with no UI change here.
     */
    override fun showProgress() {
        listener?.onRefresh()
    }

    override fun dismissDialog() {
        listener?.onBack()
    }

    override fun showError() {
        listener?.onDismiss()
    }

    // The presenter reads the account name, number and EFT code under these names, and shows their
    // errors on the fields' own error texts.
    override fun bsbChanges(): BehaviorSubject<String> {
        return accountNameSubject
    }

    override fun accountNumberChanges(): BehaviorSubject<String> {
        return eftSubject
    }

    override fun accountNameChanges(): BehaviorSubject<String> {
        return accountNumberSubject
    }

    /**
     * Exposed as a property, unlike the change streams above, and returns the subject fed by
     * etBsb's watcher.
     */
    override val bsb: BehaviorSubject<String> get() {
        return bsbSubject
    }

    companion object Factory {

        /**
         * A null payee is still stored under the key, so injectPresenter reads back null and the
         * factory receives null.
         */
        fun newInstance(payee: Payee?) =
            PayeeFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one injectPresenter reads.
                    putSerializable("payee", payee)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding is assigned first because every following line and every later view method goes
        // through it.
        binding = PayeeBinding.inflate(inflater, container, false)
        binding.etAccountName.addTextChangedListener(RxTextWatcher(accountNameSubject))
        binding.etBsb.addTextChangedListener(RxTextWatcher(bsbSubject))
        binding.etAccountNumber.addTextChangedListener(RxTextWatcher(accountNumberSubject))
        binding.etEft.addTextChangedListener(RxTextWatcher(eftSubject))
        // Assigning the array replaces any existing filters on etEft with this single length cap.
        binding.etEft.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.eft_length_max)))
        binding.alertCardDisclaimer.setAlertIcon(R.drawable.ic_one_ui_category_services_marketing_32)
        binding.alertCardDisclaimer.setAlertHeader(getResourceString(R.string.new_payee_disclaimer_header))
        return binding.root
    }

    override fun showPayee(payee: Payee) {
        listener?.onPayeeRemoved(payee)
    }

    /**
     * Needs both the EFT layout and its error text shown; isShown is also false when an ancestor
     * is hidden or the view is detached.
     */
    override fun isAccountNumberValid(): Boolean {
        return binding.eftInputLayout.isShown && binding.txtEftError.isShown
    }

    /**
     * Each of these three checks reports only whether one error text is currently shown.
     */
    override fun isBsbFormatValid(): Boolean {
        return binding.txtBsbError.isShown
    }

    override fun isBsbValid(): Boolean {
        return binding.txtAccountNumberError.isShown
    }

    override fun isAccountNameValid(): Boolean {
        return binding.txtAccountNameError.isShown
    }

    override fun showPayeeCount(accountCount: Int) {
        // Replaces all etBsb filters with one length cap of accountCount characters.
        binding.etBsb.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(accountCount))
    }

    override fun showBsb(bsb: Bsb) {
        // Raises the cap before setText because input filters also apply to setText, and a shorter
        // earlier cap would cut off the bank name.
        showPayeeCount(50)
        binding.etBsb.setText(buildBsbTitle(bsb))
    }

    // Formatted BSB code in the primary colour, followed by the bank's short name in grey
    private fun buildBsbTitle(bsb: Bsb?): Spannable {
        // Throws if bsb is null despite the nullable parameter.
        val formattedBsb = TextUtils2.formatDigitsWithDash(bsb!!.bsbCode)
        // With a formatted code of 7 characters and shortName "ABC", title has 7 + 2 + 3 + 1 = 13
        // characters.
        val title = formattedBsb + " (" + bsb.shortName + ")"
        val spannable = SpannableString(title)
        val codeSpan = ForegroundColorSpan(getThemeColor(requireBaseActivity, R.attr.one_ui_primary))
        // In that example, characters 0 to 7 get the primary colour and the grey span covers 7 to
        // 13, including the brackets.
        spannable.setSpan(codeSpan, 0, formattedBsb!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireBaseActivity, R.color.accessible_light_grey)),
            formattedBsb.length, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Both of these set etBsb, which also pushes the text into bsbSubject through its watcher.
     */
    override fun showAccountNameHint(bsb: String) {
        binding.etBsb.setText(bsb)
    }

    override fun showAccountNameValue(bsbCode: String) {
        binding.etBsb.setText(bsbCode)
    }

    override fun showAccountNameError(errorMessage: String) {
        // The transition is begun before the visibility changes so the change is animated.
        beginPayeeTransition()
        binding.txtAccountNameError.visibility = View.VISIBLE
        binding.txtAccountNameError.text = errorMessage
        binding.etAccountNameDivider.inErrorState = true
    }

    /**
     * Writes the message to the BSB error text and marks the BSB divider.
     */
    override fun showAccountNumberError(errorMessage: String) {
        beginPayeeTransition()
        binding.txtBsbError.visibility = View.VISIBLE
        binding.txtBsbError.text = errorMessage
        binding.etBsbDivider.inErrorState = true
    }

    /**
     * Only hides the save switch row; no field text is cleared here.
     */
    override fun clearPayeeFields() {
        beginPayeeTransition()
        binding.layoutSaveSwitch.visibility = View.GONE
    }

    override fun showBsbError(errorMessage: String) {
        beginPayeeTransition()
        binding.txtAccountNumberError.visibility = View.VISIBLE
        binding.txtAccountNumberError.text = errorMessage
        binding.etAccountNumberDivider.inErrorState = true
    }

    /**
     * This and the two shake methods below each replay the shake animation on one error text.
     */
    override fun hideAccountNameSuccess() {
        shakeView(binding.txtBsbError)
    }

    override fun showAccountNameSuccess() {
        // Asks the host to navigate, passing the edit_payee string.
        gotoEditPayee()
    }

    private fun gotoEditPayee() {
        listener?.onPayIdSelected(getString(R.string.edit_payee))
    }

    /**
     * Each clear method reverses one show-error method: it empties the text, removes the view from
     * layout and resets its divider.
     */
    override fun clearBsbFields() {
        beginPayeeTransition()
        binding.txtBsbError.text = ""
        binding.txtBsbError.visibility = View.GONE
        binding.etBsbDivider.inErrorState = false
    }

    override fun hideBsbError() {
        beginPayeeTransition()
        binding.txtAccountNumberError.text = ""
        binding.txtAccountNumberError.visibility = View.GONE
        binding.etAccountNumberDivider.inErrorState = false
    }

    override fun hideAccountNumberError() {
        beginPayeeTransition()
        binding.txtAccountNameError.text = ""
        binding.txtAccountNameError.visibility = View.GONE
        binding.etAccountNameDivider.inErrorState = false
    }

    override fun hideLoading() {
        // Passes two string resource ids to the host rather than hiding any view here.
        listener?.onPageChanged(R.string.delete_payee_error_title, R.string.edit_payee_error_message)
    }

    override fun showBsbSearch() {
        shakeView(binding.txtAccountNumberError)
    }

    override fun hideBsbSearch() {
        shakeView(binding.txtAccountNameError)
    }

    override fun onViewReady() {
        // Resets the form through the presenter once the base class reports the view ready.
        presenter.clearForm()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached before the switch, focus and paste listeners are wired, so
        // their callbacks never reach a detached presenter.
        presenter.onAttach(this)
        binding.switchSavePayee.setOnCheckedChangeListener(this)
        binding.etBsb.onFocusChangeListener = onFocusListener
        binding.etBsb.onPasteListener = bsbPasteListener
        binding.etAccountNumber.onPasteListener = accountPasteListener
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so no switch, focus or paste event reaches the presenter while paused.
        presenter.onDetach()
        binding.switchSavePayee.setOnCheckedChangeListener(null)
        binding.etBsb.onFocusChangeListener = null
        binding.etBsb.onPasteListener = null
        binding.etAccountNumber.onPasteListener = null
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The switch state goes straight to setDeleteEnabled.
        presenter.setDeleteEnabled(isChecked)
    }

    /**
     * Created once per fragment instance and reused on every resume.
     */
    private val onFocusListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus -> handleFocusChange(v, hasFocus) }

    private fun handleFocusChange(
        v: View,
        hasFocus: Boolean) {
        // Gaining or losing focus on etBsb enables or disables saving.
        presenter.setSaveEnabled(hasFocus)
    }

    override fun onAttachToContext(context: Context) {
        // Injection happens before super so the presenter exists before any base-class attach
        // logic runs.
        injectPresenter()

        super.onAttachToContext(context)
        listener = try {
          // A parent fragment that does not implement the interface yields null from as?, which
          // falls through to casting the host context.
          parentFragment as? PayeeActionListener ?: context as PayeeActionListener
        } catch (ex: ClassCastException) {
            // The rethrow only adds a message naming the required interface.
            throw ClassCastException("Make sure your parent fragment/activity implements"
                + PayeeActionListener::class.java.simpleName)
        }
    }

    fun injectPresenter() {
        // requireArguments throws if no arguments were set, which newInstance prevents.
        val payee = requireArguments().getSerializable("payee") as Payee?
        val factory = PayeePresenterFactory(payee)
        // Builds a component from the activity's app component and the payee factory, then fills
        // the @Inject fields of this fragment.
        DaggerPayeeComponent
            .builder()
            .appComponent2(getAppComponent(requireBaseActivity))
            .payeePresenterFactory(factory)
            .build()
            .inject(this)
    }

    override fun setBsbEnabled(enabled: Boolean) {
        beginPayeeTransition()
        // Shows or hides the EFT input and its error text together, which isAccountNumberValid
        // then reads.
        binding.eftInputLayout.setVisibleIf(enabled)
        binding.txtEftError.setVisibleIf(enabled)
    }

    override fun setAccountNumber(accountNumber: String) {
        binding.etAccountNumber.setText(accountNumber)
    }

    override fun showPayeeBsb(payeeToEdit: Payee, eft: String?) {
        // Null payee fields are sent to the subjects as empty strings, while setText receives the
        // null itself.
        bsbSubject.onNext(payeeToEdit.bsb ?: "")
        binding.etBsb.setText(payeeToEdit.bsb)
        accountNumberSubject.onNext(payeeToEdit.accountNumber ?: "")
        binding.etAccountNumber.setText(payeeToEdit.accountNumber)
        accountNameSubject.onNext(payeeToEdit.accountName ?: "")
        binding.etAccountName.setText(payeeToEdit.accountName)
        // EFT is only set as text, so its subject is updated just through the etEft watcher.
        binding.etEft.setText(eft)
    }

    override fun showBsbSuccess() {
        // Clears the EFT error text and its divider state.
        beginPayeeTransition()
        binding.txtEftError.text = ""
        binding.txtEftError.visibility = View.GONE
        binding.etEftDivider.inErrorState = false
    }

    private fun shakeView(target: View) {
        // The animation is loaded again on every shake.
        val shake = AnimationUtils.loadAnimation(requireBaseActivity,
            R.anim.shake_horizontally_5_times)
        target.startAnimation(shake)
    }

    private val bsbPasteListener: TextChangeCallback =
        object : TextChangeCallback {
            // A paste into etBsb goes to setPayIdName.
            override fun onValueChanged(value: String) {
                presenter.setPayIdName(value)
            }
        }
    private val accountPasteListener: TextChangeCallback =
        object : TextChangeCallback {
            // A paste into the account number field goes to setPayIdText.
            override fun onValueChanged(value: String) {
                presenter.setPayIdText(value)
            }
        }

    private fun beginPayeeTransition() {
        layoutPayee.beginTransition()
    }

    /**
     * The layout is looked up on each transition. requireView throws if a transition is begun
     * before the view exists.
     */
    private val layoutPayee: ViewGroup
        get() = requireView().findViewById<ViewGroup>(R.id.layout_payee)

    /**
     * Assigned in onCreateView, and every binding access depends on that.
     */
    private var binding: PayeeBinding by viewBindingLifeCycleAwareProperty()
    /**
     * Each subject starts with "", so a subscriber sees an empty value before any typing, and all
     * four outlive view recreation.
     */
    private val accountNameSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val bsbSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val accountNumberSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val eftSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
}
