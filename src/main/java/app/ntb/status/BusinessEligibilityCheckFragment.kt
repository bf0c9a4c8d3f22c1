/*
 * Runs a business eligibility check for a BOS application step and turns its result into screens.
 * onViewCreated adds a progress listener to the loop animation, observes the view model's step
 * events and eligibility state, and then starts the check with stepInfo. LOADING and SUCCESS show
 * the animated content, and SUCCESS also opens the next page. ERROR hides the content and fills
 * the status view with a screen chosen from the error. A polling timeout can appear as an
 * exit-or-wait dialog from a step event or as a status screen, and choosing to wait in either one
 * restarts the view model's polling timeout.
 */
package app.ntb.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import accountopening.CloseAction
import app.bindings.BaseNtbFragment
import app.intent.openLinkFromActivity
import app.text.span.UrlClickSpan
import app.text.span.highlightAll
import app.ui.binding.AlertLayoutGetSkycTimedOutBinding
import app.ui.binding.FragmentBusinessEligibilityCheckBinding
import app.util.Event
import app.util.Resource
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.getThemeColor
import app.util.setTextAnimated
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.bos.viewmodel.BusinessEligibilityCheckViewModel
import au.com.valrevan.banking.bos.viewmodel.BusinessEligibilityCheckViewModel.PollingSkycTimeOutException
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.ErrorStatusView
import com.valrevan.service.api.exception.MacServiceThrowable
import javax.inject.Inject

/**
 * Fragment that runs the business eligibility check of a BOS application,
 * shows the loading progress and the screens for its failures.
 */
class BusinessEligibilityCheckFragment : BaseNtbFragment() {

    /**
     * Assigned in onCreateView. Because the property is lateinit, any access before then throws.
     */
    private lateinit var binding: FragmentBusinessEligibilityCheckBinding

    /**
     * Set by attachToActivity. The viewModel delegate reads it on first access, so the view model
     * cannot be built before injection.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory2<BusinessEligibilityCheckViewModel>

    @Inject
    lateinit var lottieHelper: LottieHelper

    private val viewModel by viewModels<BusinessEligibilityCheckViewModel> { viewModelFactory }

    /**
     * Holds the timeout dialog opened from a step event so that a later SUCCESS can dismiss it.
     * Both dialog buttons and the SUCCESS branch reset it to null.
     */
    private var alertDialog: AlertDialog? = null

    override fun onAttachToContext(context: Context) {
        // Injection runs before the base call, so lottieHelper and viewModelFactory are set before
        // the base attach logic and the later lifecycle callbacks run.
        attachToActivity(context)
        super.onAttachToContext(context)
    }

    /**
     * Injects only when the host is a BosApplicationActivity with a non-null component. With any
     * other host the lateinit fields stay unset, and the first use of lottieHelper or viewModel
     * throws.
     */
    private fun attachToActivity(context: Context) {
        (context as? BosApplicationActivity)?.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBusinessEligibilityCheckBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieHelper.updateGradients(binding.lottieBosSkycLoop, R.raw.lottie_bos_skyc_loop_gradients)

        setupProgressListener()

        observeNavigation()
        observeState()

        // The check starts only after both observers are registered on viewLifecycleOwner. A retry
        // from the generic error screen calls this again with the same stepInfo.
        viewModel.checkEligibility(stepInfo)
    }

    private fun observeNavigation() {
        // Step events carry no data. The exit dialog opens only when getContentIfNotHandled yields
        // content.
        viewModel.stepEvents.observe(viewLifecycleOwner) { event: Event<Unit> ->
            event.getContentIfNotHandled()?.let {
                showExitDialog()
            }
        }
    }

    /**
     * Has a side effect. While the latest state is an ERROR caused by PollingSkycTimeOutException,
     * it restarts the polling timeout and reports true. Any other state, including a null value
     * before the first emission, defers to the base class.
     */
    override fun isTerminated(): Boolean {
        val state = viewModel.eligibilityState.value
        return if (state != null && state.status == ResourceStatus.ERROR &&
            state.error is PollingSkycTimeOutException
        ) {
            viewModel.startPollingTimeout()
            true
        } else super.isTerminated()
    }

    private fun showExitDialog() {
        // Copies the nullable context property once so that the smart cast to non-null holds for
        // the rest of the method.
        val context = context
        // With no context the dialog cannot be built, so the wait choice is taken by default and
        // polling restarts.
        if (context == null) {
            viewModel.startPollingTimeout()
            return
        }
        val dialogBinding = AlertLayoutGetSkycTimedOutBinding.inflate(
            layoutInflater
        )

        // Exit closes with CLOSE_ONLY and Wait restarts the polling timeout. Both clear
        // alertDialog first, so the SUCCESS branch never dismisses a dialog that is already
        // closed.
        val builder = AlertDialogFactory.createDialog(context)
        builder.setView(dialogBinding.rootView)
            .setPositiveButton(R.string.button_exit) { _, _ ->
                alertDialog = null
                close(CloseAction.CLOSE_ONLY)
            }
            .setNegativeButton(R.string.button_wait) { _, _ ->
                alertDialog = null
                viewModel.startPollingTimeout()
            }
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun observeState() {
        viewModel.eligibilityState.observe(viewLifecycleOwner) { dataEvent: Resource<Boolean> ->
            when (dataEvent.status) {
                ResourceStatus.LOADING -> showContent()
                ResourceStatus.SUCCESS -> {
                    showContent()
                    alertDialog?.dismiss()
                    alertDialog = null
                    openNextPage().subscribe()
                }
                ResourceStatus.ERROR -> {
                    showErrorState(dataEvent.error)
                }
                else -> { /* Do nothing */ }
            }
        }
    }

    private fun showErrorState(error: Throwable?) {
        // Every error swaps the content layout for the status view before a screen is chosen.
        binding.layoutContent.hide()
        binding.statusView.show()
        when {
            error is PollingSkycTimeOutException -> showPollingTimedOut()

            error is MacServiceThrowable -> {

                // The key is errorType in upper case, or the raw message when errorType is null.
                // For example, errorType "trust_flag" becomes "TRUST_FLAG" and selects
                // showEntityNotEligible, while a message matches only in its exact case.
                when (error.errorType?.uppercase() ?: error.message) {

                    "RESIDENTIAL_ADDRESS_MISMATCH" -> showResidentialAddressMismatchError()
                    "FOREIGN_ENTITY_OWNERSHIP",
                    "NON_AUSTRALIA_PARTIES",
                    "INVALID_SOLE_DIRECTOR_BUSINESS",
                    "OWNED_BY_FOREIGN_COMPANY",
                    "FOREIGN_TAX_STATUS",
                    "INVALID_BUSINESS_STATUS",
                    "FOREIGN_BUSINESS_ADDRESS",
                    "UNACCOUNTED_FOR_SHAREHOLDER",
                    "INELIGIBLE_ENTITY_TYPE",
                    "INVALID_ENTITY_TYPE",
                    "UNACCOUNTED_SHARES",
                    "OWNED_BY_PUBLIC_COMPANY",
                    "INVALID_APPLICANT_AGE" -> {
                        // Every recognised ineligibility code marks the step terminated before
                        // drawing its screen. The three groups differ in their texts, and each one
                        // exits through finishApplication.
                        setTerminated(true)
                        showEligibilityFailed()
                    }

                    "NO_DIRECTOR_SHAREHOLDER",
                    "TRUST_FLAG",
                    "NO_DIRECTOR_MORE_THAN_25_SHAREHOLDER",
                    "NON_DIRECTOR_SHAREHOLDER",
                    "DIRECTOR_NON_BENEFICIAL_SHAREHOLDER" -> {
                        setTerminated(true)
                        showEntityNotEligible()
                    }

                    "SOLE_TRADER_INVALID_APPLICANT_NAME",
                    "MISMATCH_APPLICANT_NAME" -> {
                        setTerminated(true)
                        showPrimaryApplicantNotEligible()
                    }

                    else -> {
                        // 429: too many requests
                        if (error.httpStatusCode == 429) {
                            setTerminated(true)
                            showAbnLookupLimitError()
                        } else {
                            showGenericError()
                        }
                    }
                }
            }

            else -> showGenericError()
        }
    }

    /**
     * Offers the same wait-or-exit choice as the timeout dialog, but inside the status view. Exit
     * closes with CLOSE_ONLY rather than calling finishApplication.
     */
    private fun showPollingTimedOut() {
        binding.statusView.setup(
            titleText = getString(R.string.bos_eligibility_check_timed_out_title),
            contentText = getString(R.string.bos_eligibility_check_timed_out_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_exit)) {
                close(CloseAction.CLOSE_ONLY)
            },
            secondaryAction = ErrorStatusView.CallToAction(getString(R.string.button_wait)) {
                viewModel.startPollingTimeout()
            },
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_pending_64
        )
    }

    private fun showGenericError() {
        binding.statusView.setup(
            titleText = getString(R.string.error_default_title),
            contentText = getString(R.string.error_loading_page),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_try_again)) {
                // Retries with the same stepInfo. The LOADING emission that follows swaps the
                // status view back for the content.
                viewModel.checkEligibility(stepInfo)
            },
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64
        )
    }

    private fun showEntityNotEligible() {
        binding.statusView.setup(
            titleText = getString(R.string.bos_entity_not_eligibale_title),
            contentText = getString(R.string.bos_entity_not_eligibale_body),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_exit)) {
                finishApplication()
            },
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64
        )
        // Each ineligibility screen reports itself through trackIneligibility, passing this
        // fragment.
        viewModel.trackIneligibility(this)
    }

    private fun showPrimaryApplicantNotEligible() {
        binding.statusView.setup(
            titleText = getString(R.string.bos_primary_applicant_not_eligable_title),
            contentText = getString(R.string.bos_primary_applicant_not_eligable_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_exit)) {
                finishApplication()
            },
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64
        )
        viewModel.trackIneligibility(this)
    }

    private fun showEligibilityFailed() {
        binding.statusView.setup(
            titleText = getString(R.string.bos_eligibility_check_fail_title),
            contentText = getString(R.string.bos_eligibility_check_fail_body).highlightAll(
                UrlClickSpan(
                    requireContext().getThemeColor(au.com.afg.R.attr.one_ui_link),
                    getString(R.string.bos_eligibility_check_fail_help_link),
                    getString(R.string.bos_click_here),
                    descriptionListener,
                    true
                )
            ),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_exit)) {
                finishApplication()
            },
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64
        )
        viewModel.trackIneligibility(this)
    }

    private fun showAbnLookupLimitError() {
        binding.statusView.setup(
            titleText = getString(R.string.bos_abn_lookup_limit_error_title),
            contentText = getString(R.string.bos_abn_lookup_limit_error_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_gotit)) {
                finishApplication()
            },
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_unavailable_64
        )
        // The 429 screen is tracked separately through trackTooManyRequests.
        viewModel.trackTooManyRequests(this)
    }

    /**
     * Used for both LOADING and SUCCESS, so a retry after an error brings the loading content
     * back.
     */
    private fun showContent() {
        binding.layoutContent.show()
        binding.statusView.hide()
    }

    /**
     * Declared below its use, but it is initialised at construction, before any error screen can
     * be drawn. A click opens the URL only while the fragment has an activity; otherwise the click
     * is dropped.
     */
    private val descriptionListener: UrlClickSpan.OnUrlClickListener = object : UrlClickSpan.OnUrlClickListener {
        override fun onUrlClicked(url: String) {
            activity?.let {
                it.openLinkFromActivity(url)
            }
        }
    }

    private fun setupProgressListener() {
        binding.lottieBosSkycLoop.addAnimatorUpdateListener { animation ->
            if (isAdded && context != null) {
                val progress = animation.animatedValue as? Float ?: return@addAnimatorUpdateListener
                // Relies on mapOf keeping insertion order, so the last key not above progress is
                // the highest threshold reached. For example, progress 0.45 passes 0.0, 0.2 and
                // 0.4 and picks descriptions_3, while 0.8 or more picks descriptions_5. The Float
                // progress is compared against Double keys.
                val resId = descriptionsByProgress.entries
                    .lastOrNull { progress >= it.key }
                    ?.value
                resId?.let { id ->
                    // Only update if the message has changed to avoid redundant animations
                    if (binding.txtLoading.tag != id) {
                        binding.txtLoading.tag = id
                        binding.txtLoading.setTextAnimated(
                            resources.getString(id)
                        )
                    }
                }
            }
        }
    }

    /**
     * Keys must stay in ascending order for the lastOrNull lookup. A progress below 0.0 would
     * match no entry and leave the text unchanged.
     */
    private val descriptionsByProgress = mapOf(
        0.0 to R.string.bos_eligibility_check_descriptions_1,
        0.2 to R.string.bos_eligibility_check_descriptions_2,
        0.4 to R.string.bos_eligibility_check_descriptions_3,
        0.6 to R.string.bos_eligibility_check_descriptions_4,
        0.8 to R.string.bos_eligibility_check_descriptions_5,
    )
}
