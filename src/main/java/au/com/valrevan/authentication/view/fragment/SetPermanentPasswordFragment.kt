/*
 * Lets the user set a permanent password: it checks that the new and confirm fields match, then
 * hands the values to the host activity through SetPermanentPasswordListener.
 * UserRepository.isLoggedIn decides two things: whether the old-password field is shown in
 * onCreateView, and which listener method attemptLogin calls. When logged in, the old and new
 * passwords are sent; otherwise only the new one. Injection and the listener cast both happen in
 * onAttachToContext, before the view is created.
 */
package au.com.valrevan.authentication.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import au.com.afg.R
import app.auth.UserRepository
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import app.resources.BaseFragment
import app.util.getAppComponent

class SetPermanentPasswordFragment : BaseFragment() {

    /**
     * Injected in onAttachToContext. It is read again on every submit, so the branch follows the
     * current login state.
     */
    @Inject lateinit var mUserModel: UserRepository

    interface SetPermanentPasswordListener {

        /**
         * Handle the submission of the entered credentials
         *
         * @param oldPassword password entered by the user into the first text field
         * @param newPassword the user's new password
         */
        fun onPasswordsSubmitted(oldPassword: String, newPassword: String)

        fun onPasswordSubmitted(newPassword: String)
    }

    private var listener: SetPermanentPasswordListener? = null

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.img_success_login)
    lateinit var mImgSuccessView: ImageView

    @BindView(R.id.et_password)
    lateinit var mETextPassword: EditText
    @BindView(R.id.et_confirm_password)
    lateinit var mETextConfirmPassword: EditText
    @BindView(R.id.et_old_password)
    lateinit var mETextOldPassword: EditText

    @BindView(R.id.btn_login)
    lateinit var mBtnLogin: Button

    /**
     * Disables the new and confirm fields while the host processes the submission.
     */
    private fun setLoading(loading: Boolean) {
        mProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        mBtnLogin.visibility = if (loading) View.GONE else View.VISIBLE
        mETextPassword.isEnabled = !loading
        mETextConfirmPassword.isEnabled = !loading
    }

    @OnClick(R.id.btn_login)
    fun attemptLogin() {
        val imm = baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mETextConfirmPassword.windowToken, 0)
        mETextConfirmPassword.clearFocus()

        // Compares the exact texts, so "abc" against "abc " fails. Two empty fields match and are
        // submitted. A mismatch puts the error on the confirm field and leaves the form editable.
        if (mETextPassword.text.toString() != mETextConfirmPassword.text.toString()) {
            mETextConfirmPassword.error = "Passwords do not match"
            return
        }

        if (mUserModel.isLoggedIn()) {
            // The confirm field is not sent; it was compared with the new password above.
            listener?.onPasswordsSubmitted(mETextOldPassword.text.toString(), mETextPassword.text.toString())
        } else {
            // Without a logged-in user the old-password field is hidden, so only the new password
            // is sent.
            listener?.onPasswordSubmitted(mETextPassword.text.toString())
        }
        setLoading(true)
    }

    override fun onAttachToContext(context: Context) {
        // Injection comes first so mUserModel is ready before onCreateView reads it.
        baseActivity.getAppComponent().inject(this)
        super.onAttachToContext(context)
        try {
            listener = activity as SetPermanentPasswordListener
        } catch (e: ClassCastException) {
            // A host that does not implement the listener fails at attach time, with the
            // activity's toString in the message.
            throw ClassCastException(activity.toString() + " must implement SetPermanentPasswordListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_set_permanent_password_dialog, container, false)
        ButterKnife.bind(this, rootView)
        dialog?.setTitle(getString(R.string.update_your_password))
        // Only logged-in users see the old-password field, which matches the two-argument submit
        // path in attemptLogin.
        mETextOldPassword.visibility = if (mUserModel.isLoggedIn()) View.VISIBLE else View.GONE
        return rootView
    }

    companion object {
    }
}
