/*
 * Confirmation screen for opening an account. The injected ConfirmPresenter renders a UiState that
 * drives the progress header, the loading and error views, the Next button's enabled state and
 * which illustration appears. The presenter is wired up for three host activities, is attached
 * between onResume and onPause, and saves and restores state. The button taps and the back arrow
 * call it directly, while an overlay observer fills in the disclaimer text.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.bindProgress
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import app.tax.bindHeader
import app.ntb.presenter.ConfirmPresenter
import app.ui.binding.FragmentOpenAccountBinding
import app.util.setVisibleIf
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.show
import au.com.valrevan.view.fadeIn
import javax.inject.Inject

/**
 * Value of openAccountImage that selects the building illustration and makes img2 visible.
 */
private const val NTBACCOUNT_OPEN_AN_ACCOUNT_BOS =
    "text_value_open_account_image_bos"

/**
 * Value of openAccountImage that selects the joint illustration.
 */
private const val DEFAULT_IMAGE = "default_image"

class OpenAccountFragment : BaseNtbFragment(), OpenAccountView {

   private lateinit var binding: FragmentOpenAccountBinding

    @Inject
    lateinit var presenter: ConfirmPresenter

    override fun render(uiState: OpenAccountView.UiState) {
        binding.root.fadeIn()
        // Passes null to bindProgress when stepResources is absent.
        binding.ntbProgressBar.bindProgress(uiState.stepResources?.progressTracker)
        if (uiState.isProgressBarVisible) {
            showProgressBar()
        } else {
            hideProgressBar()
        }

        app.bindings.showErrorState(
            uiState.showLoadingError,
            binding.statusView,
            binding.layoutContent,
        ) {
            presenter.onRetryConfirm()
        }
        binding.btnNext.isEnabled = uiState.enableNextButton
        // img2 follows the same check as the first when branch. For DEFAULT_IMAGE, null or any
        // other value, that check is false.
        binding.img2.setVisibleIf(isOpenAccountImage(uiState.openAccountImage))
        // Any openAccountImage other than the two constants, including null, leaves img1's
        // drawable and visibility as they were.
        when {
            isOpenAccountImage(uiState.openAccountImage) -> {
                binding.img1.setImageResource(R.drawable.ic_building_balloon)
                binding.img1.show()
            }
            isDefaultImage(uiState.openAccountImage) -> {
                binding.img1.setImageResource(R.drawable.ic_joint_balloon)
                binding.img1.show()
            }
            else -> Unit
        }
    }

    /**
     * These are separate ifs, each injecting through its own activity's component. A null
     * component or any other host leaves presenter unset, so its first use in onCreate would
     * throw.
     */
    override fun onAttachToContext(context: Context) {
        if (context is NtbApplicationActivity) {
            context.usecaseComponent?.injectIdentityFragment(this)
        }
        if (context is ExistingCustomerApplicationActivity) {
            context.component?.inject(this)
        }
        if (context is BosApplicationActivity) {
            context.component?.inject(this)
        }
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  FragmentOpenAccountBinding.inflate(layoutInflater)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutButtons.applySystemInsets(bottom = true)
        // Observed with viewLifecycleOwner, so disclaimer updates stop when the view is destroyed.
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) { resources ->
            resources.bindHeader(disclaimer = binding.txtWarning)
        }
        binding.layoutTitle.imgBackArrow.setOnClickListener { presenter.onCancel() }
        binding.btnNext.setOnClickListener { presenter.onConfirmSelected() }
    }

    override fun onSecondaryButton(overlayDetails: ApplicationResourceProvider.OverlayDetails): Boolean {
        // Overlays shown when the fragment loads reload its content
        if (overlayDetails.overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
            // refresh runs before the call is delegated, and the base class's result is returned
            // in every case.
            refresh()
        }
        return super.onSecondaryButton(overlayDetails)
    }

    /**
     * Plain string equality, so a null image never matches.
     */
    private fun isOpenAccountImage(openAccountImage: String?): Boolean =
        openAccountImage == NTBACCOUNT_OPEN_AN_ACCOUNT_BOS

    private fun isDefaultImage(openAccountImage: String?): Boolean =
        openAccountImage == DEFAULT_IMAGE
}
