/*
 * Hosts a new-password form: it inflates the layout, binds the password field, the rule indicator
 * views, a show/hide toggle and a disclaimer text, then lets an injected presenter drive them
 * through the view callbacks. Text changes in the field reach passwordSubject through
 * passwordWatcher, and getCodeStream hands that subject out. The presenter is attached and the
 * watcher added in onResume; both are undone in onPause. Subclasses build the intents for the two
 * navigation paths; each path starts the activity with a scene transition and then finishes the
 * host activity after 2000 ms.
 */
package app.password.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import au.com.valrevan.recover.widget.FilterSelectedView
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.RxTextWatcher
import au.com.valrevan.widget.ToastHelper.ToastType
import app.common.InputFilterFactory
import app.util.KeyboardHelper
import app.util.setVisibleIf
import auth.errors.ErrorMessage
import javax.inject.Inject
import navigation.NextClickListener
import recover.view.MfaView
import recover.view.RecoverContract
import resource.ids.AttrIds
import resource.ids.R
import app.onboarding2.DisclaimerPresenter

/**
 * Base screen for entering a new password: shows the password rules,
 * a show/hide toggle for the entered text and an optional disclaimer.
 */

abstract class PasswordBaseFragment: MvpFragment(),
        NextClickListener, MfaView {

    /**
     * Runs from onAttachToContext before the super call, so the subclass's setup happens before
     * the base class handles attachment.
     */
    abstract fun initContext(context: Context)

    /**
     * Supplies the intent that openScreen launches for a recovery error.
     */
    abstract fun createRecoverErrorIntent(error: ErrorMessage): Intent

    /**
     * Supplies the intent that showError launches, built from the given mac and password.
     */
    abstract fun createPasswordIntent(mac: String, password: String): Intent

    /**
     * Must be assigned before onResume, which calls presenter.onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: DisclaimerPresenter

    /**
     * These view fields are assigned only in onCreateView, so any callback that runs before the
     * view exists throws on first access.
     */
    lateinit var edt: EditText
    lateinit var txtMessage: TextView
    lateinit var filterSelectedViewLenghtPassphrase: FilterSelectedView
    lateinit var filterSelectedViewLenghtPassword: FilterSelectedView
    lateinit var filterSelectedViewRepeatInRow: FilterSelectedView
    lateinit var filterSelectedViewAlphabetic: FilterSelectedView
    lateinit var filterSelectedViewNonAlphabetic: FilterSelectedView
    lateinit var filterSelectedViewWeirdCharacter: FilterSelectedView
    lateinit var filterSelectedViewRepeat: FilterSelectedView
    lateinit var txtShowPassword: TextView
    lateinit var txtDisclaimer: TextView
    lateinit var layoutShowPassword: View

    /**
     * Holds only the dialog from showSummary, so its close button can dismiss it; showCredentials
     * keeps its dialog in a local instead.
     */
    private var dialog: Dialog? = null

    /**
     * Handed to passwordWatcher and returned by getCodeStream; the watcher is attached to the
     * field only between onResume and onPause.
     */
    private val passwordSubject = reactive.subject.BehaviorSubject.create<String>()
    private val passwordWatcher = RxTextWatcher(passwordSubject)
    /**
     * Clears the reference after dismissing, so the field never points at a closed dialog.
     */
    private fun dismissDialog(view: View) {
        dialog?.dismiss()
        dialog = null
    }


    private fun dismissAlertDialog(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
    }

    private fun onShowPasswordClick(view: View) {
        presenter.onPrimaryAction()
    }


    private fun onHidePasswordClick(view: View) {
        presenter.onSecondaryAction()
    }


    /**
     * setHorizontallyScrolling(false) lets long text wrap, and maxLines = Integer.MAX_VALUE lifts
     * the line cap; onDecline and showSpinner call it again after they change inputType.
     */
    private fun disableMultiLine() {
        edt.setHorizontallyScrolling(false)
        edt.maxLines = Integer.MAX_VALUE
    }

    /**
     * onAgree, onSkip, onSubmit, showCompletion and onFlowComplete each load the same animation
     * and start it on a single view; resetRuleHints clears four of those views, but not
     * txtMessage.
     */
    override fun onAgree() {
        val animation =
                AnimationUtils.loadAnimation(requireActivity().applicationContext, AttrIds.BACKGROUND_COLOR_ATTR)
        filterSelectedViewRepeatInRow.startAnimation(animation)
    }


    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun getHostActivity(): Activity = requireActivity()

    /**
     * While the fragment is resumed, the watcher added in onResume sees this programmatic text
     * like typed text.
     */
    override fun showUsername(password: String) {
        edt.setText(password)
    }

    override fun onSkip() {
        val animation =
                AnimationUtils.loadAnimation(requireActivity().applicationContext, AttrIds.BACKGROUND_COLOR_ATTR)
        filterSelectedViewLenghtPassphrase.startAnimation(animation)
    }

    /**
     * onContinue and showRetry hide and show the whole show/hide toggle area.
     */
    override fun onContinue() {
        layoutShowPassword.visibility = View.GONE
    }

    override fun showErrorDialog(data: RecoverContract.RecoverErrorDialogData) {
        showErrorDialog(data.title, data.message)
    }

    /**
     * Each of these Boolean setters toggles the visibility of one rule view, passing View.GONE as
     * the hidden state, so a hidden rule takes no layout space.
     */
    override fun setEnabled(isEdit: Boolean) {
        filterSelectedViewAlphabetic.setVisibleIf(isEdit, View.GONE)
    }

    override fun setVisible(isEdit: Boolean) {
        filterSelectedViewRepeatInRow.setVisibleIf(isEdit, View.GONE)
    }

    override fun onSubmit() {
        val animation =
                AnimationUtils.loadAnimation(requireActivity().applicationContext, AttrIds.BACKGROUND_COLOR_ATTR)
        filterSelectedViewNonAlphabetic.startAnimation(animation)
    }

    /**
     * Sets the password variation without TYPE_CLASS_TEXT, so the value differs from INPUTTYPE and
     * isValid returns false afterwards. The cursor then moves to the end; for the text "abc",
     * length is 3 and the selection lands at 3.
     */
    override fun onDecline() {
        edt.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        val length = edt.text.toString().length
        edt.setSelection(length)
        disableMultiLine()
    }

    override fun setChecked(isEdit: Boolean) {
        filterSelectedViewLenghtPassphrase.setVisibleIf(isEdit, View.GONE)
    }

    override fun showNext() {
        txtDisclaimer.setVisibleIf(false)
    }

    /**
     * The applyState setters (setLoadingState, setSubmitEnabled, setProgressVisible, setReadOnly)
     * each drive one rule view, and resetStrengthMeter calls all four with false.
     */
    override fun setLoadingState(isEdit: Boolean) {
        filterSelectedViewAlphabetic.applyState(isEdit)
    }

    /**
     * Tests for exact equality with INPUTTYPE, so it is true only after showSpinner, or when the
     * layout already declares that exact type.
     */
    override fun isValid(): Boolean {
        return edt.inputType == INPUTTYPE
    }


    override fun getCodeStream(): io.reactivex.Observable<String> {
        return passwordSubject
    }


    override fun setSwitchOn(isEdit: Boolean) {
        filterSelectedViewRepeat.setVisibleIf(isEdit, View.GONE)
    }

    override fun showErrorRes(errorRes: Int) {
        edt.setSelection(errorRes)
    }

    override fun setEditable(isEdit: Boolean) {
        filterSelectedViewWeirdCharacter.setVisibleIf(isEdit, View.GONE)
    }

    override fun setSubmitEnabled(isEdit: Boolean) {
        filterSelectedViewNonAlphabetic.applyState(isEdit)
    }

    /**
     * Builds the info dialog and stores it in the dialog field; its close button clears that field
     * through dismissDialog.
     */
    override fun showSummary() {
        val context = requireContext()
        val builder = AlertDialogFactory.createDialogBuilder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_password_info, null)
        builder.setView(dialogView)
        dialog = builder.create()
        dialogView.findViewById<View>(R.id.btn_close).setOnClickListener { v: View -> dismissDialog(v) }
        dialog?.show()
    }

    override fun setProgressVisible(isEdit: Boolean) {
        filterSelectedViewLenghtPassphrase.applyState(isEdit)
    }

    override fun setRequired(isEdit: Boolean) {
        filterSelectedViewLenghtPassword.setVisibleIf(isEdit, View.GONE)
    }

    /**
     * Puts title into txt_dialog_title and message into txt_dialog_message; the close listener
     * captures alertDialog directly because this dialog is not stored in a field.
     */
    override fun showCredentials(title: String, message: String) {
        val context = requireContext()
        val builder = AlertDialogFactory.createDialogBuilder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_title_message, null)
        val dialogText = dialogView.findViewById<TextView>(R.id.txt_dialog_title)
        dialogText.text = title
        val dialogTitle = dialogView.findViewById<TextView>(R.id.txt_dialog_message)
        dialogTitle.text = message
        builder.setView(dialogView)
        val alertDialog = builder.create()
        dialogView.findViewById<View>(R.id.btn_dialog_close).setOnClickListener(View.OnClickListener { v: View ->
            dismissAlertDialog(
                    alertDialog,
                    v
            )
        })
        alertDialog.show()
    }

    override fun setReadOnly(isEdit: Boolean) {
        filterSelectedViewRepeatInRow.applyState(isEdit)
    }

    override fun setOptional(isEdit: Boolean) {
        filterSelectedViewNonAlphabetic.setVisibleIf(isEdit, View.GONE)
    }

    /**
     * Launches with scene transition options taken from the host activity; finishDelayed(2000)
     * then closes that activity after 2000 ms.
     */
    override fun openScreen(recoverError: ErrorMessage) {
        val intent = createRecoverErrorIntent(recoverError)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        ContextCompat.startActivity(requireActivity(), intent, options.toBundle())
        requireBaseActivity.finishDelayed(2000)
    }

    /**
     * onResume2 and onClose set the toggle label to show_password and hide_password respectively.
     */
    override fun onResume2() {
        txtShowPassword.setText(R.string.show_password)
    }


    override fun onConfirm() {
        KeyboardHelper.showKeyboard(requireActivity(), edt)
    }

    /**
     * showMessage fills in the disclaimer and reveals it, and showNext hides it again.
     */
    override fun showMessage(disclaimer: String) {
        txtDisclaimer.text = disclaimer
        txtDisclaimer.setVisibleIf(true)
    }

    override fun onBack() {
        edt.requestFocus()
    }


    /**
     * Shows the message as a snackbar on the base activity rather than inside this fragment.
     */
    override fun showTitle(message: String) {
        requireBaseActivity.showSnackBar(message)
    }

    override fun onClose() {
        txtShowPassword.setText(R.string.hide_password)
    }

    override fun onFlowComplete() {
        val animation =
                AnimationUtils.loadAnimation(requireActivity().applicationContext, AttrIds.BACKGROUND_COLOR_ATTR)
        txtMessage.startAnimation(animation)
    }

    /**
     * Follows the same launch-and-finish path as openScreen, using the intent from
     * createPasswordIntent.
     */
    override fun showError(mac: String, password: String) {
        val intent = createPasswordIntent(mac, password)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        ContextCompat.startActivity(requireActivity(), intent, options.toBundle())
        requireBaseActivity.finishDelayed(2000)
    }

    override fun showCompletion() {
        val animation =
                AnimationUtils.loadAnimation(requireActivity().applicationContext, AttrIds.BACKGROUND_COLOR_ATTR)
        filterSelectedViewAlphabetic.startAnimation(animation)
    }

    /**
     * Applies the full masked type, which is what makes isValid return true; the cursor then moves
     * to the end, and multi-line wrapping is restored as in onDecline.
     */
    override fun showSpinner() {
        edt.inputType = INPUTTYPE
        val length = edt.text.toString().length
        edt.setSelection(length)
        disableMultiLine()
    }


    override fun showRetry() {
        layoutShowPassword.visibility = View.VISIBLE
    }

    /**
     * Sets the passphrase-length, repeat-in-row, alphabetic and non-alphabetic indicators to the
     * false state through their setters.
     */
    override fun resetStrengthMeter() {
        setProgressVisible(false)
        setReadOnly(false)
        setLoadingState(false)
        setSubmitEnabled(false)
    }

    /**
     * Stops the animations that onSkip, onAgree, showCompletion and onSubmit start on these four
     * rule views.
     */
    override fun resetRuleHints() {
        filterSelectedViewLenghtPassphrase.clearAnimation()
        filterSelectedViewRepeatInRow.clearAnimation()
        filterSelectedViewAlphabetic.clearAnimation()
        filterSelectedViewNonAlphabetic.clearAnimation()
    }

    /**
     * Setting error to null removes the field's error indicator; showEmptyPasswordError sets it
     * from a string resource.
     */
    override fun clearValidationError() {
        edt.error = null
    }

    override fun showEmptyPasswordError() {
        edt.error = getString(R.string.password_cannot_be_empty)
    }

    /**
     * Reuses the title and message dialog from showCredentials, with detail as the message.
     */
    override fun showPasswordError(title: String, detail: String) {
        showCredentials(title, detail)
    }

    /**
     * Open so that subclasses can change how success is reported; by default it shows a
     * SUCCESS-typed snack bar.
     */
    open fun showSuccessSnackBar(message: String) {
        showSnackBar(message, ToastType.SUCCESS)
    }

    override fun onAttachToContext(context: Context) {
        initContext(context)
        super.onAttachToContext(context)
    }

    /**
     * The next action delegates entirely to presenter.submit.
     */
    override fun onClickNext() {
        presenter.submit()
    }

    /**
     * INPUTTYPE is set by showSpinner and compared by isValid.
     */
    companion object {

        // Masked text password input.
        private const val INPUTTYPE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false, so the fragment manager adds the view while layout
        // params still come from container. Every view field is bound here before any callback can
        // use it.
        val view = inflater.inflate(R.layout.fragment_new_password, container, false)
        edt = view.findViewById(R.id.edt_new_password)
        txtMessage = view.findViewById(R.id.txt_new_password_message)
        filterSelectedViewLenghtPassphrase = view.findViewById(R.id.password_rule_1)
        filterSelectedViewLenghtPassword = view.findViewById(R.id.filter_selected_1_password)
        filterSelectedViewRepeatInRow = view.findViewById(R.id.filter_selected_2)
        filterSelectedViewRepeat = view.findViewById(R.id.filter_selected_2_password)
        filterSelectedViewAlphabetic = view.findViewById(R.id.filter_selected_3)
        filterSelectedViewNonAlphabetic = view.findViewById(R.id.filter_selected_4)
        filterSelectedViewWeirdCharacter = view.findViewById(R.id.filter_selected_5)
        txtShowPassword = view.findViewById(R.id.txt_show_password)
        layoutShowPassword = view.findViewById(R.id.layout_show_hide)
        txtDisclaimer = view.findViewById(R.id.txt_disclaimer)
        // Each rule view gets its label text here, so the labels are set on every view creation.
        filterSelectedViewLenghtPassphrase.setText(R.string.rule_length_passphrase)
        filterSelectedViewLenghtPassword.setText(R.string.rule_length_password)
        filterSelectedViewRepeatInRow.setText(R.string.rule_repeat_in_row)
        filterSelectedViewAlphabetic.setText(R.string.rule_alphabetic)
        filterSelectedViewNonAlphabetic.setText(R.string.rule_non_alphabetic)
        filterSelectedViewWeirdCharacter.setText(R.string.rule_weird_character)
        filterSelectedViewRepeat.setText(R.string.rule_repeat)
        // Assigning filters replaces any input filters declared for the field in XML.
        edt.filters = InputFilterFactory.getNameFilters()
        disableMultiLine()
        // The show/hide area routes clicks to presenter.onPrimaryAction, and the secondary button
        // routes them to presenter.onSecondaryAction.
        view.findViewById<View>(R.id.layout_show_hide).setOnClickListener { v: View -> onShowPasswordClick(v) }
        view.findViewById<View>(R.id.btn_secondary_action).setOnClickListener { v: View -> onHidePasswordClick(v) }
        return view
    }

    /**
     * Detaches the presenter, then removes the watcher, so text edits while paused do not reach
     * passwordSubject.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        edt.removeTextChangedListener(passwordWatcher)
    }

    /**
     * Attaches the presenter before adding the watcher, so the presenter is attached by the time
     * text changes start reaching passwordSubject.
     */
    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        edt.addTextChangedListener(passwordWatcher)
    }

}
