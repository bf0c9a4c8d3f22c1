/*
 * Collects a mac value and a mobile number and hands both to the host activity through
 * ForgotPasswordListener, then puts the form into a loading state. The host is cast to that
 * listener in onAttachToContext, and the views are bound with ButterKnife in onCreateView.
 * attemptLogin and setLoading touch the bound views, so they only work after onCreateView has run.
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
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.resources.BaseFragment

class ForgotPasswordFragment : BaseFragment() {

    interface ForgotPasswordListener {

        /**
         * Handle the submission of the entered credentials
         *
         * @param mac the user's mac id
         * @param mobileNumber the user's mobile
         */
        fun onForgotPasswordSubmitted(mac: String, mobileNumber: String)
    }

    /**
     * Set in onAttachToContext. While it is null, the submit call in attemptLogin does nothing but
     * the form still switches to loading.
     */
    private var listener: ForgotPasswordListener? = null

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.img_success_login)
    lateinit var mImgSuccessView: ImageView

    @BindView(R.id.btn_continue)
    lateinit var mBtnContinue: Button

    @BindView(R.id.et_mac)
    lateinit var mETextMac: EditText
    @BindView(R.id.et_mobile_number)
    lateinit var mETextMobileNumber: EditText

    /**
     * Swaps the continue button for the progress bar and locks both inputs, so the values cannot
     * change while the host handles the request.
     */
    private fun setLoading(loading: Boolean) {
        mProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        mBtnContinue.visibility = if (loading) View.GONE else View.VISIBLE
        mETextMac.isEnabled = !loading
        mETextMobileNumber.isEnabled = !loading
    }

    /**
     * Closes the keyboard, passes both raw field texts on without any validation (empty strings go
     * through as they are), and then shows loading.
     */
    @OnClick(R.id.btn_login)
    fun attemptLogin() {
        val imm = baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed using the mobile field's window token, since that field is the
        // last one filled in.
        imm.hideSoftInputFromWindow(mETextMobileNumber.windowToken, 0)
        mETextMobileNumber.clearFocus()

        listener?.onForgotPasswordSubmitted(mETextMac.text.toString(), mETextMobileNumber.text.toString())

        setLoading(true)
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            // A host that does not implement the listener fails at attach time, with a message
            // naming the activity class.
            listener = activity as ForgotPasswordListener
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity()::class.java.simpleName + " must implement ForgotPasswordListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        ButterKnife.bind(this, rootView)
        // The title is only set when the fragment has a dialog.
        dialog?.setTitle(getString(R.string.update_your_password))
        return rootView
    }

    companion object
}
