/*
 * Shows the outcome of an account recovery attempt. onCreate reads up to four serializable
 * payloads from the intent extras. Nothing is drawn until showSearchTerm supplies a phone number.
 * The first non-null payload, checked in the order password, MAC, unlock, failure, decides which
 * screen appears and what each button does. The presenter is attached only between onResume and
 * onPause, and support options come back through showItems as a bottom sheet. A failure payload
 * whose error is none of the five handled ErrorMessage values throws IllegalStateException, both
 * when drawing and when a button is tapped.
 */
package app.auth.flow

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.intent.dialFromActivity
import app.intent.openLinkFromActivity
import app.onboarding2.SupportOptionsPresenter
import app.util.setVisibleIf
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.view.BaseActivity
import auth.errors.ErrorMessage
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import javax.inject.Inject
import recover.view.SearchResultsView
import resource.ids.R
import au.com.valrevan.authentication.view.activity.submitMac

/**
 * Shows the result of the recovery flow to the user and displays success or failure, allowing the user to
 * continue to the login or call a phone number.
 */
abstract class RecoveryResultActivity : BaseActivity(), SearchResultsView {

    @Inject
    lateinit var presenter: SupportOptionsPresenter

    /**
     * Normally only one payload is set. If several are present, the when and if chains below pick
     * by fixed priority, so the password payload always wins.
     */
    private var passwordSuccessData: SuccessPasswordResetPayload? = null
    private var macSuccessData: SuccessMacSentPayload? = null
    private var unlockSuccessData: SuccessUnlockMacPayload? = null
    private var failureData: FailedPayload? = null
    /**
     * These are resolved lazily, so the lookup happens on first use. First use must come after
     * setContentView in onCreate, because before that findViewById finds nothing and the non-null
     * type fails.
     */
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.txtTitle) }
    private val messageView: TextView by lazy { findViewById<TextView>(R.id.txtMessage) }
    private val primaryButton: Button by lazy { findViewById<Button>(R.id.btn1) }
    private val secondaryButton: TextView by lazy { findViewById<TextView>(R.id.btn2) }
    private val successImage: ImageView by lazy { findViewById<ImageView>(R.id.imgSuccess) }
    private val supportView: View by lazy { findViewById<View>(R.id.layoutSupport) }
    /**
     * Stays empty until showSearchTerm stores the number. It feeds the blocked-account message,
     * the call button label and the dial action.
     */
    private var phoneNumber: String = ""

    /**
     * The title and message come from the error value itself, with the generic failed icon as the
     * default. Each branch then sets up both buttons and may replace the icon. A null error falls
     * to else and throws.
     */
    private fun showFailureState() {
        val recoverError = failureData?.recoverError
        titleView.setText(recoverError?.title ?: "")
        messageView.setText(recoverError?.details ?: "")
        successImage.setImageResource(R.drawable.icRecoverFailed)

        when (recoverError) {
            ErrorMessage.ACCOUNT_BLOCKED -> {
                // This replaces the text set above, using details as a format pattern with the
                // phone number as its only argument. For example, "Call %s" with "1300" gives
                // "Call 1300".
                messageView.text = String.format(recoverError.details ?: "", phoneNumber)
                primaryButton.setVisibility(View.VISIBLE)
                secondaryButton.setVisibility(View.VISIBLE)

                primaryButton.setText(R.string.btnAccountBlocked)
                secondaryButton.setText(getString(R.string.btnCallPhoneNumber, phoneNumber))
                successImage.setImageResource(R.drawable.icAccountBlocked)
            }

            ErrorMessage.INVALID_TOKEN -> {
                primaryButton.setVisibility(View.VISIBLE)
                secondaryButton.setVisibility(View.VISIBLE)

                primaryButton.setText(R.string.btnInvalidToken)
                secondaryButton.setText(R.string.btnRestartApp)
            }

            ErrorMessage.CAN_NOT_SEND_SMS -> {
                primaryButton.setVisibility(View.VISIBLE)
                secondaryButton.setVisibility(View.VISIBLE)

                primaryButton.setText(R.string.btnContactSupport)
                secondaryButton.setText(R.string.btnRestartApp)
            }

            ErrorMessage.SESSION_TIME_OUT -> {
                primaryButton.setVisibility(View.VISIBLE)
                secondaryButton.setVisibility(View.VISIBLE)

                successImage.setImageResource(R.drawable.icSessionTimeout)
                primaryButton.setText(R.string.btnSessionTimeout)
                secondaryButton.setText(R.string.btnRestartApp)
            }

            ErrorMessage.MULTIPLE_MACS -> {
                primaryButton.setVisibility(View.VISIBLE)
                secondaryButton.setVisibility(View.VISIBLE)

                primaryButton.setText(R.string.btnContactSupport)
                secondaryButton.setText(R.string.btnRestartApp)
            }

            else -> error("${recoverError} not supported")
        }
    }

    private fun showMacSuccessState() {
        titleView.setText(macSuccessData?.title ?: "")
        messageView.setText(macSuccessData?.message ?: "")
        // When the payload or its flag is missing, the code passes false.
        primaryButton.setVisibleIf(macSuccessData?.forwardToLogin ?: false)
        primaryButton.setText(R.string.btnMacSent)
        secondaryButton.setVisibleIf(macSuccessData?.canCloseFlow ?: false)
        secondaryButton.setText(R.string.btnRestartApp)

        successImage.setImageResource(R.drawable.icMacSent)
        // Only the MAC-sent screen shows the support layout. Its click opens the support options
        // through the presenter.
        supportView.visibility = View.VISIBLE
    }

    private fun showPasswordSuccessState() {
        titleView.setText(passwordSuccessData?.title ?: "")
        messageView.setText(passwordSuccessData?.message ?: "")
        primaryButton.setVisibleIf(passwordSuccessData?.forwardToLogin ?: false)
        // The MAC is formatted into the button label, or an empty string is used when the payload
        // has none.
        primaryButton.text = getString(R.string.btnLoginWithMac, passwordSuccessData?.mac ?: "")
        secondaryButton.setVisibleIf(passwordSuccessData?.canCloseFlow ?: false)
        secondaryButton.setText(R.string.btnRestartApp)

        successImage.setImageResource(R.drawable.icRecoverSuccess)
    }

    private fun showUnlockSuccessState() {
        titleView.setText(unlockSuccessData?.title ?: "")
        messageView.setText(unlockSuccessData?.message ?: "")
        primaryButton.setVisibleIf(unlockSuccessData?.forwardToLogin ?: false)
        primaryButton.text = getString(R.string.btnLoginWithMac, unlockSuccessData?.mac ?: "")
        secondaryButton.setVisibleIf(unlockSuccessData?.canCloseFlow ?: false)
        secondaryButton.setText(R.string.btnRestartApp)

        successImage.setImageResource(R.drawable.icRecoverSuccess)
    }

    abstract fun injectDependencies()

    /**
     * The default passes "login" and the optional MAC on to submitMac. Subclasses may
     * override it.
     */
    open fun clearStateRestartApp(mac: String? = null) {
        submitMac("login", mac)
    }

    /**
     * Password and unlock successes pass their MAC to the restart. The MAC-sent success and a
     * blocked account restart without one.
     */
    private fun onPrimaryAction() {
        if (passwordSuccessData != null) {
            clearStateRestartApp(passwordSuccessData?.mac)
        } else if (macSuccessData != null) {
            clearStateRestartApp()
        } else if (unlockSuccessData != null) {
            clearStateRestartApp(unlockSuccessData?.mac)
        } else if (failureData != null) {
            when (val recoverError = failureData?.recoverError) {
                ErrorMessage.ACCOUNT_BLOCKED -> clearStateRestartApp()
                // This calls the base implementation directly, because this class's own
                // onBackPressed is empty.
                ErrorMessage.INVALID_TOKEN -> super.onBackPressed()
                ErrorMessage.CAN_NOT_SEND_SMS,
                ErrorMessage.MULTIPLE_MACS -> presenter.onContactSupport()
                // This finishes this activity and every activity below it in the task that shares
                // its affinity.
                ErrorMessage.SESSION_TIME_OUT -> finishAffinity()
                else -> error("$recoverError not supported")
            }
        }
    }

    /**
     * Every success state restarts without a MAC here, unlike the primary button. Every handled
     * failure except a blocked account also restarts.
     */
    private fun onSecondaryAction() {
        if (passwordSuccessData != null || macSuccessData != null || unlockSuccessData != null) {
            clearStateRestartApp()
        } else if (failureData != null) {
            when (val recoverError = failureData?.recoverError) {
                // On the blocked-account screen, the secondary button is labelled with the phone
                // number, and tapping it dials that number through showTitle.
                ErrorMessage.ACCOUNT_BLOCKED -> showTitle(phoneNumber)
                ErrorMessage.INVALID_TOKEN,
                ErrorMessage.CAN_NOT_SEND_SMS,
                ErrorMessage.SESSION_TIME_OUT,
                ErrorMessage.MULTIPLE_MACS -> clearStateRestartApp()
                else -> error("$recoverError not supported")
            }
        }
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    /**
     * Drawing happens here rather than in onCreate, so the phone number is known before any text
     * is formatted. If no payload was found in the extras, this throws IllegalArgumentException.
     */
    override fun showSearchTerm(phoneNumber: String) {
        this.phoneNumber = phoneNumber

        when {
            passwordSuccessData != null -> showPasswordSuccessState()
            macSuccessData != null -> showMacSuccessState()
            unlockSuccessData != null -> showUnlockSuccessState()
            failureData != null -> showFailureState()
            else -> throw IllegalArgumentException("You need to call createIntent when calling this activity!")
        }
    }

    override fun showError(link: String) {
        openLinkFromActivity(link)
    }

    /**
     * Back presses are ignored, so the user can only leave through the buttons. The one exception
     * is the INVALID_TOKEN primary action.
     */
    public override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field is set before the base
        // lifecycle and before any click listener can reach it.
        injectDependencies()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activityRecoveryResult)
        // Each safe cast yields null when the key is missing or holds another type. That leaves
        // the corresponding state unselected.
        passwordSuccessData =
            intent.extras?.getSerializable("dataRecoverSuccessPassword") as? SuccessPasswordResetPayload
        macSuccessData = intent.extras?.getSerializable("dataRecoverSuccessMac") as? SuccessMacSentPayload
        unlockSuccessData = intent.extras?.getSerializable("dataUnlockSuccessMac") as? SuccessUnlockMacPayload
        failureData = intent.extras?.getSerializable("dataRecoverFailed") as? FailedPayload

        primaryButton.setOnClickListener { onPrimaryAction() }
        secondaryButton.setOnClickListener { onSecondaryAction() }
        supportView.setOnClickListener { presenter.showSupportOptions() }
    }

    /**
     * The onAttach and onDetach pair keeps the presenter's reference to this view limited to the
     * resumed period.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    public override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    /**
     * A new helper is created on each call. The listener keeps that same instance so it can
     * dismiss the sheet it belongs to.
     */
    override fun showItems(items: List<BaseItem<*, *>>) {
        val bottomSheetHelper = BottomSheetHelper()
        bottomSheetHelper.show(
            activity = this,
            title = "Support",
            sheetModelList = items,
            item = SupportItemListener(sheet = bottomSheetHelper, activity = this)
        )
    }

    override fun showTitle(phoneNumber: String) {
        dialFromActivity(phoneNumber)
    }

    class SupportItemListener(
        private val sheet: BottomSheetHelper,
        private val activity: RecoveryResultActivity,
    ) : DefaultDashboardListener() {
        /**
         * The sheet is dismissed first. The selected position in the items list is then forwarded
         * to the presenter unchanged, as the option index.
         */
        override fun onItemSelected(index: Int) {
            sheet.dismiss()
            activity.presenter.onSupportOptionSelected(option = index)
        }
    }

    companion object
}
