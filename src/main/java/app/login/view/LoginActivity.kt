/*
 * Shows a login form with mEdtMac and mEdtPassword and acts as the view for SecurityPresenter.
 * Typing, pastes, taps and keyboard actions are forwarded to the presenter, which calls back the
 * AccountFlowView overrides to switch labels, the spinner, error texts and the password input
 * type. Several boolean queries read their answer from widget visibility or input type instead of
 * stored fields. Views are looked up lazily, so none may be touched before setContentView in
 * onCreate. The presenter is attached in onResume and detached in onPause, and the paste listener
 * is set and cleared in the same places.
 */
package app.login.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.common.InputFilterFactory
import app.intent.dialFromActivity
import app.location.permission.SecurityPresenter
import app.text.span.PhoneClickSpan
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.util.KeyboardHelper
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.styledtextview.TextInputRobotoEditText
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.TextChangeCallback
import bottomsheet.BottomSheetHelper
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import recover.view.AccountFlowView
import resource.ids.R

abstract class LoginActivity : BaseActivity(), AccountFlowView,
    PhoneClickSpan.OnPhoneClickListener, UrlClickSpan.OnUrlClickListener {

    /**
     * This is lateinit and filled by the subclass's injectDependencies(). Any listener or
     * lifecycle call that reads it before injection throws.
     */
    @Inject
    lateinit var mLoginPresenter: SecurityPresenter

    /**
     * Each lazy view lookup runs findViewById on first access and caches the result. Reading it
     * before setContentView caches null, or throws because the type is non-null.
     */
    private val macInputLayout: TextInputLayout       by lazy {
        findViewById(R.id.mac_input_layout)
    }

    val mEdtMac: TextInputRobotoEditText  by lazy {
        findViewById(R.id.edt_mac)
    }

    val mTxtErrorMac: TextView                 by lazy {
        findViewById(R.id.txt_error_mac)
    }

    private val passwordInputLayout: TextInputLayout  by lazy {
        findViewById(R.id.password_input_layout)
    }

    val mEdtPassword: TextInputRobotoEditText by lazy {
        findViewById(R.id.edt_password)
    }

    val mTxtErrorPassword: TextView                 by lazy {
        findViewById(R.id.txt_error_password)
    }

    val mViewLogin: View             by lazy {
        findViewById(R.id.parent_taker)
    }

    val mProgressBar: ProgressBar    by lazy {
        findViewById(R.id.login_progress)
    }

    val mImgSuccessView: ImageView   by lazy {
        findViewById(R.id.img_success_view)
    }

    val mTxtTitle: TextView                 by lazy {
        findViewById(R.id.inbound)
    }

    val mImgClose: ImageView        by lazy {
        findViewById(R.id.login_px_close)
    }

    val mTxtSubTitle: TextView       by lazy {
        findViewById(R.id.you)
    }

    private val imgInfo: ImageView          by lazy {
        findViewById(R.id.img_info)
    }

    val mLayoutStartDemoApp: View                  by lazy {
        findViewById(R.id.fehler_demo_app)
    }

    val mTxtShowPassword: TextView                  by lazy {
        findViewById(R.id.txt_show_password)
    }

    val mLayoutShowPassword: View               by lazy {
        findViewById(R.id.fehler_password)
    }

    val txtForgotDetails: View                             by lazy {
        findViewById(R.id.cruiser)
    }

    val txtNeedHelp: View                             by lazy {
        findViewById(R.id.slaughter_help)
    }


    private val inputHelper: BottomSheetHelper = BottomSheetHelper()

    /**
     * TextView.setInputType makes a field single-line unless the type has the multi-line flag.
     * Every input-type change must therefore be followed by this call to restore wrapping.
     */
    private fun configurePasswordField() {
        mEdtPassword.setHorizontallyScrolling(false)
        mEdtPassword.setMaxLines(Int.MAX_VALUE)
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.txt_show_password).setOnClickListener { mLoginPresenter.togglePasswordVisibility() }
        findViewById<View>(R.id.login_button).setOnClickListener { mLoginPresenter.onLoginClicked() }
        // A tap on the background hides the keyboard, using mEdtMac for the window token, and
        // drops focus from whichever field holds it.
        findViewById<View>(R.id.layout_root).setOnClickListener {
            KeyboardHelper.hideKeyboard(this@LoginActivity, mEdtMac)
            currentFocus?.clearFocus()
        }
        findViewById<View>(R.id.cruiser).setOnClickListener { mLoginPresenter.onForgotPasswordClicked() }
        findViewById<View>(R.id.fehler_demo_app).setOnClickListener { mLoginPresenter.onStartDemo() }
        findViewById<View>(R.id.login_px_close).setOnClickListener { mLoginPresenter.onClose() }
        txtNeedHelp.setOnClickListener { mLoginPresenter.onLoginHintClicked() }
    }

    private fun bindTextWatchers() {
        mEdtMac.addTextChangedListener(object : NoOpTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mLoginPresenter.onMacTextChanged(s.toString())
            }
        })

        mEdtPassword.addTextChangedListener(object : NoOpTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mLoginPresenter.onPasswordTextChanged(s.toString())
            }
        })

        // Only GO, SEARCH, SEND and DONE trigger login and consume the event. Other actions return
        // false, so the default editor handling still runs.
        mEdtPassword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_DONE -> {
                    mLoginPresenter.onLoginClicked()
                    true
                }
                else -> false
            }
        }
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    abstract fun injectDependencies()

    override fun showPhoneNumber(message: String) {
        // Showing this label also makes canProceed() return true until onCancel() hides it again.
        mTxtErrorMac.text = message
        mTxtErrorMac.visibility = View.VISIBLE
    }

    /**
     * This hides both the spinner and the form and leaves only the success image. Unlike onDone,
     * it re-enables no inputs.
     */
    fun showSuccess2() {
        mProgressBar.visibility = View.GONE
        mViewLogin.visibility = View.GONE
        mImgSuccessView.visibility = View.VISIBLE
    }

    override fun showCompletion() {
        mTxtShowPassword.setText(R.string.altitude)
    }

    override fun showReview() {
        mLayoutShowPassword.visibility = View.VISIBLE
    }

    /**
     * This sets only the password variation, without TYPE_CLASS_TEXT. For example, the type
     * becomes 0x80 instead of 0x81, so isValid() returns false afterwards.
     */
    override fun onSkip() {
        mEdtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // The cursor is moved to the end of the existing text after the input-type change.
        val length = mEdtPassword.text.toString().length
        mEdtPassword.setSelection(length)
        configurePasswordField()
    }

    override fun showHint(presetMac: String) {
        mEdtMac.setText(presetMac)
    }

    override fun showLimit() {
        mTxtSubTitle.visibility = View.VISIBLE
        // The format string R.string.defects receives R.string.detection as its argument.
        mTxtSubTitle.text = getString(R.string.defects, getString(R.string.detection))
    }

    /**
     * step is taken as a string resource id, because setText(Int) resolves a resource.
     */
    override fun showStep(step: Int) {
        mTxtTitle.setText(step)
    }

    override fun onContinue() {
        mLayoutShowPassword.visibility = View.GONE
    }

    override fun showRetry() {
        mLayoutShowPassword.visibility = View.VISIBLE
    }

    override fun onCancel() {
        mTxtErrorMac.visibility = View.GONE
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * This is true only when the type is exactly TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD
     * (0x01 | 0x80 = 0x81), the value showSpinner() sets. Any extra flag or a missing class bit
     * gives false.
     */
    override fun isValid(): Boolean {
        return mEdtPassword.getInputType() == (InputType.TYPE_CLASS_TEXT
                or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    override fun onClose() {
        mTxtShowPassword.setText(R.string.password_toggle_label)

    }

    override fun showSubtitle(message: String) {
        // Number and URL matches in the message become clickable spans. Taps on them come back to
        // onPhoneClicked and onUrlClicked on this activity.
        val messageSpan: SpannableString = SpanHighlighter.highlightAll(
            message,
            PhoneClickSpan(
                null,
                getResourceString(R.string.opulence_area_code),
                this
            ),
            UrlClickSpan(
                null,
                getResourceString(R.string.regret),
                this
            )
        )
        mTxtErrorPassword.text = messageSpan
        // LinkMovementMethod is required for the click spans to receive touches. While this label
        // is visible, isLoggedIn() returns true.
        mTxtErrorPassword.movementMethod = LinkMovementMethod.getInstance()
        mTxtErrorPassword.visibility = View.VISIBLE
    }

    override fun showStartDemoApp() {
        mLayoutStartDemoApp.visibility = View.VISIBLE
    }

    /**
     * This applies the 0x81 password type that isValid() checks for, then moves the cursor to the
     * end and restores wrapping, as onSkip does.
     */
    override fun showSpinner() {
        mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        val length = mEdtPassword.text.toString().length
        mEdtPassword.setSelection(length)
        configurePasswordField()
    }

    override fun setForgotDetailsVisible(visible: Boolean) {
        when (visible) {
            true -> txtForgotDetails.visibility = View.VISIBLE
            false -> txtForgotDetails.visibility = View.GONE
        }
    }

    override fun showWelcome() {
        mTxtErrorPassword.visibility = View.GONE
    }

    /**
     * If the forgot-details link is visible, it plays the bounce animation and returns true. If
     * the link is hidden, nothing animates and the result is false.
     */
    override fun isAccountLocked(): Boolean {
        if (txtForgotDetails.visibility == View.VISIBLE) {
            val anim = AnimationUtils.loadAnimation(this, R.anim.bounce)
            txtForgotDetails.startAnimation(anim)
            return true
        }
        return false
    }

    override fun isLoggedIn(): Boolean {
        return mTxtErrorPassword.visibility == View.VISIBLE
    }

    /**
     * This reverses onDismiss: it hides the spinner, shows the form and re-enables both fields.
     */
    override fun onDone() {
        mProgressBar.visibility = View.GONE
        mViewLogin.visibility = View.VISIBLE
        mEdtMac.isEnabled = true
        mEdtPassword.isEnabled = true
    }

    override fun showNotice() {
        mEdtPassword.requestFocus()
    }

    /**
     * This shows the spinner, hides the form and disables both fields, so no input reaches the
     * presenter while it is waiting.
     */
    override fun onDismiss() {
        mProgressBar.visibility = View.VISIBLE
        mViewLogin.visibility = View.GONE
        mEdtMac.isEnabled = false
        mEdtPassword.isEnabled = false
    }

    /**
     * Back closes the activity directly.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so mLoginPresenter is set before any later step uses it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Text watchers are added before the presenter restores state. Any text set during
        // restoration is therefore also reported through onMacTextChanged and
        // onPasswordTextChanged.
        bindTextWatchers()
        // Assigning filters replaces any filters declared in the layout.
        mEdtMac.filters = InputFilterFactory.getDescriptionFilters()
        mEdtPassword.filters = InputFilterFactory.getNameFilters()
        mEdtMac.setHorizontallyScrolling(false)
        mEdtMac.setMaxLines(Int.MAX_VALUE)
        configurePasswordField()
        // SRC_IN tints the spinner's indeterminate drawable white.
        mProgressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // savedInstanceState is null on first creation, and the presenter receives it as it is.
        mLoginPresenter.restoreInstanceState(savedInstanceState)
        bindClickListeners()

    }

    override fun canProceed(): Boolean {
        return mTxtErrorMac.visibility == View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes into the same bundle after the framework has saved view state.
        super.onSaveInstanceState(outState)
        mLoginPresenter.saveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mLoginPresenter.onAttach(this)
        // The paste listener is installed only while resumed, matching the presenter's attach
        // window.
        mEdtMac.onPasteListener = pasteListener
    }

    /**
     * This is a property initialised at construction, so it exists before onResume first reads it.
     */
    private val pasteListener = object : TextChangeCallback {
        override fun onValueChanged(string: String) {
            mLoginPresenter.onMacPasted(string)

        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener before onDetach stops pastes from reaching a detached presenter.
        mEdtMac.onPasteListener = null
        mLoginPresenter.onDetach()
    }

    override fun getSelectedCode(): String {
        return mEdtMac.text.toString()
    }

    override fun onPhoneClicked(number: String) {
        dialFromActivity(number)
    }

    override fun onUrlClicked(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * finish() follows startActivity so this screen leaves the back stack.
     * overridePendingTransition must come right after these calls to replace the default
     * animation.
     */
    override fun launchIntent(intent: Intent) {
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom)
    }

    override fun showUsername(presetPassword: String) {
        mEdtPassword.setText(presetPassword)
    }

    override fun setEnabled2(enabled: Boolean) {
        when (enabled) {
            true -> mImgClose.visibility = View.VISIBLE
            false -> mImgClose.visibility = View.GONE
        }
    }

    /**
     * Hiding the keyboard uses the password field's window token, and clearing focus stops it from
     * reopening on that field.
     */
    override fun showSuccess() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(mEdtPassword.windowToken, 0)
        mEdtPassword.clearFocus()
    }

    companion object
}
