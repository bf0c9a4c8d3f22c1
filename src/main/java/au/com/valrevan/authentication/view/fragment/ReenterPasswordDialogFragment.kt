/*
 * Shows a dialog asking the user to re-enter their password, and serves as the SimpleConfirmView
 * for an injected BaseCodePresenter. Submit and cancel clicks go to the presenter, which updates
 * the form through the view methods: showStep and showMessage restore it with a message, onDismiss
 * puts it into a busy state, onFinish shows success, and onReset closes the dialog. Injection
 * happens in onAttachToContext. The views are bound and the presenter attached in onCreateDialog,
 * and the presenter is detached in onDestroyView. onFinish notifies the PasswordReenteredListener
 * given to newInstance.
 */
package au.com.valrevan.authentication.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.view.AlertDialogFactory
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.onboarding2.BaseCodePresenter
import app.common.InputFilterFactory
import app.authentication.di.ReenterPasswordComponent
import app.authentication.di.UserInfoPresenterFactory
import javax.inject.Inject
import recover.view.SimpleConfirmView
import app.resources.BaseFragment

class ReenterPasswordDialogFragment : BaseFragment(), SimpleConfirmView {

    interface PasswordReenteredListener {

        fun onPasswordReentered()
    }

    /**
     * Set only by newInstance and cleared in onDetach. While it is null, onFinish notifies nobody.
     */
    private var listener: PasswordReenteredListener? = null

    @Inject lateinit var mReenterPasswordPresenter: BaseCodePresenter

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.btn_submit)
    lateinit var mBtnSubmit: View

    @BindView(R.id.et_password)
    lateinit var mTxtPassword: EditText

    @BindView(R.id.txt_error)
    lateinit var mTxtError: TextView

    @BindView(R.id.txt_header)
    lateinit var mTxtHeader: TextView

    @BindView(R.id.img_success_login)
    lateinit var mImgSuccessView: ImageView

    private fun notifyPasswordReentered() {
        listener?.onPasswordReentered()
    }

    /**
     * Builds the component from the application-wide component, so the application must be an
     * MBankingApplication or the cast throws.
     */
    private fun injectDependencies() {
        val injectionComponent =
            ReenterPasswordComponent.builder()
                .appComponent((requireActivity().application as MBankingApplication).appComponent)
                .reenterPasswordModule(UserInfoPresenterFactory())
                .build()

        injectionComponent.inject(this)
    }
    /**
     * Shakes the error text so a repeated error is noticed even when its wording is unchanged.
     */
    override fun shakeError() {
        val shake = AnimationUtils.loadAnimation(requireActivity().applicationContext, R.anim.shake_horizontally_5_times)
        mTxtError.startAnimation(shake)
    }

    /**
     * Shows a message from a string resource and takes the form out of its busy state, so the user
     * can try again.
     */
    override fun showStep(messageId: Int) {
        mTxtError.visibility = View.VISIBLE
        mTxtError.setText(messageId)
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.VISIBLE
        mTxtPassword.isEnabled = true
    }

    /**
     * Reports true only while the error text is actually on screen. Typing hides that text, which
     * makes this return false.
     */
    override fun isReady(): Boolean {
        return mTxtError.isShown
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dlgBuilder = AlertDialogFactory.createDialogBuilder(requireActivity())
        val dlgView = LayoutInflater.from(activity).inflate(R.layout.fragment_reenter_password, null, false)
        ButterKnife.bind(this, dlgView)
        dlgBuilder.setView(dlgView)

        val dlg = dlgBuilder.create()

        mTxtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mTxtError.text = ""
                mTxtError.visibility = View.GONE
            }
        })

        // Assigning the array replaces any input filters the layout declared.
        mTxtPassword.filters = InputFilterFactory.getNameFilters()

        val usernameType = getResourceString(R.string.login_hint_mechanism)

        // The header is formatted with the login_hint_mechanism text as its argument.
        mTxtHeader.text = getResourceString(R.string.please_enter_your_password_for_security, usernameType)

        mTxtPassword.requestFocus()

        dlg.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // The presenter is attached only after the views are bound, so its callbacks can safely
        // touch them.
        mReenterPasswordPresenter.onAttach(this)

        return dlg
    }

    /**
     * Closes the dialog without notifying the listener.
     */
    override fun onReset() {
        dismiss()
        return
    }

    override fun showMessage(message: String) {
        mTxtError.visibility = View.VISIBLE
        mTxtError.text = message
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.VISIBLE
        mTxtPassword.isEnabled = true
    }

    override fun onAttachToContext(context: Context) {
        // Dependencies are injected before the base call, so the presenter field is set before
        // onCreateDialog uses it.
        injectDependencies()
        super.onAttachToContext(context)
    }

    @OnClick(R.id.btn_submit, R.id.btn_cancel)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_cancel -> mReenterPasswordPresenter.onCancel()
            // Empty text is sent as null, so the presenter receives either null or a non-empty
            // string.
            R.id.btn_submit -> mReenterPasswordPresenter.onSubmit(if (mTxtPassword.text == null || mTxtPassword.text.isNullOrEmpty()) null else mTxtPassword.text?.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here pairs with the attach in onCreateDialog, so the presenter stops calling
        // back into views that are gone.
        mReenterPasswordPresenter.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    /**
     * Puts the form into a busy state: progress shown, submit hidden, input locked.
     */
    override fun onDismiss() {
        mProgressBar.visibility = View.VISIBLE
        mBtnSubmit.visibility = View.GONE
        mTxtPassword.isEnabled = false
    }

    /**
     * The success image is shown before the listener is told, so the user sees the result even if
     * the listener moves on.
     */
    override fun onFinish() {
        mProgressBar.visibility = View.GONE
        mBtnSubmit.visibility = View.GONE
        mImgSuccessView.visibility = View.VISIBLE
        notifyPasswordReentered()
    }

    companion object {

        /**
         * The listener is assigned directly to the instance rather than stored in arguments.
         */
        fun newInstance(mOnPasswordReentered: PasswordReenteredListener): ReenterPasswordDialogFragment = ReenterPasswordDialogFragment().apply {
            listener = mOnPasswordReentered
        }
    }
}
