/*
 * Shows an existing customer's personal details in edit fields, filled from whole
 * PersonalDetailsState snapshots that the injected presenter passes to showPersonalDetails.
 * Lifecycle callbacks relay to the presenter: its state is restored in onCreate and saved in
 * onSaveInstanceState. The presenter holds this view only between onResume and onPause. The
 * binding is created in onCreateView and configured in onViewCreated, and the alert and click
 * listeners are bound in onActivityCreated, which runs after both.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.ntb.presenter.ErrorStatePresenter
import app.ntb.presenter.PersonalDetailsPresenter
import app.tax.bindHeader
import app.text.span.createUrlSpan
import app.text.span.highlightAll
import app.ui.binding.ExistingCustomerPersonalDetailsBinding
import app.util.bindEditItem
import app.util.getThemeColor
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.afg.R as UiR
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.configureButtons
import javax.inject.Inject

class PersonalDetailsFragment :
    BaseNtbFragment(),
    PersonalDetailsView {

    @Inject
    lateinit var presenter: ErrorStatePresenter

    /**
     * Assigned in onCreateView, so every use of it must come after the view exists.
     */
    private lateinit var binding: ExistingCustomerPersonalDetailsBinding

    override fun onAttachToContext(context: Context) {
        (context as ExistingCustomerApplicationActivity).component.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on a fresh start and holds the presenter's saved state after
        // recreation.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ExistingCustomerPersonalDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindAlertContent()

        bindClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_personal_details_header)
        binding.buttonsLayout.configureButtons(
            nextVisible = true
        )

        // Capitalises the first letter of each word typed into the name fields.
        binding.firstNameEdit.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        binding.middleNameEdit.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        binding.lastNameEdit.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        binding.otherNamesEdit.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        // Observing with viewLifecycleOwner ties header updates to the view's lifetime, so none
        // reach a destroyed binding.
        stepResourcesViewModel.overlay
            .observe(viewLifecycleOwner, Observer {
                it.bindHeader(disclaimer = binding.disclaimerText)
            })
    }

    override fun onResume() {
        super.onResume()

        // Paired with onDetach in onPause, so the presenter can reach this view only while it is
        // resumed.
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    private fun bindAlertContent() {
        // Skipped when the fragment is detached and context is null. The message gets a link span
        // in the theme's link colour, built from the link text and the help-centre key.
        context?.let { ctx ->
            with(binding.alertCard) {
                setAlertContent(
                    ctx.getString(R.string.existing_customer_personal_details_not_update_to_date)
                        .highlightAll(
                            ctx.createUrlSpan(
                                ctx.getThemeColor(UiR.attr.one_ui_link),
                                ctx.getString(R.string.existing_customer_personal_details_not_update_to_date_link),
                                ctx.getString(R.string.existing_customer_personal_details_not_update_to_date_help_centre_key)
                            )
                        )
                )
            }
        }
    }

    private fun bindClickListeners() {
        binding.titleBinding.imgBackArrow.setOnClickListener {
            refresh()
        }
        binding.nextButton.setOnClickListener {
            presenter.onNextClicked()
        }
    }

    /**
     * The retry action asks the presenter to start again.
     */
    private fun retryLoadPage() = showRetryErrorState {
        presenter.onStart()
    }

    override fun showPersonalDetails(uiState: PersonalDetailsView.PersonalDetailsState) {
        binding.root.fadeOut()
        binding.run {
            firstNameEdit.bindEditItem(uiState.firstName)
            middleNameEdit.bindEditItem(uiState.middleName)
            // Optional names are only shown when they have a value
            middleNameEdit.setVisibleIf(
                uiState.middleName?.value?.isNotEmpty() == true
            )
            otherNamesEdit.bindEditItem(uiState.otherNames)
            // A null item and an empty value both give false, so otherNames with value "" is
            // hidden and any non-empty value shows the field.
            otherNamesEdit.setVisibleIf(
                uiState.otherNames?.value?.isNotEmpty() == true
            )
            lastNameEdit.bindEditItem(uiState.lastName)
            residentialAddressEdit.bindEditItem(uiState.residentialAddress)
        }
        // Only the no-error and load-failure states change the error display; any other state
        // leaves it as it was.
        when (uiState.errorState) {
            ErrorStatePresenter.ErrorState.ERROR_STATE_NONE -> hideErrorState()
            ErrorStatePresenter.ErrorState.ERROR_LOAD_PAGE_FAILED -> retryLoadPage()
            else -> Unit
        }
        if (uiState.isProgressBarVisible) showProgressBar() else hideProgressBar()
        // Follows the presenter's flag, so the next-click listener bound in bindClickListeners
        // acts only when the state allows.
        binding.nextButton.isEnabled = uiState.enableNextButton
    }
}
