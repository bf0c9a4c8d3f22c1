/*
 * Runs a pop-up that confirms locking or unlocking one card, and must be started with an intent
 * from the companion builders that carries a Serializable Card and an action int. onCreate checks
 * both extras, builds a component whose presenter factory gets the card and whether the action is
 * lock, and injects the presenter before inflating the layout. Button taps go to the presenter,
 * which calls back through the view methods to toggle the progress, success, error and content
 * layouts and to set the activity result. The presenter is attached after the layout is set and
 * detached in onDestroy.
 */
package au.com.valrevan.cards.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.cards.injection.CardContactUsPresenterFactory
import app.cards.injection.LockCardPopUpComponent2
import androidpay.card.CardsListPresenter
import app.cards.view.CardSettingsView
import dordalin.NoUnderlineClickableSpan
import app.intent.dialFromActivity
import app.util.getAppComponent
import au.com.afg.cards.R
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import javax.inject.Inject

class LockCardPopUpActivity : BaseActivity(), CardSettingsView, BaseView {

    @Inject
    lateinit var mLockCardPresenter: CardsListPresenter

    /**
     * Each lazy view is looked up on first access, so none of them may be read before
     * setContentView; a lookup before then yields null for a non-null type and fails.
     */
    val mLayoutContent: Group by lazy { findViewById<Group>(R.id.lock_group) }
    val mLayoutSuccess: View by lazy { findViewById<View>(R.id.layout_success) }
    val mLayoutProgress: View by lazy { findViewById<View>(R.id.layout_progress) }
    val mTxtSuccess: TextView by lazy { findViewById<TextView>(R.id.txt_success_message) }
    val mTxtSuccessSubTitle: TextView by lazy { findViewById<TextView>(R.id.sub_title_success) }
    val mLayoutError: View by lazy { findViewById<View>(R.id.layout_error) }
    val mTxtErrorMessage: TextView by lazy { findViewById<TextView>(R.id.txt_error) }
    val divider: View by lazy { findViewById<View>(R.id.divider) }

    /**
     * Initiates the injector with depedencies
     */
    private fun initLockRequest(bundle: Bundle) {
        // getSerializable gives null when the key is absent, and that null ends in the
        // RuntimeException below.
        val card = bundle.getSerializable(KEY_DATA) as Card?
        val action = bundle.getInt(KEY_ACTION)
        (card ?: throw RuntimeException("Please use prepareIntent to call activity")).apply {
            LockCardPopUpComponent2.newBuilder()
                    .appComponent(getAppComponent())
                    .presenterFactory(CardContactUsPresenterFactory(this, action == KEY_ACTION_LOCK))
                    .build()
                    .inject(this@LockCardPopUpActivity)
        }
    }

    /**
     * Sets the activity result with the unlock action.
     * [card] card to set the result
     */
    override fun showCardSettings(card: Card) {
        // Only the result is set here; the activity keeps running, and the caller receives the
        // card and unlock action once it finishes, for example through close().
        Intent().apply {
            putExtras(Bundle().also {
                it.putInt(KEY_ACTION, KEY_ACTION_UNLOCK)
                it.putSerializable(KEY_DATA, card)
            })
            setResult(Activity.RESULT_OK, this)
        }
    }

    /**
     *  Shows temporary card setting confirmation
     *  [message] Description for performed card action
     * */
    override fun showCardConfirmation(message: String, isViewVisible: Boolean, localNumber: String, overseasNumber: String) {
        mLayoutSuccess.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE
        mTxtSuccess.text = message
        // The text has two spaces after the local number; the span offsets below come from
        // searching this exact string.
        val fraudMessage = "If you believe that you may be a victim of card fraud please contact us on $localNumber  or from Overseas on $overseasNumber"
        val ss = SpannableString(fraudMessage)
        val clickableSpan = object : NoUnderlineClickableSpan() {
            override fun onClick(textView: View) {
                dialFromActivity(localNumber)
            }
        }
        val clickableSpanOversease = object : NoUnderlineClickableSpan() {
            override fun onClick(textView: View) {
                dialFromActivity(overseasNumber)
            }
        }
        // indexOf returns the first match, so if the overseas number equals the local one, both
        // link pairs land on the same range. A 9-character number found at index 75 gets spans
        // over 75 until 84, end exclusive.
        val startIndexOfLink = fraudMessage.indexOf(localNumber)
        ss.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + localNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), startIndexOfLink, startIndexOfLink + localNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val startIndexOfLinkOverseas = fraudMessage.indexOf(overseasNumber)
        ss.setSpan(clickableSpanOversease, startIndexOfLinkOverseas, startIndexOfLinkOverseas + overseasNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), startIndexOfLinkOverseas, startIndexOfLinkOverseas + overseasNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // numbers would not dial.
        mTxtSuccessSubTitle.movementMethod = LinkMovementMethod.getInstance()
        mTxtSuccessSubTitle.text = ss

    }


    /**
     * Sets the activity result with the lock action.
     * [card] card to set the result
     */
    override fun showCardReplace(card: Card) {
        // Same as showCardSettings but records KEY_ACTION_LOCK with the card.
        Intent().apply {
            putExtras(Bundle().also {
                it.putInt(KEY_ACTION, KEY_ACTION_LOCK)
                it.putSerializable(KEY_DATA, card)
            })
            setResult(Activity.RESULT_OK, this)
        }
    }

    override fun close() = finish()

    /**
     * Makes the progress layout visible.
     */
    override fun hideDialog() {
        mLayoutProgress.visibility = View.VISIBLE
    }

    /**
     * Removes the progress layout from the layout pass with GONE.
     */
    override fun showDeleteDialog() {
        mLayoutProgress.visibility = View.GONE
    }

    /**
     * INVISIBLE hides the content group but keeps its space in the layout.
     */
    override fun showSettingsError() {
        mLayoutContent.visibility = View.INVISIBLE
    }

    /**
     * Show error message for setting temporary card.
     * [errorMessage] Description of the error message
     * */
    override fun showSettingsMessage(errorMessage: String) {
        mLayoutError.visibility = View.VISIBLE
        mTxtErrorMessage.text = errorMessage
    }

    /**
     * super is not called, so back does not finish the activity unless the presenter calls
     * close().
     */
    override fun onBackPressed() = mLockCardPresenter.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        // intent.extras!! throws if the intent has no extras at all, before these checks can run.
        if (!intent.extras!!.containsKey(KEY_DATA)) {
            throw UnsupportedOperationException("Use prepareIntent() to start this activity")
        }
        if (!intent.extras!!.containsKey(KEY_ACTION)) {
            throw UnsupportedOperationException("Use prepareIntent() to start this activity")
        }
        // Injection runs before super.onCreate so the lateinit presenter is set before anything
        // below reads it; reading it earlier throws.
        initLockRequest(intent.extras!!)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block_card_popup)
        // Attaching after setContentView lets presenter callbacks reach the lazy views safely.
        mLockCardPresenter.onAttach(this)
        findViewById<View>(R.id.txt_success_dismiss).setOnClickListener { mLockCardPresenter.onPrimaryAction() }
        findViewById<View>(R.id.txt_error_ok).setOnClickListener { mLockCardPresenter.onPrimaryAction() }
        findViewById<View>(R.id.txt_lock).setOnClickListener { mLockCardPresenter.onRefreshRequested() }
        findViewById<View>(R.id.txt_cancel).setOnClickListener { mLockCardPresenter.onRetryRequested() }
        // A tap on the root view is handled like the back button.
        findViewById<View>(R.id.root_view).setOnClickListener { onBackPressed() }
    }

    companion object {
        fun createLockIntent(context: Context, card: Card): Intent =
                buildIntent(context, card, KEY_ACTION_LOCK)

        fun createUnlockIntent(context: Context, card: Card): Intent =
                buildIntent(context, card, KEY_ACTION_UNLOCK)

        /**
         * Both public builders go through here, so every launch carries the two extras onCreate
         * requires.
         */
        private fun buildIntent(context: Context, card: Card, action: Int): Intent = Intent(context, LockCardPopUpActivity::class.java).apply {
            putExtras(Bundle().also {
                it.putSerializable(KEY_DATA, card)
                it.putInt(KEY_ACTION, action)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached after the base teardown, so it receives no further view calls
        // after this.
        mLockCardPresenter.onDetach()
    }
}

private const val KEY_DATA = "extra_data"
private const val KEY_ACTION = "extra_action"
/**
 * These ints are written by buildIntent, compared in initLockRequest and returned in the result
 * bundle.
 */
private const val KEY_ACTION_LOCK = 1
private const val KEY_ACTION_UNLOCK = 2
