/*
 * Shows the resume-application screen, switching between the content layout and a full status view
 * according to the error state in each ErrorStateView.UiState from the injected
 * TermsStepPresenter. Each status view carries one action that calls back into the presenter:
 * onNextClicked for the not-found case and onViewResumed for try again after a general error. The
 * presenter restores and saves its state through the Bundle, and holds this view only between
 * onResume and onPause.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.widget.ErrorStatusView
import app.util.setVisibleIf
import app.ntb.presenter.ErrorState
import app.ntb.presenter.TermsStepPresenter
import app.navigation.IntentFactory
import javax.inject.Inject
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity as NtbActivity
import app.ui.binding.CreateApplicationBinding

/**
 * Screen shown when resuming an application; shows the content or an error state
 */
class ResumeApplicationFragment : BaseNtbFragment(), ErrorStateView {

    /**
     * Set in onAttachToContext before onCreate calls restoreInstanceState on it.
     */
    @Inject
    lateinit var presenter: TermsStepPresenter
    @Inject
    lateinit var analytics: IntentFactory
    private lateinit var binding: CreateApplicationBinding

    override fun render(uiState: ErrorStateView.UiState) {
        // Any state not listed leaves both layouts exactly as they were.
        when (uiState.errorState) {
            ErrorState.ERROR_STATE_NONE -> {
                showContent()
            }
            ErrorState.ERROR_STATE_GENERAL_ERROR -> {
                showErrorState()
            }

            ErrorState.ERROR_STATE_APPLICATION_NOT_FOUND -> {
                showNotFoundState()
            }
            else -> {
            }
        }
    }

    private fun showNotFoundState() {
        // The status view and the content are always toggled together, so exactly one of them is
        // visible after each state change.
        binding.statusView.setVisibleIf(true)
        binding.layoutContent.setVisibleIf(false)

        // The not-found image, title, text and action replace whatever the status view showed
        // before.
        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_picto_profile_unknown_64,
            titleText = getString(R.string.ntb_resume_application_error_not_found_title),
            contentText = getString(R.string.ntb_resume_application_error_not_found_content),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.ntb_resume_application_error_not_found_action)) {
                presenter.onNextClicked()
            }
        )
    }

    private fun showErrorState() {
        binding.statusView.setVisibleIf(true)
        binding.layoutContent.setVisibleIf(false)

        // The same status view is reused for the general error, with a try-again action in place
        // of the not-found one.
        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            titleText = getString(R.string.error_default_title),
            contentText = getString(R.string.error_loading_page),
            primaryAction = ErrorStatusView.CallToAction(getString(R.string.button_try_again)) {
                presenter.onViewResumed()
            }
        )
    }

    private fun showContent() {
        binding.statusView.setVisibleIf(false)
        binding.layoutContent.setVisibleIf(true)
    }

    /**
     * For an NtbActivity host injection goes through injectEmploymentFragment, for the other two
     * hosts through inject; casts that don't match leave those lines doing nothing.
     */
    override fun onAttachToContext(context: Context) {
        (context as? NtbActivity)?.usecaseComponent?.injectEmploymentFragment(this)
        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)
        (context as? BosApplicationActivity)?.component?.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's own layoutInflater and no parent, so the binding is ready
        // before render can touch it.
        binding = CreateApplicationBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }
}
