/*
 * A dialog fragment that shows two security questions taken from the 2FA response, collects two
 * answers and hands submit and cancel to an injected presenter. In onAttachToContext the arguments
 * are read first and then the Dagger component is built from the response, token and card id they
 * supply. onCreateDialog inflates and binds the views, fills in the questions and only then
 * attaches the presenter. The presenter calls back through the TwoFaLoginView methods to swap the
 * submit text, progress bar, error labels and success image, and it passes final outcomes to the
 * listener. onDestroyView detaches the presenter.
 */
package au.com.valrevan.twofa.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.view.AlertDialogFactory
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.twofa.di.DaggerTwoFaAuthQaComponent
import app.twofa.di.TwoFaPresenterFactory
import javax.inject.Inject
import twofa.TwoFaPresenter
import app.twofa.view.TwoFaLoginView
import app.util.KeyboardHelper

/**
 * A fragment to show 2FA QA UI.
 */
class TwoFaAuthQaDialogFragment : TwoFaAuthFragment(), TwoFaLoginView {

    /**
     * Set by injectComponent during attach, so it already exists when onCreateDialog calls
     * onAttach on it.
     */
    @Inject
    lateinit var mTwoFactorAuthQaPresenter: TwoFaPresenter

    /**
     * Read in onClickSubmit, and a text watcher on it clears the first error label on every edit.
     */
    @BindView(R.id.et_answer1)
    lateinit var mAnswer1: EditText

    @BindView(R.id.et_answer2)
    lateinit var mAnswer2: EditText

    @BindView(R.id.img_success_login)
    lateinit var mImgSuccessView: ImageView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.txt_question1)
    lateinit var mQuestion1: TextView

    @BindView(R.id.txt_question2)
    lateinit var mQuestion2: TextView

    /**
     * Bound to the submit button; the presenter callbacks hide it while the progress bar is shown
     * and show it again afterwards.
     */
    @BindView(R.id.btn_submit)
    lateinit var mTxtConfirm: TextView

    /**
     * Both error labels are shared by the attempts-remaining message and the empty-answer message,
     * and typing into the matching answer hides them again.
     */
    @BindView(R.id.txt_question1_error)
    lateinit var mTxtQuestion1Error: TextView

    @BindView(R.id.txt_question2_error)
    lateinit var mTxtQuestion2Error: TextView

    companion object {

        /**
         * Creates a new instance of this Fragment.
         */
        fun newInstance() = TwoFaAuthQaDialogFragment()
    }

    /**
     * Puts the same message under both questions, since the attempt count covers the pair of
     * answers.
     */
    override fun showAttemptsRemaining(@StringRes stringRes: Int) {
        mTxtQuestion1Error.visibility = View.VISIBLE
        mTxtQuestion2Error.visibility = View.VISIBLE
        mTxtQuestion1Error.text = getString(stringRes)
        mTxtQuestion2Error.text = getString(stringRes)
    }

    override fun close() {
        dismiss()
    }

    /**
     * Asks KeyboardHelper to hide the soft keyboard that onCreateDialog forced visible, passing
     * the first answer field.
     */
    override fun clearPendingState() {
        KeyboardHelper.hideKeyboard(requireActivity(), mAnswer1)
    }

    override fun showStatusMessage(errorMessage: String) {
        baseActivity.showError(errorMessage)
    }

    /**
     * The `!!` throws if no listener is set; showLoginError below uses a null-safe call instead.
     */
    override fun logoutUser(errorMessage: String) {
        listener!!.logoutUser(errorMessage)
    }

    /****************************************
     * DialogFragment
     ****************************************
     */
    override fun onCancel(dialog: DialogInterface) {
        // Cancelling with back or an outside touch takes the same presenter path as the Cancel
        // button.
        mTwoFactorAuthQaPresenter.showResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onCreateDialog, so the presenter is released together with the
        // views it updates.
        mTwoFactorAuthQaPresenter.onDetach()
    }

    /****************************************
     * Lifecycle
     ****************************************
     */
    override fun onAttachToContext(context: Context) {
        // readArguments must run first, because injectComponent reads twoFaResponse, rsaToken and
        // cardId, which it fills in.
        requireArguments().readArguments()
        injectComponent()
        super.onAttachToContext(context)
    }

    /****************************************************************
     * Butterknife Callbacks
     ****************************************************************
     */
    @OnClick(R.id.btn_cancel)
    fun onClickCancel() {
        mTwoFactorAuthQaPresenter.showResult()
    }

    @OnClick(R.id.btn_submit)
    fun onClickSubmit() {
        // The answers go through unchanged, so empty or whitespace-only text still reaches the
        // presenter; `text?.toString()` yields null only if the field has no text object.
        mTwoFactorAuthQaPresenter.submitAnswers(mAnswer1.text?.toString(), mAnswer2.text?.toString())
    }

    /****************************************************************
     * Local Methods
     ****************************************************************
     */
    /**
     * Injects the components required to render this Fragment.
     */
    private fun injectComponent() {
        // The `!!` on twoFaResponse throws if readArguments left it null; the module gets the
        // response, token and card id for the presenter.
        DaggerTwoFaAuthQaComponent.builder()
            .applicationComponent((requireActivity().application as MBankingApplication).appComponent)
            .module(TwoFaPresenterFactory(twoFaResponse!!, rsaToken, cardId))
            .build()
            .inject(this)
    }

    /**
     * Inflating with a null parent is deliberate, because the view becomes the AlertDialog's
     * content and has no container yet.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val activity = requireActivity()
        val builder = AlertDialogFactory.createDialogBuilder(activity)
        val view = LayoutInflater.from(this.activity)
            .inflate(R.layout.fragment_two_fa_auth_qa, null, false)
        // Binding must come before any of the view fields below are touched, or the lateinit
        // properties throw.
        ButterKnife.bind(this, view)
        builder.setView(view)

        // create alert dialog
        val dialog = builder.create()

        // Throws if the response carries no twofaAuthorization, so this dialog requires a response
        // that holds the questions.
        mQuestion1.text = twoFaResponse!!.twofaAuthorization!!.question1
        mQuestion2.text = twoFaResponse!!.twofaAuthorization!!.question2

        mAnswer1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Any edit to the first answer removes its stale error text and collapses the label.
            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                mTxtQuestion1Error.text = ""
                mTxtQuestion1Error.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        mAnswer2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                mTxtQuestion2Error.text = ""
                mTxtQuestion2Error.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })

        mAnswer1.requestFocus()
        // Together with the focus request above, this opens the keyboard on the first answer as
        // soon as the dialog shows; the `!!` relies on the created dialog having a window.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Attached last, so any callback the presenter makes right away finds the views bound and
        // the questions filled in.
        mTwoFactorAuthQaPresenter.onAttach(this)

        return dialog
    }

    /****************************************
     * TwoFaLoginView
     ****************************************
     */
    override fun setLockoutSeconds(lockoutTimeInSeconds: Int) {
        // Shows the empty-answer message under the first question only.
        mTxtQuestion1Error.visibility = View.VISIBLE
        mTxtQuestion1Error.text = getString(R.string.answer_cant_be_empty)
    }

    /**
     * Shows the empty-answer message under the second question only.
     */
    override fun showLockoutTime(lockoutTimeInSeconds: Int) {
        mTxtQuestion2Error.visibility = View.VISIBLE
        mTxtQuestion2Error.text = getString(R.string.answer_cant_be_empty)
    }

    /**
     * Reverses showPrompt by hiding the progress bar and bringing the submit button back.
     */
    override fun navigateAfterLogin() {
        mProgressBar.visibility = View.GONE
        mTxtConfirm.visibility = View.VISIBLE
    }

    override fun onLoginSuccess() {
        mTxtQuestion1Error.visibility = View.GONE
        mTxtQuestion2Error.visibility = View.GONE
    }

    /**
     * Hides the progress bar and the submit button and shows the success image.
     */
    override fun resetLoginForm() {
        mProgressBar.visibility = View.GONE
        mTxtConfirm.visibility = View.GONE
        mImgSuccessView.visibility = View.VISIBLE
    }

    override fun showLoginResponse(twoFaResponse: TwoFaResponse) {
        listener!!.onAuthRequired(twoFaResponse)
    }

    override fun showLoginError(throwable: Throwable) {
        listener?.onAuthError(throwable)
    }

    /**
     * Swaps the submit button for the progress bar while a request is in flight.
     */
    override fun showPrompt() {
        mProgressBar.visibility = View.VISIBLE
        mTxtConfirm.visibility = View.GONE
    }

    override fun showVerificationResult(twoFaResponse: TwoFaResponse) {
        listener!!.onAuthComplete(twoFaResponse)
    }
}
