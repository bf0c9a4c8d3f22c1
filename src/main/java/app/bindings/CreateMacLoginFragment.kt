/*
 * Shows a form for an email, a macId and a password, with rule indicators, and mirrors the UiState
 * that the injected PagePresenter pushes through render. The presenter is injected by whichever of
 * three host activities the fragment attaches to. It holds this view from onResume until onPause,
 * and its state goes in and out of the fragment's saved Bundle. Each render removes the field
 * listeners, writes every widget from the UiState, and then binds the listeners again, so values
 * written by render do not flow back to the presenter as user input. The widget callbacks then
 * call back into the presenter.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ntb.presenter.PagePresenter
import app.ui.binding.CreateMacLoginBinding
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.model.setContent
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import javax.inject.Inject

class CreateMacLoginFragment : BaseNtbFragment(), EmailPasswordView {
    @Inject
    lateinit var createMacLoginPresenter: PagePresenter

    private lateinit var binding: CreateMacLoginBinding

    /**
     * Each safe cast yields null for a host of another type, so only the matching activity's
     * component injects; injection must run before onCreate reads createMacLoginPresenter, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    override fun onAttachToContext(context: Context) {
        (context as? NtbApplicationActivity)?.usecaseComponent?.injectSecurityFragment(this)
        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)
        (context as? BosApplicationActivity)?.component?.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createMacLoginPresenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the returned root is
        // not yet attached to the container.
        binding = CreateMacLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so the presenter holds this view only while the
        // fragment is resumed.
        createMacLoginPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        createMacLoginPresenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        createMacLoginPresenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_create_login_header)
        binding.layoutButtons.applySystemInsets(top = true)
    }

    /**
     * Always reports the event as consumed; only the fragment-loaded overlay type starts the
     * presenter, and any other type does nothing.
     */
    override fun onSecondaryButton(overlayDetails: ApplicationResourceProvider.OverlayDetails): Boolean {
        val consumed = true
        if (overlayDetails.overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
            createMacLoginPresenter.onStart()
        }
        return consumed
    }

    /**
     * Always reports the event as not consumed, even when the fragment-loaded overlay triggers the
     * presenter action.
     */
    override fun onPrimaryButton(overlayDetails: ApplicationResourceProvider.OverlayDetails): Boolean {
        val consumed = false
        if (overlayDetails.overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
            createMacLoginPresenter.onActionClicked()
        }
        return consumed
    }

    /**
     * Hands the decision to the presenter and always answers true to the caller.
     */
    override fun isTerminated(): Boolean {
        createMacLoginPresenter.onNextClicked()
        return true
    }

    override fun render(uiState: EmailPasswordView.UiState) {
        binding.root.fadeOut()

        // Listeners come off before any field is written, so setContent and isChecked below do not
        // fire the presenter callbacks and start another render from inside this one.
        resetFieldViews()

        uiState.run {
            binding.editEmail.setContent(email)
            binding.switchEmailAsId.isChecked = useEmailAsMacId
            // only show mac field if not using email
            binding.layoutMacId.setVisibleIf(!useEmailAsMacId)
            binding.editMacId.setContent(macId)
            // if we are using email as macId then show email progress, otherwise username
            setProgressIndicators(isCheckingUsername, useEmailAsMacId)
            binding.layoutUsernameValidationTicks.setVisibleIf(showValidationTicks)
            binding.usernameRuleMinLength.applyState(isMacIdMinLenValid)
            binding.usernameRuleMaxLength.applyState(isMacIdMaxLenValid)
            binding.usernameRule1Alphabetic.applyState(isMacId1AlphabeticValid)
            binding.usernameRuleNoSpecialChar.applyState(isMacIdNoSpecialCharValid)
            binding.usernameRuleNoConsecutiveSpaces.applyState(isMacIdNoConsecutiveSpacesValid)

            binding.editPassword.setContent(password)
            setPasswordProgress(isCheckingPassword)
            if (showPassword) showPasswordVisible() else showPasswordMasked()
            binding.layoutShowHidePassword.setVisibleIf(showHidePasswordBtnVisibility)
            // The rules panel appears only for a non-empty password that fails at least one rule:
            // "abc" failing only the length rule shows it; a password passing all four hides it,
            // and so does a null or empty one.
            binding.layoutPasswordRules.setVisibleIf(
                password?.value?.isNotEmpty() == true &&
                    !(isPasswordLengthValid
                        && isPasswordRepeatRequirementValid
                        && isPasswordAphabeticValid
                        && isPasswordNonAphabeticValid)
            )
            binding.passwordRule1.applyState(isPasswordLengthValid)
            binding.passwordRule2.applyState(isPasswordRepeatRequirementValid)
            binding.passwordRule3.applyState(isPasswordAphabeticValid)
            binding.passwordRule4.applyState(isPasswordNonAphabeticValid)

            // Error states other than the two handled here leave the current error display as it
            // is.
            when (errorState) {
                PagePresenter.ErrorState.ERROR_STATE_NONE -> hideErrorState()
                PagePresenter.ErrorState.ERROR_LOAD_PAGE_FAILED -> showRetryErrorState { createMacLoginPresenter.onErrorRetry() }
                else -> Unit
            }
            when {
                isProgressBarVisible -> showProgressBar()
                else -> hideProgressBar()
            }
            // The Next button's enabled state comes only from the presenter, with no local check
            // of the rule flags.
            binding.buttonNext.isEnabled = enableNextButton
        }
        // Rebinding last means only later user edits reach the presenter.
        bindListeners()
    }

    /**
     * Each text callback forwards the field's text as a String and skips a null Editable; the
     * switch forwards its new checked value.
     */
    private fun bindListeners() {
        binding.layoutTitle.imgBackArrow.setOnClickListener {
            createMacLoginPresenter.onNextClicked()
        }
        binding.buttonNext.setOnClickListener {
            createMacLoginPresenter.onBackClicked()
        }
        binding.editEmail.addTextChangedCallbacks(
            afterTextChanged = { editable ->
                editable?.toString()?.run { createMacLoginPresenter.onPageLoaded(this) }
            }
        )
        binding.switchEmailAsId.setOnCheckedChangeListener { _, checked -> createMacLoginPresenter.onToggled(checked) }
        binding.editMacId.addTextChangedCallbacks(
            afterTextChanged = { editable ->
                editable?.toString()?.run { createMacLoginPresenter.onTitleChanged(this) }
            }
        )
        binding.editPassword.addTextChangedCallbacks(
            afterTextChanged = { editable ->
                editable?.toString()?.run { createMacLoginPresenter.onMessageChanged(this) }
            }
        )
        binding.layoutShowHidePassword.setOnClickListener { createMacLoginPresenter.onRefresh() }
    }

    private fun resetFieldViews() {
        binding.editEmail.removeStoredTextWatcher()
        // Passing null removes the switch listener, so setting isChecked in render does not call
        // onToggled.
        binding.switchEmailAsId.setOnCheckedChangeListener(null)
        binding.editMacId.removeStoredTextWatcher()
        binding.editPassword.removeStoredTextWatcher()
    }

    private fun showPasswordMasked() {
        // TYPE_TEXT_VARIATION_PASSWORD makes the field mask its characters; the label then offers
        // to show them.
        binding.editPassword.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.txtHidePassword.hide()
        binding.txtShowPassword.show()
    }

    private fun showPasswordVisible() {
        // TYPE_TEXT_VARIATION_NORMAL shows the characters in plain text, and the labels swap so
        // the hide option is offered.
        binding.editPassword.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
        binding.txtShowPassword.hide()
        binding.txtHidePassword.show()
    }

    /**
     * When password textfield should show progress.
     */
    private fun setPasswordProgress(isCheckPassword: Boolean) {
        binding.progressCheckPassword.setVisibleIf(isCheckPassword)
    }

    /**
     * When one of the username form fields is active, should show progress.
     */
    private fun setProgressIndicators(
        isCheckUsername: Boolean,
        useEmailAsMacId: Boolean
    ) {
        // At most one progress indicator can show at a time: with useEmailAsMacId true and
        // isCheckUsername true, the email indicator shows and the username indicator hides; with
        // both false, both hide.
        if (useEmailAsMacId) {
            // only show email progress bar if it's active
            binding.progressCheckEmail.setVisibleIf(isCheckUsername)
            binding.progressCheckUsername.setVisibleIf(false)
        } else {
            // only show mac progress bar if it's active
            binding.progressCheckUsername.setVisibleIf(isCheckUsername)
            binding.progressCheckEmail.setVisibleIf(false)
        }
    }
}
