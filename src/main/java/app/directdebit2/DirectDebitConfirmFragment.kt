/*
 * Shows a confirmation screen for a direct debit change and submits it when the user confirms. The
 * screen is built from three serializable values passed as fragment arguments. A tap on confirm or
 * retry goes through onConfirmClicked to the view model's submitAction. observeState then reacts
 * to the view model's result: loading shows a spinner on the button, success opens the success
 * screen, and error swaps the confirm content for an error view. Injection in onCreate must finish
 * before the view model or analytics tracker is used.
 */
package app.directdebit2

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import au.com.afg.R
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.widget.MBErrorStatusView
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.accounts.confirm.ConfirmUiModel
import app.accounts.confirm.TileActionType
import app.databinding.DirectDebitConfirmBinding
import app.directdebit.DirectDebitActionViewModel
import app.di3.DaggerAppComponent
import app.intent.openLinkFromActivity
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.clickablePhrase
import app.util.getAppComponent
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import javax.inject.Inject

class DirectDebitConfirmFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<DirectDebitActionViewModel>

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var binding by viewBindingLifeCycleAwareProperty<DirectDebitConfirmBinding>()

    /**
     * Recomputed on every access from the arguments bundle. The safe cast yields null when
     * arguments are missing or the stored value is another type; the two getters below behave the
     * same way.
     */
    private val confirmModel: ConfirmUiModel?
        get() = arguments?.getSerializable(ARG_CONFIRM_DTO) as? ConfirmUiModel

    private val directDebitDto: DirectDebitDto?
        get() = arguments?.getSerializable(ARG_DIRECT_DEBIT_DTO) as? DirectDebitDto

    private val directDebitRequestDto: DirectDebitRequestDto?
        get() = arguments?.getSerializable(ARG_DIRECT_DEBIT_BODY_DTO) as? DirectDebitRequestDto

    /**
     * The viewModels delegate is lazy, so the factory is read only on first use of viewModel,
     * which happens after inject has run in onCreate.
     */
    private val viewModel by viewModels<DirectDebitActionViewModel> { viewModelFactory }

    private fun inject() {
        DaggerAppComponent
            .builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }

    /**
     * Injection runs before super.onCreate so the factory and tracker are set before any later
     * lifecycle step can read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DirectDebitConfirmBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default title; it is replaced below when the tile action is a cancellation.
        binding.topBar.titleText = getString(R.string.confirm_detail_title)
        analytics.trackEvent(AnalyticsEvent("ddcl_confirm_screen_view"))


        binding.topBar.backButton.setOnClickListener {
            analytics.trackEvent(AnalyticsEvent("ddcl_tap_back_button"))
            requireActivity().onBackPressed()
        }

        if (confirmModel != null) {
            // The non-null assertions rely on the getter reading the same unchanged arguments
            // again after the null check.
            binding.confirmTile.setupRepaymentConfirmTile(confirmModel!!)
        if (confirmModel!!.tileActionType == TileActionType.CANCEL_REPAYMENT) {
            binding.topBar.titleText = getString(R.string.confirm_cancellation_detail_title)

        }
        }
        binding.ddUpdateConfirmButton.setOnClickListener {
            onConfirmClicked()
        }


        // With an empty terms URL resource, the terms are shown as plain text with no link;
        // otherwise the highlighted phrase becomes clickable.
        if (getString(R.string.dd_tnc_url).isEmpty()) {
            binding.tncText.text = getString(R.string.dd_setup_tnc_text)
        } else {
            setupTermsText()
        }
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again each time a new view is created.
        observeState()
    }

    private fun observeState() {
        viewModel.result.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // hide
                    binding.buttonProgressBar.visibility = View.GONE
                    // Restores the button label that the loading branch clears.
                    binding.ddUpdateConfirmButton.text = getString(R.string.dd_confirm_text)

                    // Navigation only happens when the host is CarLoanDirectDebitActivity; under
                    // any other host the spinner hides and this screen stays.
                    if (activity is CarLoanDirectDebitActivity) {
                        (activity as CarLoanDirectDebitActivity).showFragment(
                            DirectDebitSuccessFragment.newInstance(confirmModel)
                        )
                    }
                }

                ResourceStatus.ERROR -> {
                    analytics.trackEvent(AnalyticsEvent("ddcl_error_screen_view"))
                    binding.buttonProgressBar.visibility = View.GONE
                    binding.confirmGroup.visibility = View.GONE
                    binding.ddUpdateConfirmButton.text = getString(R.string.dd_confirm_text)
                    var tryAgainClickListener: MBErrorStatusView.CallToAction? = null
                    // Retry is offered only while processing is false. The retry callback
                    // resubmits and then calls setProcessing(true); while processing reads true, a
                    // later error shows no primary action.
                    if (!viewModel.processing) {
                        tryAgainClickListener =
                            MBErrorStatusView.CallToAction(name = "Try again") {
                                onConfirmClicked()
                                viewModel.setProcessing(true)
                            }
                    }


                    binding.errorState.setContent(
                        iconRes = R.drawable.ic_one_ui_status_error_64,
                        title = getString(R.string.transactions_update_failed),
                        primaryAction = tryAgainClickListener,
                        secondaryAction = MBErrorStatusView.CallToAction(
                            name = getString(R.string.btn_go_to_accounts),
                            action = {
                                if (activity is CarLoanDirectDebitActivity) {
                                    (activity as CarLoanDirectDebitActivity).navigateToDashboard()
                                }

                            })
                    )

                }

                else -> {
                    // show
                    binding.buttonProgressBar.visibility = View.VISIBLE
                    // Any status other than success or error, such as LOADING, shows the spinner
                    // and blanks the label so the spinner stands alone on the button.
                    binding.ddUpdateConfirmButton.text = ""
                }
            }
        }
    }

    private fun onConfirmClicked() {
        // Ignores taps while a submission is already loading, which prevents duplicate requests.
        if (viewModel.result.value?.status == ResourceStatus.LOADING) {
            return
        }

        val accountModel = confirmModel?.toAccount
        // The tap is tracked before the checks below, so it is recorded even when nothing is
        // submitted.
        analytics.trackEvent(AnalyticsEvent("ddcl_confirm_screen_tap_confirm_button"))
        val tileActionType = confirmModel?.tileActionType
        // Submission is skipped without feedback if the account, request body or action type is
        // missing; directDebitDto may be null and is passed through as it is.
        if (accountModel != null && directDebitRequestDto != null && tileActionType != null) {
            viewModel.submitAction(
                accountModel,
                directDebitRequestDto!!,
                directDebitDto,
                tileActionType
            )
        }

    }

    private fun setupTermsText() {
        val textToSpan = getString(R.string.dd_setup_tnc_text)
        val clickablePartOfText = getString(R.string.dd_tnc_highlight)

        // Only the highlight phrase inside the full terms text gets the link colour and a click
        // handler that opens the terms URL.
        val spannableString = clickablePhrase(
            text = textToSpan,
            phrase = clickablePartOfText,
            color = resources.getColor(R.color.one_ui_link_default),
            listener = {
                requireActivity().openLinkFromActivity(getString(R.string.dd_tnc_url))
            }
        )

        // LinkMovementMethod is what lets clickable spans in a TextView receive taps; without it
        // the phrase would not respond.
        binding.tncText.movementMethod = LinkMovementMethod.getInstance()
        binding.tncText.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and the argument getters; changing one side alone
         * makes the getters return null.
         */
        private const val ARG_CONFIRM_DTO = "confirm_ui_model"
        private const val ARG_DIRECT_DEBIT_DTO = "dd_dto"
        private const val ARG_DIRECT_DEBIT_BODY_DTO = "dd_request_dto"

        fun newInstance(
            ddRequestDto: DirectDebitRequestDto?,
            ddDto: DirectDebitDto?,
            confirmDto: ConfirmUiModel?
        ): DirectDebitConfirmFragment {
            // Any of the three values may be null; the matching getter then returns null, and the
            // screen skips the tile or the submission.
            return DirectDebitConfirmFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DIRECT_DEBIT_BODY_DTO, ddRequestDto)
                    putSerializable(ARG_DIRECT_DEBIT_DTO, ddDto)
                    putSerializable(ARG_CONFIRM_DTO, confirmDto)
                }
            }
        }
    }
}
