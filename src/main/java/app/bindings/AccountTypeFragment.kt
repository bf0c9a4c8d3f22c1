/*
 * Lets the user pick a single or a joint account and shows the matching warning and action button.
 * Button taps go to the injected presenter, and the presenter sends a UiState back through
 * render(). The presenter is attached in onResume and detached in onPause, so render() only runs
 * while the fragment is resumed. The presenter's own state is restored in onCreate and saved in
 * onSaveInstanceState through the same Bundle. The tile texts and the disclaimer come from the
 * step overlay, observed once the view exists.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intent.openLinkFromActivity
import app.ntb.presenter.AccountTypeBasePresenter
import app.tax.JointSelectionView
import app.tax.bindHeader
import app.text.span.UrlClickSpan
import app.ui.binding.AccountTypeBinding
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.view.applyLayoutFlags
import javax.inject.Inject

class AccountTypeFragment : BaseNtbFragment(), JointSelectionView, UrlClickSpan.OnUrlClickListener {

    @Inject
    lateinit var presenter: AccountTypeBasePresenter

    private lateinit var binding: AccountTypeBinding

    // JointSelectionView
    override fun render(uiState: JointSelectionView.UiState) {
        // jointSelected stays null until the user has picked an account type
        val isSingleSelected = uiState.jointSelected == false
        // A null choice makes both flags false: neither button is checked, no warning shows, and
        // neither Open Account nor Next is visible.
        val isJointSelected = uiState.jointSelected == true

        binding.btnSingle.isChecked = isSingleSelected
        binding.btnJoint.isChecked = isJointSelected

        binding.txtWarningSingle.setVisibleIf(isSingleSelected)
        binding.txtWarningJoint.setVisibleIf(isJointSelected)

        // Each choice has its own action. Single shows Open Account, which calls onConfirm().
        // Joint shows Next, which calls onAccountTypeSelected().
        binding.btnOpenAccount.setVisibleIf(isSingleSelected)
        binding.btnNext.setVisibleIf(isJointSelected)

        // While showProgress is true the inputs are hidden and Next is disabled, so it cannot be
        // tapped again while a request is running.
        binding.layoutInput.setVisibleIf(!uiState.showProgress)
        binding.btnNext.isEnabled = !uiState.showProgress

        binding.progressBar.setVisibleIf(uiState.showProgress)

        // The retry action on the error state goes back to the presenter's onRetry().
        app.bindings.showErrorState(
            uiState.showLoadingError,
            binding.statusView,
            binding.layoutContent,
        ) { presenter.onRetry() }
    }

    // lifecycle

    override fun onAttachToContext(context: Context) {
        // The host must be one of these two activities for the presenter to be injected. Injection
        // runs before super so the presenter exists by the time onCreate restores its state.
        if (context is NtbApplicationActivity)
            context.usecaseComponent?.injectWelcomeFragment(this)

        if (context is ExistingCustomerApplicationActivity)
            context.component?.inject(this)

        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null, and it is passed to the presenter as is.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The binding is inflated with no parent, so the returned root is not attached to
        // container here.
        binding = AccountTypeBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause pairs with onAttach in onResume, so the presenter never holds a
        // paused view.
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

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_account_type_header)

        // Observing with viewLifecycleOwner stops overlay updates once the view is destroyed, so
        // the binding is not touched after that.
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) {
            it.bindHeader(
                disclaimer = binding.txtWarningSingle,
            ) {
                // A tile's text is replaced only when its key is in the overlay. Otherwise the
                // layout's text stays.
                it["text_key_tile_1"]?.run { binding.txtTileSingle.text = this }
                it["text_key_tile_2"]?.run { binding.txtTileJoint.text = this }
            }
        }

        with(binding) {
            // The back arrow calls refresh() from the base fragment; it does not pop this screen
            // directly.
            layoutTitle.imgBackArrow.setOnClickListener { refresh() }
            btnSingle.setOnClickListener { presenter.setJointSelected(false) }
            btnJoint.setOnClickListener { presenter.setJointSelected(true) }
            btnNext.setOnClickListener { presenter.onAccountTypeSelected() }
            btnOpenAccount.setOnClickListener { presenter.onConfirm() }

            layoutButtons.applyLayoutFlags(
                horizontal = false,
            )
        }
    }

    override fun onUrlClicked(url: String) {
        // When the fragment is not attached, activity is null and the link is ignored.
        activity?.openLinkFromActivity(url)
    }
}
