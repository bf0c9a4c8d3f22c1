/*
 * Collects a bank payee's BSB, account number and account name for a direct debit flow, saves it
 * through PayeeFormViewModel, and opens the confirmation screen once the save succeeds.
 * onViewCreated wires the inputs: the BSB is looked up when its field loses focus, editing a field
 * clears that field's inline error, and the review button submits. observeViewModel handles three
 * streams: the save result, per-field validation errors and the BSB lookup result. After a
 * successful lookup the BSB field shows a formatted label, so enteredBsb maps that label back to
 * the bare code. The arguments set by newInstance carry the request DTO and confirm UI model,
 * which are copied with the new payee details before being passed on.
 */
package app.directdebit2

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.accounts.confirm.ConfirmTextBuilder
import app.accounts.confirm.ConfirmUiModel
import app.common.PreferenceStore2
import app.common.TextUtils2
import app.di3.DaggerAppComponent
import app.directdebit.PayeeFormViewModel
import app.directdebit.presenter.DirectDebitPresenter
import app.error.PayIdErrorHandler
import app.util.KeyboardHelper
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.getAppComponent
import app.util.getThemeColor
import app.util.setNonEmptyText
import au.com.afg.R
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import app.databinding.DdAddNewPayeeBinding
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.widget.MBErrorStatusView
import com.valrevan.service.api.account.model.DirectDebitRequestDetails
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import javax.inject.Inject

class AddPayeeFragment : Fragment() {

    @Inject lateinit var injector: PreferenceStore2
    /**
     * Turns BSB lookup failures other than InvalidBsbException into the message shown under the
     * BSB field.
     */
    @Inject lateinit var payeeChannelServiceErrorHandler: PayIdErrorHandler
    /**
     * Read lazily by the viewModels delegate below, so it must be injected before viewModel is
     * first touched.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory2<PayeeFormViewModel>
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Assigned in onCreateView; the delegate ties its lifetime to the view, so it is only used
     * from view callbacks.
     */
    private var binding: DdAddNewPayeeBinding by viewBindingLifeCycleAwareProperty()
    private val viewModel by viewModels<PayeeFormViewModel> { viewModelFactory }

    /**
     * Presenter scoped to the host activity rather than this fragment; on a successful save it
     * builds the direct debit request from the entered details.
     */
    private lateinit var activityViewModel: DirectDebitPresenter

    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every @Inject field, including the view model
        // factory, is set before any lifecycle code can reach it.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DdAddNewPayeeBinding.inflate(inflater)
        // The host must be CarLoanDirectDebitActivity; this hard cast throws otherwise, while
        // later navigation uses safe casts.
        val activity = activity as CarLoanDirectDebitActivity
        activityViewModel =
            ViewModelProvider(activity).get(DirectDebitPresenter::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topBar.titleText = getString(R.string.add_new_payee_title)
        binding.topBar.backButton.setOnClickListener {
            analytics.trackEvent(AnalyticsEvent("ddcl_tap_back_button"))
            requireActivity().onBackPressed()
        }

        // replace progress tracker icon
        binding.ddProgressTracker.setIcon(R.drawable.ic_mq_icon_category_transportation_auto_payments_32)

        // A lookup fires only when focus leaves the field and it holds text, so an empty field is
        // never looked up.
        binding.textInputBsb.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val bsb = binding.textInputBsb.text.toString()
            if (hasFocus.not() && bsb.isNotEmpty()) {
                // user is done entering BSB, now perform lookup
                viewModel.lookupBsb(bsb)
            }
        }
        // Each watcher clears its field's error as soon as the text changes; this matters because
        // submit reads error visibility as the field's error flag.
        binding.textInputBsb.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.txtBsbError.visibility = View.GONE
                binding.txtInputBsbDivider.inErrorState = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.textInputAccountNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.txtAccountNumberError.visibility = View.GONE
                binding.txtInputAccountNumberDivider.inErrorState = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.textInputAccountName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.txtAccountNameError.visibility = View.GONE
                binding.txtInputAccountNameDivider.inErrorState = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // While a save is already loading, taps are ignored so the payee is not submitted twice.
        binding.payeeReviewButton.setOnClickListener {
            if (viewModel.payeeLiveData.value?.status == ResourceStatus.LOADING) {
                return@setOnClickListener
            }
            // The spinner is shown at once rather than waiting for the LOADING state; the payee
            // observer restores the label when the result arrives.
            binding.buttonProgressBar.visibility = View.VISIBLE
            binding.payeeReviewButton.text = ""

            // Uses enteredBsb so a looked-up label such as "123-456 (ABC)" is sent as its bare
            // code, not as display text.
            val bsb: String = enteredBsb()
            val accountNumber = binding.textInputAccountNumber.text.toString()
            val accountName = binding.textInputAccountName.text.toString()

            // Error flags come from what is on screen, so a message left by the BSB lookup
            // observer also counts as a BSB error.
            val bsbHasError = binding.txtBsbError.visibility == View.VISIBLE
            val accountNumberHasError = binding.txtAccountNumberError.visibility == View.VISIBLE
            val accountNameHasError = binding.txtAccountNameError.visibility == View.VISIBLE

            viewModel.saveFundsTransferPayee(
                bsb,
                accountNumber,
                accountName,
                accountNumberHasError,
                accountNameHasError,
                bsbHasError
            )
            KeyboardHelper.hideKeyboard(requireActivity())
        }
        showDisclaimer()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.payeeLiveData.observe(viewLifecycleOwner, Observer { resource ->
            binding.payeeReviewButton.text =
                if (resource.status == ResourceStatus.LOADING) ""
                else getString(R.string.dd_add_payee_button_text)
            binding.buttonProgressBar.visibility =
                if (resource.status == ResourceStatus.LOADING) View.VISIBLE
                else View.GONE
            // On success the payee details are re-read from the fields, resolved the same way as
            // at submit, and placed into copies of the argument models.
            if (resource.status == ResourceStatus.SUCCESS) {
                analytics.trackEvent(AnalyticsEvent("ddcl_api_add_payee_success"))
                // The BSB here is resolved the same way as the one that was saved.
                val bsb = enteredBsb()
                val accountName = binding.textInputAccountName.text.toString()
                val accountNumber = binding.textInputAccountNumber.text.toString()
                val requestDetails =
                    DirectDebitRequestDetails(null, bsb, accountNumber, accountName)
                // Null when the fragment was created without a request DTO argument; the null is
                // passed on to the confirm screen unchanged.
                val ddFlowDto = readRequestDto()?.copy(request = requestDetails)
                val debitFromText = ConfirmTextBuilder.buildDebitFromText(
                    accountName = accountName,
                    bsb = bsb,
                    accountNumber = accountNumber
                )
                val confirmUiModel = readConfirmUiModel()?.copy(debitFromText = debitFromText)

                // The activity presenter builds a second request from the same three values, and
                // both reach the confirm fragment.
                val ddRequest =
                    activityViewModel.buildDirectDebitDtoWithDetails(bsb, accountNumber, accountName)
                (activity as? CarLoanDirectDebitActivity)?.showFragment(
                    DirectDebitConfirmFragment.newInstance(
                        ddFlowDto,
                        ddRequest,
                        confirmUiModel
                    )
                )

            } else if (resource.status == ResourceStatus.ERROR) {
                analytics.trackEvent(AnalyticsEvent("ddcl_api_add_payee_error"))
                // On failure the form group is hidden and the error view replaces it, offering
                // only a route back to the dashboard.
                binding.reviewGroup.visibility = View.GONE

                binding.errorState.setContent(
                    iconRes = R.drawable.ic_one_ui_status_error_64,
                    content = getString(R.string.transactions_update_failed),
                    primaryAction = MBErrorStatusView.CallToAction(name = getString(R.string.btn_go_to_accounts)) {
                        (activity as? CarLoanDirectDebitActivity)?.navigateToDashboard()
                    }
                )
            }
        })

        // Validation results arrive as a full list, so all three messages are hidden first and
        // only the listed fields are shown again; dividers are only set here, while the text
        // watchers clear them.
        viewModel.errorsLiveData.observe(viewLifecycleOwner, Observer { formErrors ->
            binding.payeeReviewButton.text = getString(R.string.dd_add_payee_button_text)
            binding.buttonProgressBar.visibility = View.GONE
            binding.txtBsbError.visibility = View.GONE
            binding.txtAccountNumberError.visibility = View.GONE
            binding.txtAccountNameError.visibility = View.GONE

            // Each entry is a Triple of field, error style and message.
            for (error in formErrors) {
                val formElement = error.first
                val errorStyle = error.second
                val message = error.third
                val textView = when (formElement) {
                    PayeeFormViewModel.FormField.ACCOUNT_BSB -> {
                        binding.txtInputBsbDivider.inErrorState = true
                        binding.txtBsbError
                    }

                    PayeeFormViewModel.FormField.ACCOUNT_NUMBER -> {
                        binding.txtInputAccountNumberDivider.inErrorState = true
                        binding.txtAccountNumberError
                    }

                    PayeeFormViewModel.FormField.ACCOUNT_NAME -> {
                        binding.txtInputAccountNameDivider.inErrorState = true
                        binding.txtAccountNameError
                    }
                }
                showFieldState(textView, errorStyle, message)
            }
        })
        // Tracks the lookup started on focus loss: loading and success clear the BSB error, and an
        // error shows a message.
        viewModel.bsbLiveData.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    binding.txtBsbError.visibility = View.GONE
                    binding.txtInputBsbDivider.inErrorState = false
                }
                ResourceStatus.SUCCESS -> {
                    binding.txtBsbError.visibility = View.GONE
                    binding.txtInputBsbDivider.inErrorState = false

                    // Replaces the typed digits with the coloured label; this edit also fires the
                    // BSB text watcher, which clears the error again.
                    binding.textInputBsb.setText(buildBsbLabel(resource.data))
                }
                ResourceStatus.ERROR -> {
                    // An ERROR result with no error object leaves the field unchanged.
                    resource.error?.let { error ->
                        val errorMessage = when (error) {
                            is PayeeFormViewModel.InvalidBsbException -> getString(R.string.bsb_is_not_valid)
                            else -> payeeChannelServiceErrorHandler.getErrorMessage(error)
                        }
                        binding.txtBsbError.setNonEmptyText(errorMessage)
                        binding.txtInputBsbDivider.inErrorState = true
                    }
                }
            }
        })
    }

    /**
     * The error view is made visible for every style. SHAKE_ERR only animates the view and leaves
     * its current text in place, while any other style replaces the text with the message.
     */
    private fun showFieldState(
        view: TextView,
        errorStyle: PayeeFormViewModel.ErrorStyle,
        errorMessage: String
    ) {
        view.visibility = View.VISIBLE
        when (errorStyle) {
            PayeeFormViewModel.ErrorStyle.SHAKE_ERR -> shakeView(view)
            else -> view.setNonEmptyText(errorMessage)
        }
    }

    /**
     * getSerializable plus a safe cast yields null when the argument is missing or of another
     * type.
     */
    private fun readRequestDto(): DirectDebitRequestDto? = arguments?.getSerializable("dd_request_dto") as? DirectDebitRequestDto

    private fun readConfirmUiModel(): ConfirmUiModel? = arguments?.getSerializable("confirm_ui_model") as? ConfirmUiModel

    /**
     * If the current text still equals the label built from the last lookup result, the looked-up
     * bsbCode is returned; otherwise the raw text is returned. For example, a label left untouched
     * yields "123456", but editing it to "123-457 (ABC)" yields that whole string.
     */
    private fun enteredBsb(): String {
        val text = binding.textInputBsb.text.toString()
        return viewModel.bsbLiveData.value?.data
            ?.takeIf { buildBsbLabel(it).toString() == text }?.bsbCode ?: text
    }

    /**
     * Builds "formatted code (shortName)" with two colour spans. The formatted code is held in
     * bsbNumberLength and spans from 0 up to its length in the theme primary colour. The rest,
     * from that index to the end, is grey. Spans are end-exclusive, so they do not overlap.
     */
    private fun buildBsbLabel(data: Bsb?): Spannable {
        val bsbNumberLength =
            TextUtils2.formatDigitsWithDash(data?.bsbCode ?: "")
        val bsbLabelText = "$bsbNumberLength (${data?.shortName})"
        val spannableString = SpannableString(bsbLabelText)
        spannableString.setSpan(
            ForegroundColorSpan(
                requireActivity().getThemeColor(R.attr.one_ui_primary)
            ),
            0,
            bsbNumberLength!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.accessible_light_grey
                )
            ),
            bsbNumberLength.length,
            bsbLabelText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Fills the alert card with the direct debit disclaimer text, header and icon; it is called
     * once per view creation.
     */
    private fun showDisclaimer() {

        binding.alertCardDisclaimer.setAlertContent(getString(R.string.disclaimer_dd))
        binding.alertCardDisclaimer.setAlertHeader(getString(R.string.alert_important_information))
        binding.alertCardDisclaimer.setContentIcon(R.drawable.ic_one_ui_category_services_marketing_32)
    }

    /**
     * Loads the animation from the activity context each time a shake is needed.
     */
    private fun shakeView(view: View) {
        val shake = AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.shake_horizontally_5_times
        )
        view.startAnimation(shake)
    }

    companion object {
        /**
         * The bundle keys must match those read by readRequestDto and readConfirmUiModel; either
         * value may be null and is then read back as null.
         */
        fun newInstance(ddFlowDto: DirectDebitRequestDto?, confirmUiModel: ConfirmUiModel?): AddPayeeFragment {
            return AddPayeeFragment().apply {
                arguments = bundleOf(
                    "dd_request_dto" to ddFlowDto,
                    "confirm_ui_model" to confirmUiModel
                )
            }
        }
    }
}
