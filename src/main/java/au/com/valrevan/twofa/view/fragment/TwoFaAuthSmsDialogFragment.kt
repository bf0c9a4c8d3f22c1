/*
 * A dialog fragment that collects an SMS verification code and hands submit, resend and cancel to
 * an injected presenter. Attachment reads the arguments and then builds the Dagger component from
 * the response, token and card id they supply. onCreateDialog binds the views, wires the
 * error-clearing watcher and then attaches the presenter. The presenter drives the view through
 * TwoFaVerificationView callbacks: resetTimer locks the form during a request, showCountdown and
 * showVerifyError unlock it, and the resend methods toggle the resend text and its progress bar.
 * Outcomes are forwarded to the listener with null-safe calls, and onDestroyView detaches the
 * presenter.
 */
package au.com.valrevan.twofa.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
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
import app.twofa.di.DaggerTwoFaAuthSmsComponent
import app.twofa.di.TwoFaRepositoryPresenterFactory
import javax.inject.Inject
import twofa.presenter.TwoFaPresenter
import app.twofa.view.TwoFaVerificationView

/**
 * A fragment for showing 2FA SMS authentication UI.
 */
class TwoFaAuthSmsDialogFragment : TwoFaAuthFragment(), TwoFaVerificationView {

    /**
     * Injected in injectComponent during attach, so it exists before onCreateDialog attaches the
     * view to it.
     */
    @Inject
    lateinit var mTwoFaAuthSmsPresenter: TwoFaPresenter

    @BindView(R.id.btn_submit)
    lateinit var mBtnSubmit: TextView

    @BindView(R.id.et_sms_code)
    lateinit var mETextSMSCode: EditText

    @BindView(R.id.img_success_login)
    lateinit var mImgSuccessView: ImageView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Made visible by hideResendOption and hidden again by onVerifyStart.
     */
    @BindView(R.id.resend_progress_bar)
    lateinit var mResendProgressBar: ProgressBar

    @BindView(R.id.txt_no_of_codes)
    lateinit var mTextNoOfCodes: TextView

    /**
     * Hidden by showResendOption and made visible again by clearCode.
     */
    @BindView(R.id.txt_resend)
    lateinit var mTextResend: TextView

    /**
     * The single error label, shared by server errors and countdown text and cleared on every edit
     * of the code.
     */
    @BindView(R.id.txt_error)
    lateinit var mTxtError: TextView

    companion object {

        /**
         * Creates a new instance of this Fragment.
         */
        fun newInstance() = TwoFaAuthSmsDialogFragment()
    }

    override fun showResendOption() {
        mTextResend.visibility = View.GONE
    }

    override fun hideResendOption() {
        mResendProgressBar.visibility = View.VISIBLE
    }

    /**
     * Shows the resource text and undoes resetTimer: the progress bar goes, the submit button
     * returns and the code field is enabled again.
     */
    override fun showCountdown(@StringRes stringRes: Int) {
        mTxtError.visibility = View.VISIBLE
        mTxtError.setText(stringRes)
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.VISIBLE
        mETextSMSCode.isEnabled = true
    }

    override fun showVerifyResponse(
        twoFaResponse: TwoFaResponse
    ) {
        listener?.onAuthRequired(twoFaResponse)
    }

    override fun onVerifyStart() {
        mResendProgressBar.visibility = View.GONE
    }

    override fun close() {
        dismiss()
    }

    /**
     * Shows the server message and restores the form the same way showCountdown does.
     */
    override fun showVerifyError(serverError: String) {
        mTxtError.visibility = View.VISIBLE
        mTxtError.text = serverError
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.VISIBLE
        mETextSMSCode.isEnabled = true
    }

    /**
     * Setting empty text also fires the watcher, which clears and hides the error label.
     */
    override fun clearCode() {
        mETextSMSCode.setText("")
        mTextResend.visibility = View.VISIBLE
    }

    override fun showPromptText(numOfCodesSent: String) {
        mTextNoOfCodes.text = numOfCodesSent
    }

    override fun logoutUser(errorMessage: String) {
        listener?.logoutUser(errorMessage)
    }

    /****************************************
     * Lifecycle
     ****************************************
     */
    override fun onAttachToContext(context: Context) {
        // Arguments are read before injection, because injectComponent needs twoFaResponse,
        // rsaToken and cardId.
        requireArguments().readArguments()
        injectComponent()
        super.onAttachToContext(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mTwoFaAuthSmsPresenter.onDetach()
    }

    /****************************************************************
     * Butterknife Callbacks
     ****************************************************************
     */
    @OnClick(R.id.btn_submit, R.id.txt_resend, R.id.btn_cancel)
    fun onClick(view: View) {
        // One handler serves all three bound views and routes each one by its id; Cancel calls
        // showResponse.
        when (view.id) {
            R.id.btn_cancel -> mTwoFaAuthSmsPresenter.showResponse()
            // The raw field text is sent as is; an empty code still reaches the presenter.
            R.id.btn_submit -> mTwoFaAuthSmsPresenter.verifySmsCode(mETextSMSCode.text.toString())
            R.id.txt_resend -> mTwoFaAuthSmsPresenter.resendCode()
        }
    }

    /****************************************************************
     * Local Methods
     ****************************************************************
     */
    /**
     * Injects the components required to render this Fragment.
     */
    private fun injectComponent() {
        // The `!!` on twoFaResponse throws if readArguments did not set it.
        DaggerTwoFaAuthSmsComponent.builder()
            .applicationComponent((requireActivity().application as MBankingApplication).appComponent)
            .module(TwoFaRepositoryPresenterFactory(twoFaResponse!!, rsaToken, cardId))
            .build()
            .inject(this)
    }

    /**
     * Creates an AlertDialog.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val builder = AlertDialogFactory.createDialogBuilder(activity)
        val view = LayoutInflater.from(this.activity)
            .inflate(R.layout.fragment_two_fa_auth_sms, null, false)
        // Must precede any use of the bound fields below, or the lateinit properties throw.
        ButterKnife.bind(this, view)
        builder.setView(view)

        // create alert dialog
        val dialog = builder.create()

        // register callbacks
        mETextSMSCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Each edit clears any previous error so that stale feedback disappears as the user
            // types.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mTxtError.text = ""
                mTxtError.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        mETextSMSCode.requestFocus()
        val window = dialog.window
        // Unlike the QA dialog, this uses a null-safe call, so a missing window skips opening the
        // keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Attached last, so presenter callbacks find the views already bound.
        mTwoFaAuthSmsPresenter.onAttach(this)

        return dialog
    }

    /****************************************
     * TwoFaVerificationView
     ****************************************
     */
    override fun closeVerification() {
        // Ends the flow visually by hiding the progress bar and submit button and showing the
        // success image.
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.GONE
        mImgSuccessView.visibility = View.VISIBLE
    }

    /**
     * Locks the form while a request runs by swapping submit for the progress bar and disabling
     * the code field.
     */
    override fun resetTimer() {
        mProgressBar.visibility = View.VISIBLE
        mBtnSubmit.visibility = View.GONE
        mETextSMSCode.isEnabled = false
    }

    override fun showVerifyFailure(throwable: Throwable) {
        listener?.onAuthError(throwable)
    }

    override fun showVerifyResult(twoFaResponse: TwoFaResponse) {
        listener?.onAuthComplete(twoFaResponse)
    }
}
