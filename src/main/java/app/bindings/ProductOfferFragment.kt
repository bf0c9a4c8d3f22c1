/*
 * Shows one product-offer step of an account-opening flow as a fragment whose views are driven by
 * an injected presenter. The hosting activity injects the presenter on attach. The presenter then
 * restores its state in onCreate, is attached in onResume and detached in onPause, and pushes
 * UiState objects into renderState, which rebinds the screen from that state. Button clicks and
 * popup-menu selections are forwarded to the presenter as onRetry, onLoadNext or showStep calls.
 * Feature rows are rebuilt on every render as text views with a tick drawable, and the same tick
 * is added once to the txtGooglePay label.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.text.span.CenteredImageSpan
import app.tax.bindHeader
import app.util.getTintedDrawable
import app.util.setVisibleIf
import graphics.TickDrawableFactory
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeIn
import au.com.valrevan.view.resetPadding
import au.com.valrevan.view.setMargins
import au.com.valrevan.view.robotto.RobotoTextView
import app.ui.binding.ProductOffersBinding
import accountopening.ApplicationStep
import app.ntb.presenter.StepPresenterBase
import javax.inject.Inject

class ProductOfferFragment : BaseNtbFragment(), ProductDetailsView, PopupMenu.OnMenuItemClickListener {
    /**
     * Set during onAttachToContext, which runs before onCreate reads it; if no host component
     * injects it, the first access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: StepPresenterBase
    /**
     * Assigned in onCreateView, so every use from onActivityCreated onward relies on the view
     * having been created first.
     */
    private lateinit var binding: ProductOffersBinding
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no container, so no parent
        // LayoutParams are applied at inflation time.
        binding = ProductOffersBinding.inflate(layoutInflater).apply {
            body.resetPadding()
        }
        return binding.root
    }

    /**
     * Each safe cast yields null unless the host is that activity type, so at most one of the
     * three lines injects the presenter. Injection runs before the super call.
     */
    override fun onAttachToContext(context: Context) {
        (context as? NtbApplicationActivity)?.usecaseComponent?.injectSummaryFragment(this)
        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)
        (context as? BosApplicationActivity)?.component?.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the presenter is attached in onResume, so any saved step state is in
        // place before the first render.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.ntb_product_offer_header)
        // The back arrow goes to onPrimaryClick, which asks the presenter to retry, and the next
        // button goes to onSecondaryClick, which asks it to load the next step.
        binding.layoutTitle.imgBackArrow.setOnClickListener { onPrimaryClick(it) }
        binding.btnNext.setOnClickListener { onSecondaryClick(it) }

        // Only the bottom system inset is requested for the button bar.
        binding.layoutButtons.applySystemInsets(bottom = true)
        setupGooglePayLabel()
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // header is never bound to a stale binding; each emission rebinds the title text.
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) { stepResources ->
            stepResources.bindHeader(headerView = binding.layoutTitle.txtTitle)
        }
    }

    /**
     * Despite its name, this opens the step-navigation popup anchored on the back arrow, with this
     * fragment as the listener, so a selection lands in onMenuItemClick.
     */
    override fun hideProductDetails() {
        PopupMenu(requireContext(), binding.layoutTitle.imgBackArrow).apply {
            setOnMenuItemClickListener(this@ProductOfferFragment)
            inflate(R.menu.menu_ntb_steps)
            show()
        }
    }

    override fun renderState(uiState: ProductDetailsView.UiState) {
        binding.root.fadeIn()
        // The body is hidden when productName is empty or whitespace only, for example "" or "
        // ".
        binding.body.setVisibleIf(uiState.productName.isNotBlank())
        // Only these two product ids set an image, and there is no else branch, so any other id
        // leaves the image from the previous render unchanged.
        when (uiState.productId) {
            "TX001MBLPLT001" -> binding.imgProduct.setImageResource(R.drawable.ic_product_offer_debit)
            "BS001MBLBSA001" -> binding.imgProduct.setImageResource(R.drawable.ic_product_offer_bos)
        }
        binding.txtGetStart.text = uiState.getStartDescription
        binding.txtProductName.text = uiState.productName
        binding.txtProductDescription.text = uiState.productDescription
        binding.layoutGooglePay.setVisibleIf(uiState.isGooglePaySupported)
        // The feature rows are cleared and rebuilt on every render, so the list always matches the
        // current state.
        populateFeatures(binding.layoutFeatureList, uiState.productFeatures)
        binding.txtIdVerificationWarning.setVisibleIf(uiState.showIdVerificationWarning)

        with(uiState) {
            if (isProgressBarVisible) showProgressBar() else hideProgressBar()
            binding.btnNext.isEnabled = enableNextButton
            binding.btnNext.text = nextButtonName
            // Two error states are handled: the failed-load state shows a retry view whose action
            // calls presenter.onFinish.
            when (errorState) {
                StepPresenterBase.LoadPageErrorState.ERROR_STATE_NONE -> hideErrorState()
                StepPresenterBase.LoadPageErrorState.ERROR_LOAD_PAGE_FAILED -> showRetryErrorState { presenter.onFinish() }
            }            
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onDetach in onPause, so the presenter only holds this view while the
        // fragment is resumed.
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its state after the superclass, into the same bundle that onCreate
        // later hands back to restoreInstanceState.
        presenter.saveInstanceState(outState)
    }

    /**
     * A null item returns false, leaving the event unhandled. Every non-null item returns true,
     * even when its id matches no branch and the else arm does nothing.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item ?: return false
        when (item.itemId) {
            R.id.menu_account_type -> presenter.showStep(ApplicationStep.ACCOUNT_TYPE)
            R.id.menu_what_to_be_used_for -> presenter.showStep(ApplicationStep.WHAT_TO_BE_USED_FOR)
            R.id.menu_what_to_be_used_for_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR)
            R.id.menu_look_customer_up -> presenter.showStep(ApplicationStep.LOOK_CUSTOMER_UP)
            R.id.menu_open_account -> presenter.showStep(ApplicationStep.OPEN_ACCOUNT)
            R.id.menu_identity_verification -> presenter.showStep(ApplicationStep.VERIFY_IDENTITY)
            R.id.menu_identity_verification_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY)
            R.id.menu_enter_tfn -> presenter.showStep(ApplicationStep.ENTER_TFN)
            R.id.menu_enter_tfn_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_ENTER_TFN)
            R.id.menu_personal_details -> presenter.showStep(ApplicationStep.ENTER_PERSONAL_DETAILS)
            R.id.menu_personal_details_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS)
            R.id.menu_create_mac_login -> presenter.showStep(ApplicationStep.CREATE_LOGIN)
            R.id.menu_create_mac_login_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN)
            R.id.menu_overseas_tax_resident -> presenter.showStep(ApplicationStep.OVERSEAS_TAX_RESIDENT)
            R.id.menu_overseas_tax_resident_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT)
            R.id.menu_overseas_tax_resident_countries -> presenter.showStep(ApplicationStep.OVERSEAS_TAX_RESIDENT_COUNTRIES)
            R.id.menu_overseas_tax_resident_countries_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES)
            R.id.menu_overseas_tax_resident_tin -> presenter.showStep(ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN)
            R.id.menu_overseas_tax_resident_tin_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN)
            R.id.menu_work_type -> presenter.showStep(ApplicationStep.WORK_TYPE)
            R.id.menu_work_type_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_WORK_TYPE)
            R.id.menu_employment_status -> presenter.showStep(ApplicationStep.EMPLOYMENT_STATUS)
            R.id.menu_employment_status_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS)
            R.id.menu_business_associate_details -> presenter.showStep(ApplicationStep.BUSINESS_ASSOCIATE_DETAILS)
            R.id.menu_business_entity_eligibility_check -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_ELIGIBILITY_CHECK)
            R.id.menu_business_entity_account_usage -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_ACCOUNT_USAGE)
            R.id.menu_business_entity_account_funding -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_ACCOUNT_FUNDING)
            R.id.menu_business_entity_name_search -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_NAME_SEARCH)
            R.id.menu_business_entity_what_industry -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_WHAT_INDUSTRY)
            R.id.menu_business_entity_wealth_accumulated -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_WEALTH_ACCUMULATED)
            R.id.menu_business_entity_what_is_main_business -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS)
            R.id.menu_business_entity_details_confirm -> presenter.showStep(ApplicationStep.BUSINESS_ENTITY_DETAILS_CONFIRM)
            R.id.menu_how_to_accumulate -> presenter.showStep(ApplicationStep.HOW_TO_ACCUMULATE)
            R.id.menu_how_to_accumulate_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE)
            R.id.menu_how_to_fund -> presenter.showStep(ApplicationStep.HOW_TO_FUND)
            R.id.menu_how_to_fund_second_applicant -> presenter.showStep(ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND)
            R.id.menu_how_to_complete_second_applicant -> presenter.showStep(ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT)
            R.id.menu_are_they_mac_customer -> presenter.showStep(ApplicationStep.ARE_THEY_MAC_CUSTOMER)
            R.id.menu_application_success -> presenter.showStep(ApplicationStep.APPLICATION_SUCCESS)
            else -> {}
        }

        return true
    }

    /**
     * The clicked view is not consulted; the click always becomes a presenter retry.
     */
    private fun onPrimaryClick(view: View) {
        presenter.onRetry()
    }

    private fun onSecondaryClick(view: View) {
        presenter.onLoadNext()
    }

    /**
     * The helpers run in order: applyGooglePayMark replaces the label text, then applyTickDrawable
     * adds the left tick. The label is reached through binding and through the run receiver.
     */
    private fun setupGooglePayLabel() = binding.txtGooglePay.run {
        applyGooglePayMark()
        applyTickDrawable()
    }

    /**
     * Returns early when the fragment has no context. The string gets two trailing spaces, and the
     * span covers only the last one. For a 10-character label the text is 12 characters long and
     * the span runs from 11 to 12, so one space remains as a gap before the mark. If
     * getTintedDrawable returns null, the text stays as it was.
     */
    private fun applyGooglePayMark() {
        (context ?: return).getTintedDrawable(
            R.drawable.ic_ntb_google_pay_mark
        )?.let { drawable ->
            binding.txtGooglePay.text = SpannableString.valueOf("${getString(R.string.ntb_product_offer_google_pay)}  ").apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the image
                // span.
                setSpan(
                    CenteredImageSpan(drawable),
                    length - 1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun populateFeatures(container: LinearLayout, features: List<String>) {
        // Clearing first stops rows from piling up across repeated renders; an empty list leaves
        // the container empty.
        container.removeAllViews()
        features.forEach { feature ->
            container.addView(createFeatureView(feature))
        }
    }

    private fun createFeatureView(value: String): TextView {
        // Built with the textMedium style attribute as defStyleAttr, so the row takes its text
        // appearance from the theme.
        return RobotoTextView(
            requireContext(),
            null,
            au.com.afg.R.attr.textMedium
        ).apply {
            // Each row spans the full width and wraps its height to the text.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            text = value
            // The top margin separates each feature row from the one above, and it is set after
            // the layout params are assigned.
            setMargins(top = resources.getDimensionPixelSize(au.com.afg.R.dimen.activity_vertical_margin))
            applyTickDrawable()
        }
    }

    /**
     * setCompoundDrawables draws the drawable at whatever bounds it already carries, unlike
     * setCompoundDrawablesWithIntrinsicBounds. Only the left slot is filled, and passing null
     * clears the top, right and bottom slots.
     */
    private fun TextView.applyTickDrawable() {
        compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.ntb_product_offer_feature_drawable_padding)

        // The 16dp tick is passed to TickDrawableFactory with a grey colour and a vertical margin
        // taken from dimension resources.
        val tickDrawable = resources.getDrawable(au.com.afg.R.drawable.ic_one_ui_tick_16, null)
        setCompoundDrawables(
            TickDrawableFactory.create(
                tickDrawable,
                ContextCompat.getColor(requireContext(), au.com.afg.R.color.one_ui_grey_60),
                verticalMargin = resources.getDimensionPixelSize(R.dimen.ntb_product_offer_feature_drawable_margin_top)
            ),
            null,
            null,
            null
        )
    }
}
