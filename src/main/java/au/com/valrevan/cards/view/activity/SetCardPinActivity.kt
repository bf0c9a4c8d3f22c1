/*
 * Drives card PIN entry. The activity keeps the typed digits in pinInput and the MFA outcome in
 * mfaResult, and the injected presenter reads both and calls back to update the card, dots,
 * messages and progress. When the presenter asks for card details, the activity launches the MFA
 * challenge, whose result returns through onActivityResult into mfaResult. A PIN update shows a
 * non-cancelable TwoFaAuthFragment, whose outcomes return through onAuthComplete, onAuthError and
 * onAuthRequired. Keypad input is taken only while resumed.
 */
package au.com.valrevan.cards.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidpay.card.ActivationPresenterBase
import app.cards.injection.CardPinSetupPresenterFactory
import app.cards.injection.DaggerSetCardPinComponent
import app.cards.types.CardTypeMapper
import app.cards.view.CardPinView
import app.reactive.requireValue
import app.util.getAppComponent
import au.com.afg.R
import au.com.afg.cards.R as CardsR
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.styledtextview.AnimatedErrorTextView
import au.com.valrevan.widget.Keypad
import au.com.valrevan.widget.MacCardView
import reactive.subject.BehaviorSubject
import javax.inject.Inject

class SetCardPinActivity : BaseActivity(), CardPinView {

    /**
     * Views are looked up lazily on first use, so none may be touched before setContentView in
     * onCreate.
     */
    val macCardView: MacCardView by lazy {
        findViewById<MacCardView>(CardsR.id.mac_card_view)
    }

    val txtPinTitle: TextView by lazy {
        findViewById<TextView>(CardsR.id.txt_pin_title)
    }

    val layoutPin: LinearLayout by lazy {
        findViewById<LinearLayout>(CardsR.id.layout_pin)
    }

    val pinViews: List<View> by lazy {
        listOf(CardsR.id.view_pin1, CardsR.id.view_pin2, CardsR.id.view_pin3, CardsR.id.view_pin4).map { findViewById<View>(it) }
    }

    val txtError: AnimatedErrorTextView by lazy {
        findViewById<AnimatedErrorTextView>(CardsR.id.txt_error)
    }

    val txtDisclaimer: TextView by lazy {
        findViewById<TextView>(CardsR.id.txt_disclaimer)
    }

    val keypad: Keypad by lazy {
        findViewById<Keypad>(CardsR.id.keypad)
    }

    val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(CardsR.id.progress_bar)
    }

    val imgSuccessView: ImageView by lazy {
        findViewById<ImageView>(CardsR.id.img_success_login)
    }

    /**
     * Starts as an empty string, so requireValue in the key handlers always has a value.
     */
    private val pinInput: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    private val mfaResult: BehaviorSubject<MfaRequestResult> = BehaviorSubject.createDefault<MfaRequestResult>(MfaRequestResult.Pending)

    @Inject
    lateinit var presenter: ActivationPresenterBase

    /**
     * Read on first use; a missing extra makes the cast throw, so callers must start this screen
     * through createIntent.
     */
    private val card: Card by lazy {
        intent.getSerializableExtra(EXTRA_CARD) as Card
    }

    override fun getActivity(): Activity = this

    override fun showCard(card: Card) {
        macCardView.bindCard(card) { CardTypeMapper.getCardType(it) }
    }

    override fun showPinTitle(title: String) {
        txtDisclaimer.text = title
        txtDisclaimer.visibility = View.VISIBLE
    }

    override fun showPinLocked() {
        txtDisclaimer.visibility = View.GONE
    }

    override fun showPinMessage(message: String) {
        txtPinTitle.text = message
    }

    override fun showErrorMessage(errorMessage: String) {
        txtError.text = errorMessage
    }

    override fun showPinWarning(pinWarning: String) {
        // Hides the progress shown by hideDialog and puts the warning in the error text.
        progressBar.visibility = View.GONE
        txtError.text = pinWarning
    }

    override fun showPinDetails(cardNumber: String, expiryDate: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(this, cardNumber, expiryDate)
        // The result comes back in onActivityResult under REQUEST_MFA.
        activityLauncher.startActivityForResult(this, intent, REQUEST_MFA)
    }

    override fun showPinLength(length: Int) {
        // Dots before length are active and the rest inactive: length 2 lights dots 1 and 2,
        // length 0 clears all, and any length above 4 lights all four.
        pinViews.forEachIndexed { index, view ->
            view.setBackgroundResource(if (index < length) R.drawable.circle_active else R.drawable.circle_inactive)
        }
    }

    override fun hideKeypad() {
        keypad.visibility = View.GONE
    }

    override fun mfaResultStream(): BehaviorSubject<MfaRequestResult> = mfaResult

    override fun pinStream(): BehaviorSubject<String> = pinInput

    override fun resetPinInput() {
        // Pushes an empty string to pinStream subscribers, so the next key starts a fresh PIN.
        pinInput.onNext("")
    }

    override fun showPinUpdate(card: Pin, displayMessage: String) {
        val twoFaFragment = TwoFaAuthFragment.newInstanceWithCardId(card, displayMessage)
        // Not cancelable, so back presses and outside taps do not close it.
        twoFaFragment.isCancelable = false
        twoFaFragment.show(supportFragmentManager, TAG_TWO_FA)
    }

    override fun hideDialog() {
        // Clears the error text and shows progress until showPinWarning, hideProgress or
        // showPinSuccess hides it.
        txtError.hide()
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Does nothing when no two-factor dialog is shown.
     */
    override fun dismissPinDialog() {
        (supportFragmentManager.findFragmentByTag(TAG_TWO_FA) as TwoFaAuthFragment?)?.dismiss()
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showPinSuccess() {
        progressBar.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the space of the PIN row, so the layout does not shift
        // when the success image appears.
        layoutPin.visibility = View.INVISIBLE
        imgSuccessView.visibility = View.VISIBLE
    }

    override fun showPinError() {
        // Both this and showPinRetry report RESULT_OK and close after FINISH_DELAY, so the caller
        // gets the same result either way.
        setResult(Activity.RESULT_OK)
        finishDelayed(FINISH_DELAY)
    }

    override fun showPinRetry() {
        // Launches AddToAndroidPayTransparentActivity with this card's id before closing.
        activityLauncher.startActivity(this, AddToAndroidPayTransparentActivity.newIntent(this, card.id))
        setResult(Activity.RESULT_OK)
        finishDelayed(FINISH_DELAY)
    }

    override fun showPinHint(passwordMessage: String) {
        // The message is used as the transition name of the card view; no text is shown.
        ViewCompat.setTransitionName(macCardView, passwordMessage)
    }

    override fun onAuthComplete(twoFaResponse: TwoFaResponse) {
        presenter.onFinish()
    }

    override fun onAuthError(error: Throwable) {
        presenter.onError2(error)
    }

    override fun onAuthRequired(twoFaResponse: TwoFaResponse) {
        // The old dialog is dismissed first so only one fragment sits under TAG_TWO_FA; card.id
        // must not be null here.
        dismissPinDialog()
        val twoFaFragment = TwoFaAuthFragment.newInstanceWithCardId(twoFaResponse, card.id!!)
        twoFaFragment.isCancelable = false
        twoFaFragment.show(supportFragmentManager, TAG_TWO_FA)
    }

    override fun logoutUser(instruction: String) {
        closeSession(instruction)
    }

    override fun onKeyPressed(key: String) {
        val currentPin = pinInput.requireValue()
        // Caps the PIN at four digits: from "123", key "4" gives "1234", and further keys are
        // dropped until a delete.
        if (currentPin.length == PIN_LENGTH) {
            return
        }
        pinInput.onNext(currentPin + key)
    }

    override fun onDeletePressed() {
        val currentPin = pinInput.requireValue()
        if (currentPin.isEmpty()) {
            return
        }
        // Drops the last digit, so "1234" becomes "123"; an empty PIN is left alone by the check
        // above.
        pinInput.onNext(currentPin.substring(0, currentPin.length - 1))
    }

    /**
     * The submit key of the keypad has no effect on this screen.
     */
    override fun onSubmitPressed() = Unit

    override fun onErrorStateChanged(viewState: Int) {
        // State 0 marks all dots selected and shakes the PIN row; any other state clears the
        // selection.
        pinViews.forEach { it.isSelected = viewState == 0 }
        if (viewState == 0) {
            layoutPin.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The card and the enabled flag, which defaults to false, are read before super.onCreate
        // so the presenter is built from them first.
        injectDependencies(card, intent.getBooleanExtra(EXTRA_ENABLED, false))
        super.onCreate(savedInstanceState)
        setContentView(CardsR.layout.activity_set_card_pin)
        txtError.setOnErrorStateChanged(this)
        // State is restored before attaching, and onStart runs only on a fresh launch, so a
        // recreated screen does not start the presenter a second time.
        presenter.restoreInstanceState(savedInstanceState)
        presenter.onAttach(this)
        if (savedInstanceState == null) {
            presenter.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        // The keypad reports to this activity only while resumed; onPause removes it.
        keypad.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        keypad.removeOnClickListener()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onDestroy() {
        presenter.onDetach()
        txtError.setOnErrorStateChanged(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MFA) {
            // A missing result or extras, or a value that is not an MfaRequestResult, leaves
            // mfaResult at Pending or at its last value.
            val requestResult = data?.extras?.let { it.getSerializable("extras_result") as? MfaRequestResult }
            if (requestResult != null) {
                mfaResult.onNext(requestResult)
            }
        }
    }

    private fun injectDependencies(card: Card, enabled: Boolean) {
        DaggerSetCardPinComponent.builder()
                .appComponent(getAppComponent(this))
                .presenterModule(CardPinSetupPresenterFactory(card, enabled))
                .build()
                .inject(this)
    }

    companion object {
        private const val EXTRA_CARD = "card_details"
        private const val EXTRA_ENABLED = "enabled"
        private const val TAG_TWO_FA = "two_fa_authentication"
        /**
         * Request code for the MFA challenge, matched in onActivityResult.
         */
        private const val REQUEST_MFA = 123
        private const val PIN_LENGTH = 4
        private const val FINISH_DELAY = 1000

        /**
         * The enabled flag defaults to false and goes to the presenter factory together with the
         * card.
         */
        fun createIntent(context: Context, card: Card, enabled: Boolean = false): Intent {
            val intent = Intent(context, SetCardPinActivity::class.java)
            intent.putExtra(EXTRA_CARD, card)
            intent.putExtra(EXTRA_ENABLED, enabled)
            return intent
        }
    }
}
