/*
 * Shows the final confirmation step of a direct debit or repayment change and submits it. The
 * request and the display model travel in the fragment arguments, written by newInstance and read
 * back through the two getters. A confirm tap goes to DirectDebitActionViewModel.submitAction, and
 * the view model's result LiveData drives the screen from there. SUCCESS hands the same display
 * model to DirectDebitSuccessFragment. ERROR swaps the confirm content for an error view. Any
 * other status shows a spinner inside the confirm button.
 */
package directdebit2

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.accounts.confirm.ConfirmUiModel
import app.accounts.confirm.TileActionType
import app.databinding.DirectDebitConfirmBinding
import app.directdebit.DirectDebitActionViewModel
import app.di3.DaggerAppComponent
import app.intent.openLinkFromActivity
import au.com.afg.R
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.widget.MBErrorStatusView
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.clickablePhrase
import app.util.getAppComponent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Inject

/**
 * Argument keys used by both newInstance and the getters below, so a change to one key must hold
 * on both sides; DirectDebitSuccessFragment declares its own copy of the UI model key.
 */
private const val DD_REQUEST_DTO_PARAM = "dd_request_dto"
private const val CONFIRM_UI_MODEL_PARAM = "confirm_ui_model"

class DirectDebitConfirmFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<DirectDebitActionViewModel>

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Assigned in onCreateView; every read below happens in onViewCreated or in callbacks
     * registered from there.
     */
    private var binding by viewBindingLifeCycleAwareProperty<DirectDebitConfirmBinding>()
    /**
     * The factory is injected in onCreate, so the lazy viewModels delegate must not be touched
     * before injectDependencies runs.
     */
    private val viewModel: DirectDebitActionViewModel by viewModels { viewModelFactory }

    /**
     * Re-read from the arguments on every access; yields null when the argument is missing or
     * holds another type, because of the safe cast.
     */
    private val confirmUiModel
        get() = arguments?.getSerializable(CONFIRM_UI_MODEL_PARAM) as? ConfirmUiModel

    private val directDebitRequest: DirectDebitRequestDto?
        get() = arguments?.getSerializable(DD_REQUEST_DTO_PARAM) as? DirectDebitRequestDto

    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }

    private fun onBackClick(view: View) {
        analytics.trackEvent(AnalyticsEvent(category = "ddhl_tap_back_button"))
        requireActivity().onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        submitConfirmation()
    }

    private fun onTermsLinkClick(view: View) {
        requireActivity().openLinkFromActivity(getString(R.string.dd_tnc_url))
    }

    /**
     * Submits only when no request is already loading; the confirm button and the error view's
     * retry action both come through here.
     */
    private fun submitConfirmation() {
        if (viewModel.result.value?.status == ResourceStatus.LOADING) {
            // Prevent duplicate pending confirmation from happening
            return
        }

        val toAccount = confirmUiModel?.toAccount
        // The tap is tracked before the null checks, so it is recorded even when nothing is
        // submitted.
        analytics.trackEvent(AnalyticsEvent(category = "ddhl_confirm_screen_tap_confirm_button"))

        val tileActionType = confirmUiModel?.tileActionType
        val request = directDebitRequest
        // If the account, request or action type is missing, the tap silently does nothing.
        if (toAccount != null && request != null && tileActionType != null) {
            viewModel.submitAction(
                toAccount = toAccount,
                directDebitRequestDto = request,
                tileActionType = tileActionType,
                directDebitDto = null
            )
        }
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed, which keeps the
        // binding accesses below inside the view's lifetime.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                // Restores the button label that the loading branch cleared, then navigates; if
                // the host is not a DirectDebitActivity, no navigation happens.
                ResourceStatus.SUCCESS -> {
                    binding.buttonProgressBar.visibility = View.GONE
                    binding.ddUpdateConfirmButton.text = getString(R.string.dd_confirm_text)
                    ((activity as? DirectDebitActivity))?.showFragment(
                        DirectDebitSuccessFragment.newInstance(confirmUiModel)
                    )
                }

                ResourceStatus.ERROR -> {
                    analytics.trackEvent(AnalyticsEvent("ddhl_error_screen_view"))
                    binding.buttonProgressBar.visibility = View.GONE
                    // Hides the confirm content so only the error view remains.
                    binding.confirmGroup.visibility = View.GONE

                    binding.ddUpdateConfirmButton.text = getString(R.string.dd_confirm_text)

                    binding.errorState.setContent(
                        iconRes = R.drawable.ic_one_ui_status_error_64,
                        title = getString(R.string.transactions_update_failed),
                        primaryAction = takeIf { !viewModel.processing }?.let {
                            MBErrorStatusView.CallToAction(
                                name = "Try again",
                                action = {
                                    submitConfirmation()
                                    it.viewModel.setProcessing(true)
                                }
                            )
                        },
                        secondaryAction = MBErrorStatusView.CallToAction(
                            name = getString(R.string.btn_go_to_accounts),
                            action = {
                                (activity as? DirectDebitActivity)?.finishAffinity()
                            }
                        )
                    )
                }

                else -> {
                    // Covers LOADING and any other non-final status; the label is blanked so the
                    // progress bar shows inside the button.
                    binding.buttonProgressBar.visibility = View.VISIBLE
                    binding.ddUpdateConfirmButton.text = ""
                }
            }
        }
    }

    private fun setupTermsText() {
        // Makes only the highlighted phrase inside the terms text tappable, and that tap opens the
        // terms URL.
        val message =
            clickablePhrase(
                text = getString(R.string.dd_setup_tnc_text),
                phrase = getString(R.string.dd_tnc_highlight)!!,
                color = resources.getColor(R.color.one_ui_link),
                listener = ::onTermsLinkClick
            )

        // Without this movement method, the clickable span in the text would not receive taps.
        binding.tncText.movementMethod = LinkMovementMethod.getInstance()
        binding.tncText.setText(message, TextView.BufferType.SPANNABLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so analytics and the factory are set before any
        // later lifecycle callback uses them.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DirectDebitConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.titleText = getString(R.string.confirm_detail_title)
        analytics.trackEvent(AnalyticsEvent("ddhl_confirm_screen_view"))

        binding.topBar.backButton.setOnClickListener { onBackClick(it) }

        // Without a UI model, the tile stays unset and the default title stays.
        confirmUiModel?.let { uiModel ->
            binding.confirmTile.setupRepaymentConfirmTile(uiModel)
            if (uiModel.tileActionType == TileActionType.CANCEL_REPAYMENT) {
                binding.topBar.titleText = getString(R.string.confirm_cancellation_detail_title)
            }
        }

        binding.ddUpdateConfirmButton.setOnClickListener { onConfirmClick(it) }
        setupTermsText()
        observeState()
    }

    companion object {
        /**
         * Both values may be null; the fragment still shows, but confirm does nothing and the tile
         * is not filled in.
         */
        fun newInstance(
            dto: DirectDebitRequestDto?,
            confirmUiModel: ConfirmUiModel?

        ) = DirectDebitConfirmFragment().apply {
            arguments = Bundle().apply {
                putSerializable(DD_REQUEST_DTO_PARAM, dto)
                putSerializable(CONFIRM_UI_MODEL_PARAM, confirmUiModel)
            }
        }
    }
}
