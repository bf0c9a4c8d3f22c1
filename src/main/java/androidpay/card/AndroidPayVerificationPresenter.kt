/*
 * Drives a card lock dialog that verifies a card using the verification details cached in the
 * repository. On attach, a supported device gets a masked card message plus the error state, while
 * an unsupported device goes straight to the success state. Confirming runs verification on the UI
 * scheduler. A failure's error code is mapped to a title and description that include a support
 * phone number, and completion clears the cache and hides progress. Dismiss, back and cancel all
 * share one path that clears the cached details and closes the dialog.
 */
package androidpay.card

import au.com.afg.R
import app.card.events.AndroidPayStrings
import app.cards.view.CardLockView
import app.cards2.InAppCardRepository
import app.error.ErrorMessageMapper
import analytics.AnalyticsTracker
import contact.SupportContactSource
import androidpay.AndroidPayHelper
import io.reactivex.Scheduler

class AndroidPayVerificationPresenter(
    private val androidPayRepository: InAppCardRepository,
    private val mUiScheduler: Scheduler,
    private val mAndroidPayServiceErrorHandler: ErrorMessageMapper,
    private val mAnalytics: AnalyticsTracker,
    private val supportRepository: SupportContactSource)
    : AndroidPayPresenter() {

    override fun onAttach(view: CardLockView) {
        super.onAttach(view)
        // No verification details are read on an unsupported device, so the success branch works
        // even with an empty cache.
        if (androidPayRepository.isDeviceSupported()) {
            mAnalytics.trackScreenView(AndroidPayStrings.AndroidPayTitleEvent())
            // The data and action both come from the cached verification details, which must be
            // present here, because `!!` throws on a null result.
            val androidPayData = androidPayRepository.getVerificationDetails()!!.androidPayData
            val action = androidPayRepository.getVerificationDetails()!!.action
            // The payload is Base64-decoded before the last four digits are parsed from it. A null
            // decode result throws at this point.
            val decodedPayload = AndroidPayHelper.decodeBase64(androidPayData)!!
            val lastFourDigits = AndroidPayHelper.parseLastFourDigits(decodedPayload)
            view.showLockMessage(AndroidPayHelper.maskCardNumber(lastFourDigits, action))
            view.showLockError()
        } else {
            view.showLockSuccess()
        }
    }

    /**
     * Clears the cached details first, then closes the dialog only if a view is still attached.
     */
    private fun cancelVerification() {
        androidPayRepository.clearCache()
        view?.dismissLockDialog()
    }

    override fun onConfirm() {
        view?.showLockProgress()
        val androidPayData = androidPayRepository.getVerificationDetails()!!.androidPayData
        val action = androidPayRepository.getVerificationDetails()!!.action
        // Results are observed on the UI scheduler so the error and completion handlers below can
        // touch the view.
        val completable = androidPayRepository.verifyCard(action, androidPayData).observeOn(mUiScheduler)
        // On error, nothing is shown if the view has detached or the mapper gives no error code.
        // Otherwise the support number is chosen by whether the package for the action is
        // installed, and the error code selects one of three title and description pairs. Any
        // unlisted code falls to the generic activation error.
        subscribe(completable, mAnalytics, onError = { e ->
            val c = view ?: return@subscribe
            val errorCode = mAndroidPayServiceErrorHandler.getErrorCode(e) ?: return@subscribe
            val credentialType = if (androidPayRepository.isPackageInstalled(action))
                                    "credit_card"
                                 else
                                    "transaction"

            val numberToCall = supportRepository.getPhoneNumber(credentialType)

            val cardStatusResId: String
            val descriptionResId: String
            when (errorCode) {
                "CARDS_mobilePaymentsToken.card_not_active" -> {
                    // Each description string is formatted with the support number, which is also
                    // passed separately to showLockDetails.
                    cardStatusResId = c.getResourceString(R.string.android_pay_card_is_blocked)
                    descriptionResId = c.getResourceString(R.string.android_pay_card_is_blocked_error_description, numberToCall)
                }
                "CARDS_mobilePaymentsToken.no_matching_card" -> {
                    cardStatusResId = c.getResourceString(R.string.android_pay_card_mismatch_title)
                    descriptionResId = c.getResourceString(R.string.android_pay_card_mismatch_description, numberToCall)
                }
                else -> {
                    cardStatusResId = c.getResourceString(R.string.android_pay_card_activation_generic_error)
                    descriptionResId = c.getResourceString(R.string.android_pay_card_activation_generic_error_description, numberToCall)
                }
            }

            c.showLockDetails(cardStatusResId, descriptionResId, numberToCall)
        }, onComplete = {
            androidPayRepository.clearCache()
            view?.hideLockProgress()
        })
    }

    override fun onDismiss() {
        cancelVerification()
    }

    override fun onBackPressed() {
        cancelVerification()
    }

    override fun onCancel() {
        cancelVerification()
    }

    companion object
}
