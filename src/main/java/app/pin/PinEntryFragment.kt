/*
 * Abstract login screen that collects a 4- to 6-digit PIN from a Keypad, shows each digit as a
 * filled indicator, and reports the finished PIN, button taps and animation ends to the host
 * activity, which must implement OnPinFragmentInteractionListener. Setup comes from the arguments
 * Bundle: subclasses get title, subtitle and flags through initFromArguments at attach, onCreate
 * reads size, soft lock, logo and biometric flags, and onCreateView applies banner, backgrounds
 * and the presenter's header. Key presses fill enteredPin until it reaches pinSize, then input
 * locks and the PIN is submitted, either at once or after the indicators shrink into a progress
 * spinner. updateHeader is the reset point: it clears digits, brings the indicators back and
 * unlocks input. Biometric authentication runs through BiometricAuthenticator and the injected
 * presenter, is cancelled on pause, and a cancelled prompt raises a dialog asking whether to keep
 * it.
 */
package app.pin

import android.animation.Animator
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.styledtextview.AnimatedErrorTextView
import au.com.valrevan.widget.Keypad
import app.R
import app.crypto.CryptographyManager
import app.login.BiometricPresenterBase
import app.util.AnimatorEndListener
import app.util.getThemeColor
import app.util.setVisibleIf
import biometric.BiometricAuthenticator
import javax.inject.Inject

/**
 * Implements PinView so the presenter can drive the screen, and ErrorStateListener so the error
 * text can flash the indicator row.
 */
abstract class PinEntryFragment : MvpFragment(), AnimatedErrorTextView.ErrorStateListener,
    PinView {

    lateinit var txtForgottenPin: TextView

    lateinit var txtLoginAsSomeoneElse: TextView

    lateinit var mTxtTitle: TextView

    lateinit var mTxtSubTitle: TextView

    /**
     * First of six indicator views; enabled means the slot holds a digit. Only the first pinSize
     * are visible, and they fill and empty strictly in order.
     */
    lateinit var mPin1: View

    lateinit var mPin2: View

    lateinit var mPin3: View

    lateinit var mPin4: View

    lateinit var mPin5: View

    lateinit var mPin6: View

    lateinit var mKeypad: Keypad

    lateinit var mLayoutPin: LinearLayout

    lateinit var mProgressBar: ProgressBar

    lateinit var mImageSuccess: ImageView

    lateinit var mTxtError: AnimatedErrorTextView

    lateinit var mTxtErrorBanner: TextView

    lateinit var contentResetPin: View

    lateinit var txtDisclaimer: TextView

    lateinit var imgLogo: ImageView

    lateinit var layoutBanner: FrameLayout

    lateinit var mLayoutBackground: LinearLayout

    /**
     * Attached in onResume and detached in onPause; supplies the header title, subtitle and
     * biometric availability, and receives the login and biometric choices.
     */
    @Inject
    lateinit var presenter: BiometricPresenterBase

    @Inject
    lateinit var cryptographyManager: CryptographyManager

    private var listener: OnPinFragmentInteractionListener? = null

    /**
     * Set in onCreate and kept within 4..6; decides which indicators are visible and which key
     * press triggers onPinFull.
     */
    private var pinSize: Int = 0

    /**
     * Whether the pin view is soft locked; the keypad is locked while this is set.
     */
    private var softLock: Boolean = false

    /**
     * Prevent the user from being able to enter any more pins, e.g. once the pin is full.
     */
    private var inputLocked: Boolean = false

    /**
     * Control whether or not we animate the result.
     */
    private var animateResult: Boolean = false

    /**
     * Reads the same argument that onAttachToContext passes to initFromArguments; requireArguments
     * throws if the fragment was created without a Bundle.
     */
    val displayWithMac: Boolean by lazy {
        requireArguments().getBoolean(ARG_DISPLAY_LOGIN_WITH_MAC)
    }

    /**
     * Null means no logo is shown; an argument of 0 is mapped to null in onCreate.
     */
    private var displayLogo: Int? = null
    /**
     * Shown only while softLock is set and the text is not blank.
     */
    private var errorBannerText: String = ""
    /**
     * Stays true until onCreate reads ARG_SHOW_BIOMETRIC_PROMPT, whose missing value also defaults
     * to true.
     */
    private var shouldShowBiometric: Boolean = true

    /**
     * Callbacks to the host activity; every call site uses a safe call, so none fire after
     * onDetach clears the listener.
     */
    interface OnPinFragmentInteractionListener {
        fun onPinSubmitted(pin: String)
        fun onPinAccepted()
        fun onLoginSuccessAnimationEnd()
        fun onLoginWithMac()
        fun onForgotPin()
        fun onLoginAsSomeoneElse()
    }

    /**
     * State 0 marks all six indicators selected and shakes the row; any other state clears the
     * selection. Hidden indicators are toggled too, which has no visible effect.
     */
    override fun onErrorStateChanged(state: Int) {
        mPin1.isSelected = state == 0
        mPin2.isSelected = state == 0
        mPin3.isSelected = state == 0
        mPin4.isSelected = state == 0
        mPin5.isSelected = state == 0
        mPin6.isSelected = state == 0

        if (state == 0) {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.shake)
            mLayoutPin.startAnimation(animation)
        }
    }

    override fun onAttachToContext(context: Context) {
        // Missing arguments fall back to false or empty strings. initFromArguments runs before
        // super.onAttachToContext, so subclasses get these values before the base attach logic
        // runs.
        val displayLoginWithMac = requireArguments().getBoolean(ARG_DISPLAY_LOGIN_WITH_MAC)
        val showAnimation = requireArguments().getBoolean(ARG_SHOW_ANIMATION)
        val title = requireArguments().getString(ARG_DISPLAY_TITLE, "")
        val subtitle = requireArguments().getString(ARG_DISPLAY_SUBTITLE, "")
        initFromArguments(displayLoginWithMac, showAnimation, title, subtitle)
        super.onAttachToContext(context)

        try {
            // The host activity itself is the listener; any other host fails fast with a message
            // naming its class.
            listener = requireActivity() as OnPinFragmentInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                requireActivity().javaClass.simpleName + " must implement OnPinFragmentInteractionListener"
            )
        }

    }

    /**
     * Receives values already read from the arguments; implementations must tolerate empty title
     * and subtitle strings.
     */
    abstract fun initFromArguments(
        displayWithMac: Boolean,
        showAnimation: Boolean,
        title: String,
        subtitle: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Use default pin of 4
        pinSize = requireArguments().getInt(ARG_PIN_SIZE, 4)
        // A missing size gives 4; a value such as 3 or 7 throws here, during onCreate, instead of
        // producing an indicator row that never fills.
        if (pinSize < 4 || pinSize > 6) {
            throw IllegalStateException("Size supported between 4 and 6")
        }

        softLock = requireArguments().getBoolean(ARG_SOFT_LOCK, false)

        val logo = requireArguments().getInt(ARG_DISPLAY_LOGO, 0)
        displayLogo = logo.takeIf { it != 0 }

        // The helper exists only when biometrics are usable at this point; otherwise
        // biometricHelper stays null and the safe calls below do nothing.
        if (shouldUseBiometric()) {
            biometricHelper = BiometricAuthenticator(this, cryptographyManager)
        }

        shouldShowBiometric = requireArguments().getBoolean(ARG_SHOW_BIOMETRIC_PROMPT, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_pin_entry, container, false)

        txtForgottenPin = view.findViewById(R.id.txt_login_with_mac)
        txtLoginAsSomeoneElse = view.findViewById(R.id.txt_login_as_someone_else)
        mTxtTitle = view.findViewById(R.id.txt_pin_title)
        mTxtSubTitle = view.findViewById(R.id.txt_pin_sub_title)
        mPin1 = view.findViewById<View>(R.id.view_pin1)
        mPin2 = view.findViewById<View>(R.id.view_pin2)
        mPin3 = view.findViewById<View>(R.id.view_pin3)
        mPin4 = view.findViewById<View>(R.id.view_pin4)
        mPin5 = view.findViewById<View>(R.id.view_pin5)
        mPin6 = view.findViewById<View>(R.id.view_pin6)
        mKeypad = view.findViewById(R.id.keypad)
        mLayoutPin = view.findViewById(R.id.layout_pin)
        mProgressBar = view.findViewById(R.id.progress_bar)
        mImageSuccess = view.findViewById(R.id.img_success_login)
        mTxtError = view.findViewById(R.id.txt_error)
        mTxtErrorBanner = view.findViewById(R.id.txt_error_banner)
        imgLogo = view.findViewById(R.id.img_logo)
        layoutBanner = view.findViewById(R.id.layout_banner)
        txtDisclaimer = view.findViewById(R.id.txt_disclaimer)
        mLayoutBackground = view.findViewById(R.id.view_bg)
        contentResetPin = view.findViewById(R.id.content_reset_pin)

        // Registered here and cleared in onDestroyView, so the error text only calls back while
        // these views exist.
        mTxtError.setOnErrorStateChanged(this)

        // A null or empty presenter message leaves the subtitle view as the layout defines it.
        val subtitle = presenter.dialogMessage
        if (subtitle != null && subtitle.isNotEmpty()) {
            showSubtitle(subtitle)
        }

        // Click handlers are passed as function references; each just forwards to the listener or
        // toggles the reset panel.
        txtForgottenPin.setOnClickListener(::onLoginWithMacClicked)
        contentResetPin.findViewById<View>(R.id.btn_reset_pin_primary).setOnClickListener(::onPrimaryButtonClicked)
        contentResetPin.findViewById<View>(R.id.btn_reset_pin_close).setOnClickListener(::onResetPinClicked)

        txtLoginAsSomeoneElse.setOnClickListener(::onLoginAsSomeoneElseClicked)

        // Both links follow isBiometricEnabled; INVISIBLE keeps their space so the layout does not
        // shift when they appear.
        txtForgottenPin.visibility =
            if (presenter.isBiometricEnabled) View.VISIBLE else View.INVISIBLE

        txtLoginAsSomeoneElse.visibility =
            if (presenter.isBiometricEnabled) View.VISIBLE else View.INVISIBLE

        mKeypad.setOnClickListener(this)

        val bannerId = requireArguments().getInt(ARG_DISPLAY_BANNER, 0)
        // A layout id of 0 means no banner. The banner inflates against layoutBanner for its
        // layout params but unattached, then is added explicitly.
        if (bannerId != 0) {
            val bannerView = inflater.inflate(
                bannerId,
                layoutBanner,
                false
            )

            layoutBanner.addView(bannerView)
        }


        // A missing argument yields 0, and setBackgroundResource(0) removes any background.
        val background = requireArguments().getInt(ARG_VIEW_BACKGROUND)
        mLayoutBackground.setBackgroundResource(background)

        val disclaimerBackground = requireArguments().getInt(ARG_DISCLAIMER_BACKGROUND)
        txtDisclaimer.setBackgroundResource(disclaimerBackground)
        // With no disclaimer background the text is centred in the theme colour; with one it is
        // left-aligned in a fixed colour meant to read on that background.
        txtDisclaimer.gravity = if (disclaimerBackground == 0) Gravity.CENTER else Gravity.LEFT

        val textColor = if (disclaimerBackground == 0) {
            txtDisclaimer.context.getThemeColor(R.attr.disclaimerTextColor)
        } else {
            ContextCompat.getColor(txtDisclaimer.context, R.color.disclaimer_text_on_background)
        }
        txtDisclaimer.setTextColor(textColor)

        // Runs the same reset as later header updates, so the view starts with empty indicators
        // and keys enabled unless soft lock is set.
        updateHeader(
            presenter.dialogTitle,
            presenter.isBiometricLoginAllowed
        )
        return view
    }

    // Nothing to do for this view.
    fun onIdle() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the keypad and unhooks the error listener so neither outlives the destroyed
        // view hierarchy.
        mKeypad.release()
        mTxtError.setOnErrorStateChanged(null)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Stops any running biometric prompt while the fragment is not in front; the presenter is
        // detached after it.
        if (shouldUseBiometric()) {
            biometricHelper?.cancelAuthentication()
        }
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Drops a biometric dialog left over from before the pause; onAuthCancelled can create a
        // fresh one.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        presenter.onAttach(this)
    }

    override fun onAuthenticated() {
        // A successful biometric check goes down the same presenter path as a login click.
        presenter.handleLoginClick()
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun setKeypadEnabled(enable: Boolean) {
        // Only toggles biometric listening, and only when biometrics are usable and soft lock is
        // off; the keypad keys themselves are enabled or disabled in updateErrorBanner.
        if (shouldUseBiometric() && !softLock) {
            setBiometricListening(enable)
        }
    }

    /**
     * Example with pinSize 5: the first four keys fill indicators 1 to 4 without submitting, the
     * fifth fills indicator 5 and calls onPinFull, which locks input so further keys are ignored.
     */
    override fun onKeyPressed(key: String) {
        // Empty keys are ignored so they neither clear the error nor add a digit.
        if (inputLocked || key == "") {
            return
        }

        clearError()

        enteredPin.add(key)

        // Fills the lowest empty indicator, keeping the filled count equal to enteredPin.size.
        if (!mPin1.isEnabled) {
            mPin1.isEnabled = true
        } else if (!mPin2.isEnabled) {
            mPin2.isEnabled = true
        } else if (!mPin3.isEnabled) {
            mPin3.isEnabled = true
        } else if (!mPin4.isEnabled) {
            mPin4.isEnabled = true
            if (pinSize == 4) {
                onPinFull()
            }
        } else if (pinSize >= 5 && !mPin5.isEnabled) {
            mPin5.isEnabled = true
            if (pinSize == 5) {
                onPinFull()
            }
        } else if (pinSize >= 6 && !mPin6.isEnabled) {
            mPin6.isEnabled = true
            if (pinSize == 6) {
                onPinFull()
            }
        }
    }

    override fun onBackspace() {
        // Nothing to delete on an empty entry, and no edits while a submission is in progress.
        if (inputLocked || enteredPin.isEmpty()) {
            return
        }

        clearError()

        enteredPin.removeAt(enteredPin.size - 1)

        // Empties the highest filled indicator, matching the digit just removed from the end of
        // enteredPin.
        if (mPin6.isEnabled) {
            mPin6.isEnabled = false
        } else if (mPin5.isEnabled) {
            mPin5.isEnabled = false
        } else if (mPin4.isEnabled) {
            mPin4.isEnabled = false
        } else if (mPin3.isEnabled) {
            mPin3.isEnabled = false
        } else if (mPin2.isEnabled) {
            mPin2.isEnabled = false
        } else if (mPin1.isEnabled) {
            mPin1.isEnabled = false
        }
    }

    fun clearError() {
        mTxtError.hide()
    }

    /**
     * Repeated calls while locked are ignored. Otherwise input locks, the indicators shrink into
     * the spinner and onPinAccepted fires when that animation ends.
     */
    override fun clearPin() {
        if (inputLocked) {
            return
        }

        inputLocked = true
        animateProgress(true, Runnable { onDismissAnimationEnd() })
    }

    /**
     * Input stays locked until updateHeader unlocks it. With animateResult the PIN is sent only
     * after the shrink animation; without it, immediately.
     */
    private fun onPinFull() {
        inputLocked = true
        if (animateResult) {
            animateProgress(true, Runnable { notifyPinFullComplete() })

        } else {
            notifyPinEntered(buildEnteredPin())
        }
    }

    private fun notifyPinEntered(pin: String) {
        listener?.onPinSubmitted(pin)
    }

    private fun notifyPinFullComplete() {
        notifyPinEntered(buildEnteredPin())
    }

    private fun onDismissAnimationEnd() {
        listener?.onPinAccepted()
    }

    /**
     * Requires at least four entries, which onPinFull guarantees. Example: ["1","2","3","4","5"]
     * builds "12345".
     */
    private fun buildEnteredPin(): String {
        val pinBuilder = StringBuffer()
        pinBuilder.append(enteredPin[0])
        pinBuilder.append(enteredPin[1])
        pinBuilder.append(enteredPin[2])
        pinBuilder.append(enteredPin[3])

        if (enteredPin.size > 4) {
            pinBuilder.append(enteredPin[4])
        }

        if (enteredPin.size > 5) {
            pinBuilder.append(enteredPin[5])
        }

        return pinBuilder.toString()
    }

    private fun onLoginWithMacClicked(view: View) {
        listener?.onLoginWithMac()
    }

    private fun animateProgress(forward: Boolean, onEnd: Runnable) {
        // Only ever called with forward true, giving 200 ms.
        val duration = (if (forward) 200 else 0).toLong()

        // Runs only while the spinner is not yet shown; showPinWithAnimation reverses it.
        if (!mProgressBar.isShown) {
            mLayoutPin.alpha = 1f
            mLayoutPin.scaleX = 1f
            mLayoutPin.scaleY = 1f
            mLayoutPin.visibility = View.VISIBLE
            // withEndAction runs onEnd after the shrink finishes, and the listener then hides the
            // row so it cannot take touches at scale 0.
            mLayoutPin.animate().scaleX(0f).scaleY(0f).setDuration(duration).withEndAction(onEnd)
                .setListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        mLayoutPin.visibility = View.INVISIBLE
                    }
                })

            // Set progress view ready to be animated in when ready
            mProgressBar.scaleX = 0f
            mProgressBar.scaleY = 0f
            mProgressBar.alpha = 0f
            mProgressBar.visibility = View.VISIBLE
            // Grows the spinner in over the same duration, starting from zero scale and alpha.
            mProgressBar.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration)
                .setListener(null)
        }
    }

    override fun showBiometricPrompt() {
        // Hides the disclaimer while the biometric prompt is up; showMessage makes it visible
        // again.
        txtDisclaimer.setVisibleIf(false)
    }

    /**
     * Resets the whole entry: stores animateResult for the next submission, refreshes logo and
     * title, empties indicators, brings the row back from the spinner and re-applies the soft-lock
     * state.
     */
    override fun updateHeader(title: String?, animateResult: Boolean) {
        this.animateResult = animateResult

        imgLogo.setVisibleIf(displayLogo != null)
        displayLogo?.let { imgLogo.setImageResource(it) }

        setTitleText(title)
        resetPinIndicators()
        showPinWithAnimation(this.animateResult)

        // The only place in this class that clears inputLocked after a submission or clearPin.
        inputLocked = false
        updateErrorBanner()
    }

    private fun setTitleText(text: String?) {
        this.mTxtTitle.text = text
    }

    /**
     * The first four size checks always pass because pinSize is at least 4.
     */
    private fun resetPinIndicators() {
        enteredPin.clear()
        mPin1.setVisibleIf(pinSize >= 1)
        mPin1.isEnabled = false

        mPin2.setVisibleIf(pinSize >= 2)
        mPin2.isEnabled = false

        mPin3.setVisibleIf(pinSize >= 3)
        mPin3.isEnabled = false

        mPin4.setVisibleIf(pinSize >= 4)
        mPin4.isEnabled = false

        mPin5.setVisibleIf(pinSize >= 5)
        mPin5.isEnabled = false

        mPin6.setVisibleIf(pinSize >= 6)
        mPin6.isEnabled = false
    }

    private fun updateErrorBanner() {
        // Under soft lock the keys are disabled and any partial entry is cleared when a banner is
        // shown; otherwise the banner hides and keys are enabled.
        if (softLock) {
            if (errorBannerText.isNotBlank()) {
                mTxtErrorBanner.text = errorBannerText
                mTxtErrorBanner.setVisibleIf(true)
                resetPinIndicators()
            } else {
                mTxtErrorBanner.setVisibleIf(false)
            }
            mKeypad.disableKeys()
        } else {
            mTxtErrorBanner.setVisibleIf(false)
            mKeypad.enableKeys()
        }
    }

    /**
     * Only acts while the spinner is showing, i.e. after animateProgress; fades the row back in
     * and the spinner out, hiding it at the end.
     */
    private fun showPinWithAnimation(animate: Boolean) {
        if (mProgressBar.isShown) {
            val duration = (if (animate) 200 else 0).toLong()

            // Animate Entry of pin
            mLayoutPin.alpha = 0f
            mLayoutPin.scaleX = 0f
            mLayoutPin.scaleY = 0f
            mLayoutPin.visibility = View.VISIBLE
            mLayoutPin.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration)
                .setListener(null)

            mProgressBar.alpha = 1f
            mProgressBar.scaleX = 1f
            mProgressBar.scaleY = 1f
            mProgressBar.visibility = View.VISIBLE
            mProgressBar.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(duration)
                .setListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        mProgressBar.visibility = View.INVISIBLE
                    }
                })
        }
    }

    override fun showMessage(disclaimer: String) {
        // Also re-shows the disclaimer that showBiometricPrompt hides.
        txtDisclaimer.text = disclaimer
        txtDisclaimer.setVisibleIf(true)
    }

    /**
     * Shows an error within the page.
     * The error will be dismissed when an action on the page is taken.
     * @param title
     * @param error
     */
    fun showErrorState(title: String, error: String, animateResult: Boolean) {
        // updateHeader first clears the digits and unlocks input, then the error text is set on
        // the cleared entry.
        updateHeader(title, animateResult)
        setErrorText(error)
    }

    private fun showSubtitle(text: String) {
        mTxtSubTitle.visibility = View.VISIBLE
        mTxtSubTitle.text = text
    }

    /**
     * Fades the spinner out and the success image in over 200 ms, then notifies the listener 200
     * ms later.
     */
    fun showSuccessAnimation() {
        // Hide progress circle
        mProgressBar.animate().alpha(0f).setDuration(200).scaleX(0f).scaleY(0f)
            .setListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    mProgressBar.visibility = View.INVISIBLE
                }
            })

        mImageSuccess.scaleX = 0f
        mImageSuccess.scaleY = 0f
        mImageSuccess.alpha = 0f
        mImageSuccess.visibility = View.VISIBLE
        mImageSuccess.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200)
            .setListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The delayed callback is posted only when the host is a BaseActivity with a
                    // non-null handler; otherwise onLoginSuccessAnimationEnd is never called.
                    val activity = activity
                    if (activity is BaseActivity) {
                        val h = activity.handler

                        h?.postDelayed(
                            { listener?.onLoginSuccessAnimationEnd() },
                            200
                        )
                    }
                }
            })
    }

    fun setResetPinVisible(visible: Boolean) {
        // GONE removes the reset panel from layout rather than just hiding it.
        contentResetPin.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setErrorText(error: String) {
        mTxtError.text = error
    }

    private fun onPrimaryButtonClicked(view: View) {
        listener?.onForgotPin()
    }

    private fun onResetPinClicked(view: View) {
        // The close button only hides the panel and tells the listener nothing.
        setResetPinVisible(false)
    }

    private fun onLoginAsSomeoneElseClicked(view: View) {
        listener?.onLoginAsSomeoneElse()
    }

    private fun shouldUseBiometric(): Boolean {
        // Needs Android M or later, presenter-reported availability, and the biometric prompt
        // argument.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                isBiometricAvailable() &&
                shouldShowBiometric
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun setBiometricListening(listening: Boolean) {
        // Passes the listening flag straight to the helper; a null helper makes this a no-op.
        biometricHelper?.authenticate(listening)
    }

    override fun onAuthCancelled() {
        val alertDialog = dialog
        // Skips when a dialog is already showing, so repeated cancellations do not stack dialogs.
        // The dialog is not cancelable, so the user must pick a button.
        if (alertDialog == null || !alertDialog.isShowing) {
            dialog = AlertDialogFactory.createThemedDialog(
                requireActivity()
            )
                .setTitle(R.string.biometric_dialog_title)
                .setMessage(R.string.biometric_dialog_message)
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.biometric_dialog_positive),
                    { dialog, which ->
                        onBiometricDialogPositive()
                    }
                )
                .setNegativeButton(
                    getString(R.string.biometric_dialog_negative),
                    { dialog, which ->
                        onBiometricDialogNegative()
                    }
                ).create()
            dialog?.show()
        }
    }

    private fun onBiometricDialogPositive() {
        // The positive button turns biometric login off; the negative one keeps it on.
        presenter.disableBiometricLogin()
    }

    private fun onBiometricDialogNegative() {
        presenter.enableBiometricLogin()
    }

    /**
     * Evaluated on each call, so availability can change between onCreate and later checks.
     */
    private fun isBiometricAvailable() = presenter.isBiometricLoginAvailable()

    fun setDisplayLogo(displayLogo: Int?) {
        // Takes effect on the next updateHeader, which is where imgLogo is refreshed.
        this.displayLogo = displayLogo
    }

    /**
     * Created in onCreate only when shouldUseBiometric held then.
     */
    private var biometricHelper: BiometricAuthenticator? = null

    /**
     * The biometric choice dialog; dismissed and cleared in onResume.
     */
    private var dialog: Dialog? = null

    /**
     * One string per key press in entry order; capacity 6 matches the largest allowed pinSize.
     */
    private val enteredPin = ArrayList<String>(6)

    /**
     * Keys of the arguments Bundle read during attach, onCreate and onCreateView.
     */
    companion object {

        private const val ARG_DISPLAY_TITLE = "display_title"
        private const val ARG_DISPLAY_SUBTITLE = "display_subtitle"
        private const val ARG_DISPLAY_LOGO = "display_logo"
        private const val ARG_DISPLAY_BANNER = "display_banner"
        private const val ARG_PIN_SIZE = "pin_size"
        private const val ARG_DISPLAY_LOGIN_WITH_MAC = "display_login_with_mac"
        private const val ARG_SHOW_ANIMATION = "show_animation"
        private const val ARG_SHOW_BIOMETRIC_PROMPT = "should_show_biometric_login"
        private const val ARG_SOFT_LOCK = "soft_lock"
        private const val ARG_DISCLAIMER_BACKGROUND = "disclaimer_background"

        private const val ARG_VIEW_BACKGROUND = "view_background"
    }
}
