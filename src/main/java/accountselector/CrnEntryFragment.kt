/*
 * Lets the user type a reference number for a chosen payee and hands it to an injected presenter.
 * Every edit of the input is pushed into a BehaviorSubject that the presenter reads through
 * searchQueries. The Next button and the keyboard's Done action both call onSubmit, and the back
 * arrow calls onCancel. The presenter is attached in onResume and detached in onPause, so its
 * callbacks such as showPayee, showSearchError and complete reach the view only while it is
 * resumed.
 */
package accountselector

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.payment.confirm.AbstractReferencePresenter
import app.payment.factory.PaymentPresenterFactory
import app.payment.factory.PaymentViewComponentFactory
import app.payments.binding.CrnInputBinding
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.widget.RxTextWatcher
import javax.inject.Inject

class CrnEntryFragment : BasePaymentFragment(), PayeeSearchView {
  private lateinit var binding: CrnInputBinding
  @Inject lateinit var crnPresenter: AbstractReferencePresenter

  private lateinit var buttonNext: View
  /**
   * Starts holding an empty string, so a subscriber gets "" at once, before any typing.
   */
  private val crnText: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")

  private fun onNextClick(v: View) {
    crnPresenter.onSubmit()
  }

  /**
   * Returns true only for IME_ACTION_DONE, consuming it after submitting; any other action returns
   * false so the keyboard's default handling goes on.
   */
  private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      crnPresenter.onSubmit()
      return true
    }
    return false
  }

  private fun initViews() {
    buttonNext = binding.root.findViewById<View>(R.id.layout_next_button_bg)
    binding.backArrow.setOnClickListener(this::onSearchClick)
    buttonNext.setOnClickListener(this::onNextClick)
    binding.edtCrn.requestFocus()
    // The watcher is given crnText, the same subject returned by searchQueries, so the presenter
    // sees each text change.
    binding.edtCrn.addTextChangedListener(RxTextWatcher(crnText))
    binding.edtCrn.setOnEditorActionListener(this::onEditorAction)
    binding.edtCrn.setOnFocusChangeListener { v, hasFocus -> onCrnFocusChange(binding, v, hasFocus) }
  }

  private fun onSearchClick(v: View) {
    crnPresenter.onCancel()
  }

  /**
   * hasFocus is not checked, so the keyboard is requested both when the field gains focus and when
   * it loses it.
   */
  private fun onCrnFocusChange(binding: CrnInputBinding, v: View, hasFocus: Boolean) {
    binding.edtCrn.focusAndShowKeyboard()
  }

  override fun searchQueries(): reactive.subject.BehaviorSubject<String> {
    return crnText
  }

  override fun clearSearch() {
    binding.edtCrn.text?.clear()
  }

  /**
   * Puts the rejected value back in the field with the cursor after its last character, e.g.
   * "12345" sets selection 5, and reopens the keyboard.
   */
  override fun showSearchError(crn: String) {
    val cardNumber = binding.edtCrn
    cardNumber.setText(crn)
    cardNumber.setSelection(crn.length)
    cardNumber.focusAndShowKeyboard()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initViews()
    setAccessibilityFocusOnce()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so crnPresenter is set before the base class's onCreate
    // code.
    injectDependencies()
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = CrnInputBinding.inflate(layoutInflater)
    return binding.root
  }

  private fun injectDependencies() {
    PaymentViewComponentFactory.builder()
        .appComponent(requireActivity().getAppComponent())
        .serviceModule(PaymentPresenterFactory())
        .build()
        .inject(this)
  }

  override fun onPause() {
    super.onPause()
    crnPresenter.onDetach()
  }

  override fun onResume() {
    super.onResume()
    binding.edtCrn.requestFocus()
    crnPresenter.onAttach(this)
  }

  override fun showPayee(payee: Payee) {
    binding.payeeFloatingActionButton.setContent(payee)
  }

  override fun showGenericError() {
    showErrorDialog(null, getString(R.string.generic_error))
  }

  override fun complete() {
    navigateToNextStep()
  }

  companion object {
    fun create(): CrnEntryFragment {
      return CrnEntryFragment()
    }
  }
}
