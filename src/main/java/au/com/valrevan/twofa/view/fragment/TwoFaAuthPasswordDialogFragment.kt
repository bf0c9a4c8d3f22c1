/*
 * Dialog that asks for a password during two-factor authorisation and passes it to an injected
 * TwoFaPresenter. The presenter answers through the TwoFaResponseView methods. These switch the
 * form between a busy state (progress shown, submit hidden, input disabled), an editable state
 * with an error, and a success image followed by a delayed dismiss. Outcomes go to the inherited
 * listener: showResponse and onResponseSuccess hand over the TwoFaResponse, and showLockedMessage
 * asks it to log the user out. The presenter is attached when the dialog is created and detached
 * in onDestroyView.
 */
package au.com.valrevan.twofa.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.view.AlertDialogFactory
import app.twofa.presenter2.TwoFaPresenter
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.InputFilterFactory
import app.twofa.di.DaggerTwoFaAuthPasswordComponent
import app.twofa.di.TwoFaDispatchFactory
import app.twofa.view.TwoFaResponseView
import javax.inject.Inject

class TwoFaAuthPasswordDialogFragment : TwoFaAuthFragment(), TwoFaResponseView {

    /**
     * Posts the delayed dismiss, and its callbacks are cleared in onDestroyView.
     */
    private val handler = Handler()
    @Inject
    internal lateinit var mPasswordAuthorizationPresenter: TwoFaPresenter

    @BindView(R.id.btn_submit)
    internal lateinit var mBtnSubmit: Button

    @BindView(R.id.img_success_login)
    internal lateinit var mImgSuccessView: ImageView

    @BindView(R.id.progress_bar)
    internal lateinit var mProgressBar: ProgressBar

    @BindView(R.id.txt_error)
    internal lateinit var mTxtError: TextView

    @BindView(R.id.et_password)
    internal lateinit var mTxtPassword: EditText

    /**
     * True while an error is shown. Any edit hides the error through the text watcher, which makes
     * this false again.
     */
    override fun isLocked(): Boolean {
        return mTxtError.visibility == View.VISIBLE
    }

    override fun resetForm() {
        val shake = AnimationUtils.loadAnimation(requireActivity().applicationContext, R.anim.shake_horizontally_5_times)
        mTxtError.startAnimation(shake)
    }

    /**
     * Restores the form that hideKeyboard disabled and shows the message. showAttemptsLeft does
     * the same with a string resource.
     */
    override fun showFailure(message: String) {
        mTxtError.visibility = View.VISIBLE
        mTxtError.text = message
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.VISIBLE
        mTxtPassword.isEnabled = true
    }

    override fun showLockedMessage(message: String) {
        listener?.logoutUser(message)
    }

    override fun showAttemptsLeft(messageRes: Int) {
        mTxtError.visibility = View.VISIBLE
        mTxtError.setText(messageRes)
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.VISIBLE
        mTxtPassword.isEnabled = true
    }

    override fun showResponse(twoFaResponse: TwoFaResponse) {
        listener?.onAuthComplete(twoFaResponse)
    }

    override fun onResponseSuccess(twoFaResponse: TwoFaResponse) {
        listener?.onAuthRequired(twoFaResponse)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        // Inflated with no parent because the dialog has none yet. Binding must happen before the
        // views are used below.
        val view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_password_authorization, null, false)
        ButterKnife.bind(this, view)

        builder.setView(view)
        val dialog = builder.create()
        // Requested while the dialog is being built, before its content is shown, as Android
        // requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mTxtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                mTxtError.text = ""
                mTxtError.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        mTxtPassword.filters = InputFilterFactory.getNameFilters()
        mTxtPassword.requestFocus()
        // Opens the soft keyboard with the focused password field when the dialog appears.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        mPasswordAuthorizationPresenter.onAttach(this)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPasswordAuthorizationPresenter.onDetach()
        // Removes a pending dismiss so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Enters the busy state while the presenter works: progress is shown, submit is hidden and
     * input is locked.
     */
    override fun hideKeyboard() {
        mProgressBar.visibility = View.VISIBLE
        mBtnSubmit.visibility = View.GONE
        mTxtPassword.isEnabled = false
    }

    override fun closeScreen() {
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.GONE
        mImgSuccessView.visibility = View.VISIBLE
        // Dismisses after DELAY_MILLIS (300 ms), so the success image stays visible for that long.
        handler.postDelayed({ dismiss() }, DELAY_MILLIS.toLong())
    }

    override fun navigateHome() {
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.VISIBLE
        mTxtPassword.isEnabled = true
    }

    @OnClick(R.id.btn_cancel)
    fun onClickCancel() {
        mPasswordAuthorizationPresenter.displayResponse()
    }

    @OnClick(R.id.btn_submit)
    fun onClickSubmit() {
        val password = mTxtPassword.text
        // An empty field becomes null, so the presenter gets null rather than an empty string.
        val inputPassword = password?.let { if (it.isEmpty()) null else mTxtPassword.text.toString() }
        mPasswordAuthorizationPresenter.submitPassword(inputPassword)
    }

    override fun onAttachToContext(context: Context) {
        // Arguments are read before injection because the module is built from twoFaResponse,
        // which must not be null at that point, along with rsaToken and cardId.
        requireArguments().readArguments()
        injectComponent()
        super.onAttachToContext(context)
    }

    private fun injectComponent() {
        DaggerTwoFaAuthPasswordComponent.builder()
                .applicationComponent((requireActivity().application as MBankingApplication).getAppComponent())
                .module(TwoFaDispatchFactory(this.twoFaResponse!!, this.rsaToken, cardId))
                .build()
                .inject(this)
    }

    companion object {

        private val DELAY_MILLIS = 300

        fun newInstance(): TwoFaAuthPasswordDialogFragment {
            return TwoFaAuthPasswordDialogFragment()
        }
    }

}
