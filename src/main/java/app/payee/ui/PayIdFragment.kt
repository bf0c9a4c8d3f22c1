/*
 * Runs a PayID entry screen as the view side of an MVP pair with PayeePresenter2. The presenter is
 * injected in onAttachToContext from the fragment arguments, attached in onResume and detached in
 * onPause. Typed text goes through an RxTextWatcher into payIdSubject, which the presenter reads
 * via payId. The presenter answers by calling the view methods below, which toggle layouts, fill
 * fields, or forward events to a PayeeActionListener taken from the parent fragment or the host
 * context. A contacts picker returns a value under request code 123, and that value is passed to
 * presenter.searchPayees.
 */
package app.payee.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.PayIdFragmentBinding
import app.dashboard3.PayeeActionListener
import app.dashboard3.SelectPayIdClickHandler
import app.payee.PayeePresenter2
import app.payid.PayIdTypeMapper
import app.payments.view.PayIdView
import app.util.KeyboardHelper
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payeev2.view.activity.SelectPayIdFromContactsActivity
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.RxTextWatcher
import bottomsheet.BottomSheetHelper
import javax.inject.Inject
import payee2.ComponentFactory
import payee2.PayeePresenterFactory

class PayIdFragment : MvpFragment(),
    PayIdView,
    CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var presenter: PayeePresenter2

    /**
     * Set in onAttachToContext; every forward uses ?. so events are dropped while it is null.
     */
    private var listener: PayeeActionListener? = null

    /**
     * Assigned in onCreateView; every method that touches binding expects the view to exist.
     */
    private var binding by viewBindingLifeCycleAwareProperty<PayIdFragmentBinding>()

    /**
     * requireView throws if there is no view; each access looks up the current view hierarchy.
     */
    private val layoutPayId: ViewGroup
        get() = requireView().findViewById(R.id.layout_pay_id)
    private val txtPayIdHint: View
        get() = requireView().findViewById(R.id.txt_pay_id_hint)
    /**
     * Unlike the two getters above, this returns null when there is no view instead of throwing,
     * so callers use ?.
     */
    private val layoutWarning: View?
        get() {
            return view?.findViewById(R.id.layout_warning)
        }

    /**
     * One helper per fragment, so the same instance that shows the sheet in showPayIdItems also
     * dismisses it.
     */
    private val sheetDialog = BottomSheetHelper()

    /**
     * Seeded with an empty string, so payId holds "" before any typing.
     */
    private val payIdSubject = reactive.subject.BehaviorSubject.createDefault("")
    /**
     * Pushes every edit of payIdInput into payIdSubject; it is added in onCreateView and briefly
     * removed in showPayIdPayee.
     */
    private val payIdTextWatcher = RxTextWatcher(payIdSubject)
    /**
     * Kept as a field so that the same instance is installed in onResume and cleared in onPause.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onFocusChanged(view, hasFocus)
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        presenter.setEditable(hasFocus)
    }

    private fun onContactsClicked(view: View) {
        presenter.loadPayees()
    }

    /**
     * Goes through layoutPayId, whose getter calls requireView, so this throws if the view is
     * already destroyed.
     */
    private fun hideLayout() {
        layoutPayId.fadeOut()
    }

    override fun showPayIdError(formattedPayId: String) {
        binding.payIdInput.setText(formattedPayId)
    }

    /**
     * Undoes showPayIdHint: empties and hides the error text and takes the divider out of its
     * error state.
     */
    override fun hidePayIdError() {
        hideLayout()
        binding.payIdError.text = ""
        binding.payIdError.visibility = View.GONE
        binding.payIdDivider.inErrorState = false
    }

    override fun onViewReady() {
        presenter.refresh()
    }

    override fun showPayIdLoading() {
        // Clearing focus while the focus listener is installed runs onFocusChanged, so
        // presenter.setEditable(false) follows.
        KeyboardHelper.hideKeyboard(requireBaseActivity, binding.payIdInput)
        binding.payIdInput.clearFocus()
    }

    override fun hidePayIdLoading() {
        // The request code 123 here must match the check in onActivityResult.
        val intent = SelectPayIdFromContactsActivity.createIntent(requireBaseActivity)
        activityLauncher.startFragmentActivity(this, intent, 123)
    }

    override fun hideLoading() {
        listener?.onPageChanged(
            oldPosition = R.string.delete_payee_error_title,
            newPosition = R.string.edit_payee_error_message
        )
    }

    /**
     * requireArguments throws without a bundle, so the fragment must come from newInstance; a
     * missing payee reads as null and a missing flag as false.
     */
    fun initPresenter() {
        val payee = requireArguments().getSerializable(ARG_PAYEE) as Payee?
        val paymentFlow = requireArguments().getBoolean(ARG_PAYMENT_FLOW)
        ComponentFactory.builder()
            .appComponent(requireBaseActivity.getAppComponent())
            .module(PayeePresenterFactory(payee, paymentFlow))
            .build()
            .inject(this)
    }

    override fun showPayIdSearch() {
        hideLayout()
        layoutWarning?.show()
    }

    override fun showPayee(payee: Payee) {
        listener?.onPayeeRemoved(payee)
    }

    override fun clearPayIdFields() {
        hideLayout()
        layoutWarning?.hide()
    }

    override fun showPayIdSuccess() {
        // Setting isChecked while onResume's listener is installed also calls onCheckedChanged,
        // which repeats setPayIdVisible(false).
        presenter.setPayIdVisible(false)
        binding.saveSwitch.isChecked = false
    }

    override fun showPayeeConfirmation(payIdPayee: Payee, updateText: Boolean) {
        if (updateText) binding.payIdInput.setText(payIdPayee.payId)
        binding.payIdDetailsLayout.visibility = View.GONE
    }

    override fun hideKeyboard() {
        // As in showPayIdSuccess, the switch change also repeats setPayIdVisible(true) through
        // onCheckedChanged.
        presenter.setPayIdVisible(true)
        binding.saveSwitch.isChecked = true
    }

    override fun showProgress() {
        listener?.onRefresh()
    }

    override fun showPayIdHint(errorMessage: String) {
        hideLayout()
        binding.payIdError.visibility = View.VISIBLE
        binding.payIdError.text = errorMessage
        binding.payIdDivider.inErrorState = true
    }

    override val payId: reactive.subject.BehaviorSubject<String> get() {
        return payIdSubject
    }

    override fun showPayIdValue(title: String) {
        listener?.onPayIdSelected(title)
    }

    /**
     * Shows a bottom sheet of the given items; a pick dismisses the sheet first, then hands the
     * chosen payee to presenter.selectPayee.
     */
    override fun showPayIdItems(sheetModelList: ArrayList<BaseItem<*, *>>) {
        sheetDialog.show(
            activity = requireBaseActivity,
            title = "This PayID has multiple registrations",
            subtitle = "Please select the one you want below",
            sheetModelList = sheetModelList,
            imageId = R.drawable.ic_one_ui_status_warning_24,
            item = object : SelectPayIdClickHandler() {
                override fun onPayIdSelected(payee: Payee) {
                    sheetDialog.dismiss()
                    presenter.selectPayee(payee)
                }
            }
        )
    }

    override fun clearPayeeFields() {
        binding.saveSwitchLayout.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            // Null data, a missing "detail" extra, or a non-String value all give null here, and
            // then no search runs.
            val payId = data?.extras?.getSerializable("detail") as? String
            payId?.let { presenter.searchPayees(it) }
        }
    }

    override fun onAttachToContext(context: Context) {
        // Injects the presenter before the listener lookup and the rest of attach.
        initPresenter()
        super.onAttachToContext(context)
        try {
            val parentListener = parentFragment as? PayeeActionListener
            // Prefers the parent fragment; otherwise the cast of context throws, and the catch
            // rethrows it with a clearer message.
            listener = parentListener ?: context as PayeeActionListener
        } catch (castException: ClassCastException) {
            /** The context does not implement the listener.  */
            throw ClassCastException("Make sure your parent fragment/activity implements"
                + PayeeActionListener::class.java.simpleName)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        presenter.setPayIdVisible(isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the text watcher is added once for each created view.
        binding = PayIdFragmentBinding.inflate(inflater, container, false)
        binding.payIdInput.addTextChangedListener(payIdTextWatcher)
        binding.alertCardDisclaimer.setAlertIcon(R.drawable.ic_one_ui_category_services_marketing_32)
        binding.alertCardDisclaimer.setAlertHeader(getResourceString(R.string.new_payee_disclaimer_header))
        binding.contactsIcon.setOnClickListener { onContactsClicked(it) }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Detaches the presenter and then drops the switch and focus listeners, so no UI callback
        // reaches a detached presenter.
        presenter.onDetach()
        binding.saveSwitch.setOnCheckedChangeListener(null)
        binding.payIdInput.onFocusChangeListener = null
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached before the listeners are installed, so their first callbacks
        // find it ready.
        presenter.onAttach(this)
        binding.saveSwitch.setOnCheckedChangeListener(this)
        binding.payIdInput.onFocusChangeListener = focusChangeListener
    }

    override fun dismissDialog() {
        listener?.onBack()
    }

    override fun showPayIdNotFound() {
        hideLayout()
        txtPayIdHint.visibility = View.VISIBLE
        binding.payIdDetailsLayout.visibility = View.GONE
        binding.payIdName.text = ""
        binding.payIdType.text = ""
    }

    override fun hidePayIdNotFound() {
        binding.payIdError.hide()
    }

    override fun showPayeeSaved(payee: Payee) {
        listener?.onPayeeEdited(payee, null)
    }

    override fun showError() {
        listener?.onDismiss()
    }

    override fun showMessage(disclaimer: String) {
        binding.alertCardDisclaimer.setAlertContent(disclaimer)
    }

    override val isPayIdValid: Boolean
        get() = binding.payIdError.isShown

    override fun showPayIdPayee(payIdPayee: Payee) {
        // The watcher is removed around setText so this programmatic text does not reach
        // payIdSubject; it is then re-added.
        binding.payIdInput.removeTextChangedListener(payIdTextWatcher)
        binding.payIdInput.setText(payIdPayee.payId)
        binding.payIdInput.addTextChangedListener(payIdTextWatcher)
        binding.payIdName.text = payIdPayee.payIdName
        binding.payIdType.text = PayIdTypeMapper.payIdTypeName(payIdPayee.payIdType)
        hideLayout()
        binding.payIdDetailsLayout.visibility = View.VISIBLE
        txtPayIdHint.visibility = View.GONE
    }

    override fun hidePayIdPayee() {
        binding.saveSwitchLayout.visibility = View.VISIBLE
    }

    companion object {
        private const val ARG_PAYEE = "payee"
        private const val ARG_PAYMENT_FLOW = "payment_flow"

        /**
         * The payee may be null; both values are read back by initPresenter from the same keys.
         */
        fun newInstance(payee: Payee?, paymentFlow: Boolean): PayIdFragment {
            val payeeFragment = PayIdFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_PAYEE, payee)
            bundle.putBoolean(ARG_PAYMENT_FLOW, paymentFlow)
            payeeFragment.arguments = bundle
            return payeeFragment
        }
    }
}
