/*
 * Collects a direct-debit payee's BSB, account number and account name, checks them through
 * PayeeFormViewModel and, on success, opens the confirm screen with the entered account details.
 * The BSB is looked up when its field loses focus, and the field then shows the formatted code and
 * short name. Tapping review sends the three values to the view model. Three LiveData streams
 * drive the UI: one for the payee save result, one for per-field validation errors and one for the
 * BSB lookup. The request DTO and confirm model arrive as fragment arguments and are copied with
 * the new account details before the next fragment is shown.
 */
package directdebit2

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import au.com.afg.R
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.widget.MBErrorStatusView
import app.accounts.confirm.ConfirmTextBuilder
import app.accounts.confirm.ConfirmUiModel
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import app.common.PreferenceStore2
import app.common.TextUtils2.formatDigitsWithDash
import app.databinding.DdAddNewPayeeBinding
import app.directdebit.PayeeFormViewModel
import app.directdebit.PayeeFormViewModel.ErrorStyle
import app.directdebit.PayeeFormViewModel.FormField
import app.directdebit.PayeeFormViewModel.InvalidBsbException
import app.di3.DaggerAppComponent
import app.error.PayIdErrorHandler
import app.util.KeyboardHelper
import app.util.Resource
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.getAppComponent
import app.util.getThemeColor
import app.util.setNonEmptyText
import com.valrevan.service.api.account.model.DirectDebitRequestDetails
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import javax.inject.Inject

class AddNewPayeeFragment : Fragment() {

    @Inject
    lateinit var payeeMapper: PreferenceStore2

    /**
     * Turns BSB lookup failures other than InvalidBsbException into the message shown under the
     * BSB field.
     */
    @Inject
    lateinit var payeeChannelServiceErrorHandler: PayIdErrorHandler

    /**
     * Read lazily by the viewModels delegate, so injection must finish before the first access to
     * viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<PayeeFormViewModel>

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Assigned in onCreateView and read by every listener and observer set up in onViewCreated.
     */
    private var binding by viewBindingLifeCycleAwareProperty<DdAddNewPayeeBinding>()

    private val viewModel by viewModels<PayeeFormViewModel> { viewModelFactory }

    companion object {
        private const val PARAM_DD_DTO = "dd_request_dto"
        private const val PARAM_CONFIRM_UI_MODEL = "confirm_ui_model"

        /**
         * Both values may be null and are stored as Serializable. readRequestDto and
         * readConfirmUiModel cast them back and yield null when they are absent.
         */
        fun newInstance(
            ddDto: DirectDebitRequestDto?,
            confirmModel: ConfirmUiModel?,
        ) = AddNewPayeeFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAM_DD_DTO, ddDto)
                putSerializable(PARAM_CONFIRM_UI_MODEL, confirmModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any later
        // lifecycle code or the viewModel delegate reads them. requireActivity() is valid here
        // because the fragment is already attached.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root is returned unattached and the fragment container
        // adds it.
        binding = DdAddNewPayeeBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topBar.titleText = getString(R.string.add_new_payee_title)

        binding.topBar.backButton.setOnClickListener {
            analytics.trackEvent(AnalyticsEvent("ddhl_tap_back_button"))
            requireActivity().onBackPressed()
        }

        // A lookup starts only when focus leaves a non-empty field. The text sent is whatever the
        // field shows, which after a successful lookup is the formatted label set by the
        // bsbLiveData observer.
        binding.textInputBsb.setOnFocusChangeListener { _, hasFocus ->

            val bsb: String = binding.textInputBsb.text.toString()

            if (!hasFocus && bsb.isNotEmpty()) {
                viewModel.lookupBsb(bsb)
            }
        }

        binding.textInputBsb.run {
            // Any edit clears the BSB error text and divider state. This also fires when the
            // lookup observer replaces the text with the formatted label.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.txtBsbError.visibility = View.GONE
                    binding.txtInputBsbDivider.inErrorState = false
                }
            })
        }

        binding.textInputAccountNumber.run {
            // Same clearing rule as the BSB field, for the account number error and divider.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.txtAccountNumberError.visibility = View.GONE
                    binding.txtInputAccountNumberDivider.inErrorState = false
                }
            })
        }

        binding.textInputAccountName.run {
            // Same clearing rule again, for the account name error and divider.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.txtAccountNameError.visibility = View.GONE
                    binding.txtInputAccountNameDivider.inErrorState = false
                }
            })
        }

        binding.payeeReviewButton.setOnClickListener {

            val resource: Resource<Payee>? =
                viewModel.payeeLiveData.value
            // Ignores taps while a save is in progress, so one tap cannot start a second request.
            if (resource?.status == ResourceStatus.LOADING) return@setOnClickListener

            // The spinner appears before validation starts. It is hidden again by the payee
            // observer once the status is no longer LOADING, or by the errors observer when
            // validation fails.
            binding.buttonProgressBar.visibility = View.VISIBLE
            binding.payeeReviewButton.text = ""

            val bsbResource: Resource<Bsb>? = viewModel.bsbLiveData.value

            // The looked-up code wins over the field text, because after a lookup the field holds
            // the display label rather than the plain code.
            val fetchedBsb: String = bsbResource?.data?.bsbCode ?: binding.textInputBsb.text.toString()

            // Validate Form params
            viewModel.saveFundsTransferPayee(
                bsbInput = fetchedBsb,
                accountNumber = binding.textInputAccountNumber.text.toString(),
                accountName = binding.textInputAccountName.text.toString(),
                shakeAccountNumber = binding.txtAccountNumberError.visibility == View.VISIBLE,
                shakeBsb = binding.txtBsbError.visibility == View.VISIBLE,
                shakeAccountName = binding.txtAccountNameError.visibility == View.VISIBLE,
            )

            // Runs after the save call, whatever the validation result.
            KeyboardHelper.hideSoftInput(requireActivity())
        }

        setupDisclaimer()

        // Observe ViewModel
        observeViewModel()
    }

    private fun observeViewModel() {
        // Button text and spinner follow LOADING in every status. The status branches then handle
        // navigation or the full-screen error.
        viewModel.payeeLiveData.observe(viewLifecycleOwner) { resource: Resource<Payee> ->

            val isLoading: Boolean = resource.status == ResourceStatus.LOADING

            binding.payeeReviewButton.run {
                this.text = if (isLoading) {
                    ""
                } else {
                    getString(R.string.dd_add_payee_button_text)
                }
            }

            binding.buttonProgressBar.run {
                visibility = if (isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            when (resource.status) {
                ResourceStatus.LOADING -> {

                    // do nothing

                }

                ResourceStatus.SUCCESS -> {

                    analytics.trackEvent(AnalyticsEvent("ddhl_api_add_payee_success"))

                    // The looked-up code is preferred, because the field text is the display
                    // label; with no lookup result the typed BSB is sent on, as it was saved.
                    val fetchedBsb: String =
                        viewModel.bsbLiveData.value?.data?.bsbCode ?: binding.textInputBsb.text.toString()

                    val accName: String = binding.textInputAccountName.text.toString()
                    val accNumber: String = binding.textInputAccountNumber.text.toString()

                    // The identifier is always null here. Only the three typed or looked-up
                    // account values are carried forward.
                    val ddDetails = DirectDebitRequestDetails(
                        identifier = null,
                        accountBSB = fetchedBsb,
                        accountNumber = accNumber,
                        accountName = accName
                    )

                    // Replaces only the request part of the DTO passed in the arguments. Without
                    // that argument the confirm screen receives a null DTO.
                    val ddRequestDto: DirectDebitRequestDto? = readRequestDto()?.copy(
                        request = ddDetails
                    )

                    val debitFromText: String = ConfirmTextBuilder.buildDebitFromText(
                        accountName = accName,
                        bsb = fetchedBsb,
                        accountNumber = accNumber
                    )

                    // As with the DTO, a missing confirm model yields null. Otherwise only
                    // debitFromText changes.
                    val confirmModel = readConfirmUiModel()?.copy(
                        debitFromText = debitFromText
                    )

                    (activity as? DirectDebitActivity)?.showFragment(
                        DirectDebitConfirmFragment.newInstance(
                            dto = ddRequestDto,
                            confirmUiModel = confirmModel
                        )
                    )
                }

                ResourceStatus.ERROR -> {

                    analytics.trackEvent(AnalyticsEvent("ddhl_api_add_payee_error"))

                    // The form group is hidden and replaced by the error view. Its single action
                    // closes the activity task through finishAffinity, and only when the host is a
                    // DirectDebitActivity.
                    binding.reviewGroup.visibility = View.GONE
                    binding.errorState.setContent(
                        iconRes = R.drawable.ic_one_ui_status_error_64,
                        title = getString(R.string.transactions_update_failed),
                        primaryAction = MBErrorStatusView.CallToAction(
                            name = getString(R.string.btn_go_to_accounts),
                            action = {
                                (activity as? DirectDebitActivity)?.finishAffinity()
                            }
                        )
                    )
                }
            }
        }

        // Validation errors end the loading state started by the review tap. That is why button
        // text and spinner are reset here rather than in the payee observer.
        viewModel.errorsLiveData.observe(viewLifecycleOwner) { fields ->

            binding.payeeReviewButton.text = getString(R.string.dd_add_payee_button_text)

            binding.buttonProgressBar.visibility = View.GONE

            // Hide all error states first
            binding.txtBsbError.visibility = View.GONE
            // Clearing all three first means a field that is no longer in the error list loses its
            // message.
            binding.txtAccountNumberError.visibility = View.GONE
            binding.txtAccountNameError.visibility = View.GONE

            // Set error state into field if needed
            fields.forEach { (field, style, text) ->

                val fieldOutput: TextView = when (field) {
                    // The when must name a TextView for every FormField entry. Each branch also
                    // puts that field's divider into its error state.
                    FormField.ACCOUNT_BSB -> {
                        binding.txtInputBsbDivider.inErrorState = true
                        binding.txtBsbError
                    }

                    FormField.ACCOUNT_NUMBER -> {
                        binding.txtInputAccountNumberDivider.inErrorState = true
                        binding.txtAccountNumberError
                    }

                    FormField.ACCOUNT_NAME -> {
                        binding.txtInputAccountNameDivider.inErrorState = true
                        binding.txtAccountNameError
                    }
                }

                // For example, a field whose error was already visible on the tap gets SHAKE_ERR
                // from the view model and shakes. A field whose error was hidden gets its message
                // set instead.
                showFieldError(
                    output = fieldOutput,
                    style = style,
                    errorMessage = text
                )
            }
        }

        // Feeds the BSB field only. The looked-up code itself is read later from bsbLiveData.value
        // by the review tap and the success branch.
        viewModel.bsbLiveData.observe(viewLifecycleOwner) { resource ->

            when (resource.status) {

                ResourceStatus.SUCCESS -> {

                    // Lookup BSB was run, and was successful.
                    //
                    // Now we can clean input field, and adjust its content.

                    binding.txtBsbError.visibility = View.GONE
                    binding.txtInputBsbDivider.inErrorState = false

                    // Replacing the text triggers the BSB TextWatcher, which clears the error
                    // state again.
                    binding.textInputBsb.setText(formatBsbLabel(resource.data))
                }

                ResourceStatus.ERROR -> {
                    // An ERROR without a throwable leaves the field unchanged.
                    val error: Throwable = resource.error ?: return@observe

                    // Invalid BSBs get a fixed local message. Every other failure is mapped by the
                    // injected error handler.
                    val errorMessage: String = if (error is InvalidBsbException) {

                        getString(R.string.bsb_is_not_valid)

                    } else {

                        payeeChannelServiceErrorHandler.getErrorMessage(error)

                    }

                    binding.txtBsbError.setNonEmptyText(errorMessage)
                    binding.txtInputBsbDivider.inErrorState = true
                }

                // A new lookup clears any earlier lookup error while it runs.
                ResourceStatus.LOADING -> {
                    binding.txtBsbError.visibility = View.GONE
                    binding.txtInputBsbDivider.inErrorState = false
                }
            }

        }
    }

    /**
     * Builds "<formatted code> (<short name>)". A null shortName appears as the text null because
     * of the string template. The !! below requires formatDigitsWithDash to return non-null and
     * throws otherwise.
     */
    private fun formatBsbLabel(bsbInfo: Bsb?): Spannable {
        val bsbFormatted: String? = formatDigitsWithDash(bsbInfo?.bsbCode.orEmpty())
        val label = "$bsbFormatted (${bsbInfo?.shortName})"

        return SpannableString(label).apply {
            // For example, if the formatted code is 7 characters long, characters 0 to 7 take the
            // theme's primary colour.
            setSpan(
                ForegroundColorSpan(requireActivity().getThemeColor(R.attr.one_ui_primary)),
                0,
                bsbFormatted!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The rest of the label, from the same index to its end, is grey: the space and the
            // parenthesised short name.
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireActivity(), R.color.accessible_light_grey)
                ),
                bsbFormatted.length,
                label.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun setupDisclaimer() {
        binding.alertCardDisclaimer.setAlertContent(getString(R.string.disclaimer_dd))
        binding.alertCardDisclaimer.setAlertHeader(getString(R.string.alert_important_information))
        binding.alertCardDisclaimer.setAlertIcon(R.drawable.ic_one_ui_category_services_marketing_32)
    }

    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }

    /**
     * The safe cast returns null for a missing argument or one of another type, rather than
     * throwing.
     */
    private fun readConfirmUiModel(): ConfirmUiModel? {
        return arguments?.getSerializable(PARAM_CONFIRM_UI_MODEL) as? ConfirmUiModel
    }

    private fun readRequestDto(): DirectDebitRequestDto? {
        return arguments?.getSerializable(PARAM_DD_DTO) as? DirectDebitRequestDto
    }

    /**
     * The animation is loaded afresh on each call and runs on the error TextView itself.
     */
    private fun shakeView(output: TextView) {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake_horizontally_5_times)
        output.startAnimation(anim)
    }

    /**
     * The caller has just hidden every error view, so each listed field is made visible again
     * here.
     */
    private fun showFieldError(
        output: TextView,
        style: ErrorStyle,
        errorMessage: String,
    ) {
        output.visibility = View.VISIBLE

        // SHAKE_ERR leaves the existing text in place and only shakes it. Any other style writes
        // the new message.
        if (style == ErrorStyle.SHAKE_ERR) {
            shakeView(output)
        } else {
            output.setNonEmptyText(errorMessage)
        }
    }
}
