/*
 * Shows the activation screen for one card passed in the intent, and implements the view callbacks
 * that the injected presenter uses to drive it. onCreate reads the card, builds the injection
 * component for that card, and only then calls super.onCreate and inflates the layout. Keypad
 * presses build the entered code in pinInput, and the presenter reads it through otpRequestStream.
 * Results from the MFA challenge screen are pushed into mfaResult. The presenter and the keypad
 * listener are attached in onResume and detached in onPause, and a completed activation moves on
 * to the set-PIN screen with a shared-element transition.
 */
package au.com.valrevan.cards.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidpay.card.CardListPresenter
import app.cards.injection.ActivateCardComponent
import app.cards.injection.CardAndroidPayPresenterFactory
import app.cards.view.CardActivationView
import app.cards.types.CardTypeMapper
import app.common.StatusBarColors
import app.reactive.requireValue
import app.util.getAppComponent
import au.com.afg.R
import au.com.afg.cards.R as CardsR
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.isCredit
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.Keypad
import au.com.valrevan.widget.MacCardView
import au.com.valrevan.widget.applyToolbarStyle
import biometric.TransitionPairs
import javax.inject.Inject

class ActivateCardActivity : BaseActivity(), CardActivationView {

    /**
     * This and the other lazy view fields look up their view on first access, so none may be read
     * before setContentView runs in onCreate.
     */
    val txtError: TextView by lazy {
        findViewById<TextView>(CardsR.id.txt_error)
    }

    val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(CardsR.id.progress_bar)
    }

    val imgSuccessView: ImageView by lazy {
        findViewById<ImageView>(CardsR.id.img_success_login)
    }

    val macCardView: MacCardView by lazy {
        findViewById<MacCardView>(CardsR.id.mac_card_view)
    }

    val txtCardNumber: TextView by lazy {
        findViewById<TextView>(CardsR.id.txt_card_number)
    }

    val keypad: Keypad by lazy {
        findViewById<Keypad>(CardsR.id.keypad)
    }

    val ccDisclaimer: View by lazy {
        findViewById<View>(CardsR.id.content_cc_disclaimer)
    }

    /**
     * Starts as an empty string, so requireValue in the key handlers always finds a value; it
     * holds the digits typed so far.
     */
    private val pinInput: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")
    /**
     * Starts as Pending and changes only when onActivityResult receives a result from the
     * challenge screen.
     */
    private val mfaResult: reactive.subject.BehaviorSubject<MfaRequestResult> = reactive.subject.BehaviorSubject.createDefault<MfaRequestResult>(MfaRequestResult.Pending)

    /**
     * Set by injectDependencies; reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: CardListPresenter

    /**
     * Supplies the card to CardAndroidPayPresenterFactory, so the injected presenter is built for
     * this specific card.
     */
    private fun injectDependencies(card: Card) {
        ActivateCardComponent.newBuilder()
                .appComponent(getAppComponent(this))
                .presenterModule(CardAndroidPayPresenterFactory(card))
                .build()
                .inject(this)
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun otpRequestStream(): reactive.subject.BehaviorSubject<String> = pinInput

    override fun mfaResultStream(): reactive.subject.BehaviorSubject<MfaRequestResult> = mfaResult

    override fun onAuthError(throwable: Throwable) {
        this.presenter.showError(throwable)
    }

    override fun resetView() {
        progressBar.visibility = View.GONE
    }

    /**
     * The tag must match the one used in showActivation.
     */
    override fun dismissDialog() {
        (supportFragmentManager.findFragmentByTag("two_fa_authentication") as TwoFaAuthFragment?)?.dismiss()
    }

    /**
     * Shows the error and hides both the spinner and the success image, so only the error is left
     * on screen.
     */
    override fun showErrorMessage(error: String) {
        txtError.visibility = View.VISIBLE
        txtError.text = error
        progressBar.visibility = View.GONE
        imgSuccessView.visibility = View.GONE
    }

    override fun getActivity(): Activity = this

    override fun showCardBlocked() {
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake_horizontally_5_times)
        txtError.startAnimation(shake)
    }

    override fun clearInput() {
        // INVISIBLE keeps the layout space. isKeypadVisible returns false afterwards.
        txtError.visibility = View.INVISIBLE
        txtError.text = ""
    }

    /**
     * Leaves the keypad view untouched; it only replaces the spinner with the success image.
     */
    override fun hideKeypad() {
        progressBar.visibility = View.GONE
        imgSuccessView.visibility = View.VISIBLE
    }

    override fun showCard(card: Card) {
        macCardView.bindCard(card) { CardTypeMapper.getCardType(it) }
    }

    override fun showMessage(cardNumber: String) {
        txtCardNumber.text = cardNumber
    }

    override fun showPinEntry() {
        txtCardNumber.visibility = View.VISIBLE
    }

    override fun showOtpError() {
        txtCardNumber.visibility = View.GONE
    }

    /**
     * Reports the visibility of the error text, so the result follows showErrorMessage and
     * clearInput rather than the keypad view.
     */
    override fun isKeypadVisible(): Boolean {
        return txtError.visibility == View.VISIBLE
    }

    override fun setKeypadAlpha(alpha: Float) {
        txtCardNumber.alpha = alpha
    }

    /**
     * Waits 500 ms, then opens the set-PIN screen with the card view as the shared element, and
     * finishes 600 ms later so this activity is still alive while the transition starts.
     */
    override fun updateCardState(card: Card, toActivate: Boolean) {
        handler
                .postDelayed({
                    val intent = SetCardPinActivity.createIntent(this, card, true)
                    val pairs = TransitionPairs.createPairsForView(this, macCardView)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs).toBundle()
                    this.activityLauncher.startActivityWithAnimation(this, intent, options)
                    finishDelayed(600)
                }, 500)
    }

    override fun onAuthComplete(twoFaResponse: TwoFaResponse) {
        this.presenter.refresh()
    }

    /**
     * Passes the current code to the presenter, which decides what to do with it.
     */
    override fun onSubmitPressed() {
        val otp = pinInput.getValue()
        this.presenter.showMessage(otp)
    }

    /**
     * Drops the last character, so "1234" becomes "123"; an empty code is left as is.
     */
    override fun onDeletePressed() {
        val number = pinInput.requireValue()
        if (number.isEmpty())
            return
        val finalNumber = number.substring(0, number.length - 1)
        pinInput.onNext(finalNumber)
    }

    /**
     * The code is capped at 8 characters: with "12345678" already entered, any further key is
     * ignored.
     */
    override fun onKeyPressed(key: String) {
        val currentNumber = pinInput.requireValue()
        if (currentNumber.length == 8)
            return
        pinInput.onNext(currentNumber + key)
    }

    override fun getBackgroundColorRes(): Int = R.color.theme_primary

    /**
     * Ends the flow instead of starting another authentication step.
     */
    override fun onAuthRequired(twoFaResponse: TwoFaResponse) {
        super.finishFlow()
    }

    /**
     * The dialog cannot be cancelled, so it stays until dismissDialog finds it by this tag.
     */
    override fun showActivation(activate: Activate, id: String) {
        val mfaFragment = TwoFaAuthFragment.newInstanceWithCardId(activate, id)
        mfaFragment.setCancelable(false)
        mfaFragment.show(supportFragmentManager, "two_fa_authentication")
    }

    /**
     * The challenge result comes back to onActivityResult under request code 123.
     */
    override fun showCardDetails(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(this, activityId, mfaAction)
        this.activityLauncher.startActivityForResult(this, intent, 123)
    }

    companion object {
        /**
         * Stores the card under "card_details", the key onCreate reads, so this screen should be
         * started through this intent.
         */
        fun newIntent(context: Context, card: Card): Intent {
            val intent = Intent(context, ActivateCardActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("card_details", card)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun logoutUser(errorMessage: String) {
        this.closeSession(errorMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if the extra is missing or is not a Card.
        val card = intent.getSerializableExtra("card_details") as Card
        // Runs before super.onCreate, so the presenter is already injected when the base class's
        // onCreate runs.
        injectDependencies(card)
        super.onCreate(savedInstanceState)
        setContentView(CardsR.layout.activity_activate_card)
        // The disclaimer appears only for credit cards.
        ccDisclaimer.visibility = if (card.isCredit) View.VISIBLE else View.GONE
        toolbar?.apply {
            setNavigationOnClickListener() { onBackPressed() }
            applyToolbarStyle()
        }
        progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, R.color.progress_bar), PorterDuff.Mode.SRC_IN)

        // Uses the card id as the transition name, giving the card view a per-card name for
        // shared-element transitions.
        ViewCompat.setTransitionName(macCardView, card.id)

        StatusBarColors.setStatusBarColorRes(this, R.color.bg_1, R.color.bg_1)
    }

    /**
     * Detaching the presenter and removing the keypad listener here means key presses only reach
     * pinInput between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        keypad.removeOnClickListener()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        keypad.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 must match the request code used in showCardDetails.
        if (requestCode == 123) {
            // A missing extra or one of the wrong type gives null, and mfaResult is then left
            // unchanged.
            val requestResult = data?.extras?.let { it.getSerializable("extras_result") as? MfaRequestResult }
            if (requestResult != null) {
                mfaResult.onNext(requestResult)
            }
        }
    }
}
