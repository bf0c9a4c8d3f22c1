/*
 * Shows a dialog asking the user to enter their changed password, and passes any non-empty entry
 * to the host activity through LoginWithNewPasswordListener. The view is inflated and bound inside
 * onCreateDialog, so every view-touching method depends on that having run. After a submit the
 * form stays in loading until the host calls showError, which restores the form with a message, or
 * showSuccess, which shows the success image. Tapping the second body text dials the customer
 * support number.
 */
package au.com.valrevan.authentication.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.textfield.TextInputLayout
import app.intent.dialFromActivity
import app.resources.BaseFragment
import app.util.getThemeColor

class LoginWithChangedPasswordDialogFragment : BaseFragment(), TextView.OnEditorActionListener {

    interface LoginWithNewPasswordListener {

        /**
         * Handle the submission of the entered credentials
         *
         * @param password the user's password
         */
        fun onNewPasswordSubmitted(password: String)
    }

    /**
     * Cast from the activity in onAttachToContext. If it is null, a valid password still moves the
     * form into loading but nobody is told.
     */
    private var listener: LoginWithNewPasswordListener? = null

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.edt_password)
    lateinit var mPasswordView: EditText

    @BindView(R.id.txt_input_password)
    lateinit var mTextInputLayoutPassword: TextInputLayout

    @BindView(R.id.btn_login)
    lateinit var mBtnLogin: View

    @BindView(R.id.img_success_login)
    lateinit var mImgSuccessView: ImageView

    @BindView(R.id.txt_body_2)
    lateinit var mTxtBody2: TextView

    /**
     * Loading hides the login button. onEditorAction checks that button's visibility, so keyboard
     * submits are ignored while loading.
     */
    private fun setLoading(loading: Boolean) {
        mProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        mBtnLogin.visibility = if (loading) View.GONE else View.VISIBLE
        mPasswordView.isEnabled = !loading
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlgBuilder = AlertDialogFactory.createDialogBuilder(requireContext())
        // The layout is inflated without a parent because the dialog builder becomes its
        // container.
        val dlgView = LayoutInflater.from(activity).inflate(R.layout.fragment_login_with_changed_password, null, false)
        ButterKnife.bind(this, dlgView)
        dlgBuilder.setView(dlgView)

        // The body string is filled with two arguments: the theme link color, turned into text by
        // concatenation, and the support number. The result is parsed as HTML so the link styling
        // shows.
        mTxtBody2.text = Html.fromHtml(resources.getString(R.string.reenter_password_body_2, "" + mTxtBody2.context.getThemeColor(R.attr.one_ui_link), resources.getString(R.string.customer_support_number)))

        val dlg = dlgBuilder.create()

        // Focusing the field here, together with the soft input mode set below, opens the keyboard
        // as soon as the dialog appears.
        mPasswordView.requestFocus()

        mPasswordView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Any edit clears the error shown by attemptLogin or showError.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mTextInputLayoutPassword.isErrorEnabled = false
            }
        })
        mPasswordView.setOnEditorActionListener(this)
        dlg.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dlg
    }

    @OnClick(R.id.btn_login)
    fun attemptLogin() {
        val password = mPasswordView.text
        // Null or empty text shows the error and does not call the listener. Whitespace-only text
        // counts as non-empty and is submitted.
        if (password != null && password.toString().isNotEmpty()) {
            listener?.onNewPasswordSubmitted(mPasswordView.text.toString())
            setLoading(true)
        } else {
            val text: String = getString(R.string.password_cannot_be_empty)
            mTextInputLayoutPassword.error = text
        }
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            listener = activity as LoginWithNewPasswordListener
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity()::class.java.simpleName + " must implement OnPinFragmentInteractionListener")
        }
    }

    @OnClick(R.id.txt_body_2)
    fun onClickCallHelpLine() {
        activity?.let {
            // Nothing is dialled once the fragment is detached from its activity.
            it.dialFromActivity(getResourceString(R.string.customer_support_number))
        }
    }

    override fun onEditorAction(v: TextView, id: Int, event: KeyEvent?): Boolean {
        // Only editor action id 6 is consumed. It submits only while the login button is visible,
        // so a second keyboard submit during loading or after success is swallowed.
        if (6 == id) {
            // Login button pressed on keyboard
            if (mBtnLogin.visibility == View.VISIBLE) attemptLogin()
            return true
        }
        return false
    }

    /**
     * Re-enables the field and button so the user can correct the password.
     */
    fun showError(error: String) {
        this.mTextInputLayoutPassword.error = error
        setLoading(false)
    }

    /**
     * The password field stays disabled from the earlier loading call, so no further entry is
     * possible after success.
     */
    fun showSuccess() {
        mProgressBar.visibility = View.GONE
        mBtnLogin.visibility = View.GONE
        mImgSuccessView.visibility = View.VISIBLE
    }

    companion object {

        /**
         * Attaches an empty arguments bundle. The fragment takes no parameters.
         */
        fun newInstance(): LoginWithChangedPasswordDialogFragment {
            val fragment = LoginWithChangedPasswordDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
