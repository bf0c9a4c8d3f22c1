/*
 * Runs a payment screen where the user types an amount and a description, and exposes each field's
 * text to the presenter as a BehaviorSubject. onCreate injects dependencies before super.onCreate,
 * binds views, then sets up the horizontal suggestions list, the description filters and the IME
 * listeners before attaching the presenter. The presenter drives the screen through the
 * PaymentRequestView overrides, which set text, visibility, filters and navigation. Clicks, the
 * keyboard's Done action, suggestion taps and back are all forwarded to the presenter. The
 * presenter is attached in onCreate and detached in onDestroy, and pause and resume are passed
 * through in between.
 */
package au.com.valrevan.payment.view.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import app.payment.CharacterAllowlistFilter
import app.payment.PaymentRequestView
import app.payment.template.PaymentDetailsPresenter
import app.di.payment.EnterAmountDescriptionComponent
import app.di.payment.IntentPaymentPresenterFactory
import app.util.Utf8LengthFilter
import app.util.CurrencyFormatter
import app.util.getAppComponent
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.payment.adapter.SuggestionsAdapter
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.PayeeFloatingActionButton
import au.com.valrevan.widget.RxTextWatcher
import biometric.TransitionPairs
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import base.PresenterActivity

class EnterAmountDescriptionActivity : PresenterActivity(), PaymentRequestView, SuggestionsAdapter.OnSuggestionClickListener {

    /**
     * Set by injectDependencies, which runs first in onCreate, before any listener that calls the
     * presenter is registered.
     */
    @Inject lateinit var mAmountInputPresenter: PaymentDetailsPresenter

    @BindView(R.id.txt_payee_name) lateinit var mTxtPayeeName: TextView
    @BindView(R.id.et_amount) lateinit var edtAmount: AmountEditText
    @BindView(R.id.et_counter) lateinit var mTxtCounter: TextView
    @BindView(R.id.layout_next_button_bg) lateinit var mViewNext: View
    @BindView(R.id.txt_balance) lateinit var mTxtAvailableBalance: TextView
    @BindView(R.id.layout_bg) lateinit var imgBg: ImageView
    @BindView(R.id.et_description) lateinit var mEditTextDescription: EditText
    @BindView(R.id.layout_description_text) lateinit var layoutDescription: View
    @BindView(R.id.recycler_view_suggestions) lateinit var mRecyclerViewSuggestions: RecyclerView
    @BindView(R.id.payee_floating_action_button) lateinit var mPayeeFloatingActionButton: PayeeFloatingActionButton
    @BindView(R.id.fab_internal_transfers) lateinit var mTransfersFloatingActionButton: FloatingActionButton
    @BindView(R.id.img_back_arrow) lateinit var mViewBack: View

    /**
     * Created with this activity as its click listener, so taps come back through
     * onSuggestionClicked; its rows are replaced by showOptions.
     */
    private val suggestionsAdapter = SuggestionsAdapter(this)

    /**
     * Seeded with an empty string and fed on every description edit by the RxTextWatcher attached
     * in onCreate; the presenter reads it through observeFields.
     */
    private val descriptionSubject = reactive.subject.BehaviorSubject.createDefault("")
    /**
     * Seeded with an empty string and fed by amountTextWatcher with the stripped number; the
     * presenter reads it through observePayeeNameField.
     */
    private val amountSubject = reactive.subject.BehaviorSubject.createDefault("")

    /**
     * Only onTextChanged is overridden, and a null CharSequence is skipped, so nothing is emitted
     * for it.
     */
    private val amountTextWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                // The presenter gets the plain number, the text without its currency sign and
                // grouping commas ("$1,234.50" gives "1234.50"), which it parses.
                val formattedNumber = CurrencyFormatter.stripFormatting(it.toString())
                // The log shows the raw field text, while the subject gets the stripped number.
                timber.log.Timber.tag("AmountInputActivity").d("amount changed to $s")
                amountSubject.onNext(formattedNumber)
            }
        }
    }

    /**
     * The only effect is to switch the description field's single-line mode on or off.
     */
    override fun setEnabledState(isEnable: Boolean) {
        mEditTextDescription.setSingleLine(isEnable)
    }

    private fun injectDependencies() {
        EnterAmountDescriptionComponent.builder()
                .appComponent(getAppComponent(this))
                .intentPaymentPresenterFactory(IntentPaymentPresenterFactory(intent))
                .build()
                .inject(this)
    }

    /**
     * Shows the balance label, which may start hidden, and prefixes the given text with
     * "Available: ".
     */
    override fun setReference(availableBalance: String) {
        mTxtAvailableBalance.visibility = View.VISIBLE
        mTxtAvailableBalance.text = "Available: $availableBalance"
    }

    override fun setPayeeName(amount: String) {
        timber.log.Timber.tag("AmountInputActivity").d("Force update amount with $amount")
        edtAmount.setText(amount)
    }

    override fun showSuccess() {
        mTxtCounter.visibility = View.VISIBLE
    }

    override fun clearInput() {
        mRecyclerViewSuggestions.visibility = View.GONE
    }

    /**
     * Moves focus to the amount field and plays the shake animation on it; the field's text is
     * left as it is.
     */
    override fun clearFormFields() {
        edtAmount.requestFocus()
        val shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake_horizontally_5_times)
        edtAmount
                .startAnimation(shakeAnimation)
    }

    override fun showRetry() {
        mTransfersFloatingActionButton.show()
    }

    override fun observePayeeNameField(): reactive.subject.BehaviorSubject<String> = amountSubject

    /**
     * The cursor is moved to the end of the new text so that further typing appends to it.
     */
    override fun showNotice(description: String) {
        mEditTextDescription.setText(description)
        mEditTextDescription.setSelection(mEditTextDescription.text.length)
    }

    /**
     * Finishes this screen first, then hands it to activityLauncher.bindActivity.
     */
    override fun showPaymentSummary() {
        finish()
        activityLauncher.bindActivity(this)
    }

    override fun showReview() {
        mTxtCounter.visibility = View.GONE
    }

    /**
     * Drops only the CharacterAllowlistFilter added in onCreate and keeps every other filter, such
     * as a length filter from setItemSelected.
     */
    override fun navigateBack() {
        mEditTextDescription.filters = mEditTextDescription.filters.filter {
            it !is CharacterAllowlistFilter
        }.toTypedArray()
    }

    /**
     * Finishing right after navigating means that leaving the new screen does not return here.
     */
    override fun startIntent(intent: Intent) {
        navigate(intent)
        finish()
    }

    override fun showContent() {
        showContentView()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    /**
     * With Done as the IME action, the keyboard's action key reaches the Done branch of the
     * listener set in onCreate, which calls confirm.
     */
    override fun hideContent() {
        mEditTextDescription.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun showOptions(suggestions: List<String>) {
        suggestionsAdapter.setSuggestions(suggestions)
    }

    /**
     * The tapped suggestion's text is passed to the presenter as the amount.
     */
    override fun onSuggestionClicked(suggestion: String) {
        mAmountInputPresenter.setAmount(suggestion)
    }

    /**
     * Builds the shared-element pairs for the scene transition. The payee name, next and back
     * views are always added, and each floating button is added only while it is VISIBLE. For
     * example, with both buttons hidden there are 3 pairs, and with both shown there are 5.
     */
    override fun startActivityForResultIntent(intent: Intent) {
        val pairs = mutableListOf<Pair<View, String>>()
        if (mPayeeFloatingActionButton.visibility == View.VISIBLE) {
            pairs.add(Pair.create(mPayeeFloatingActionButton, mPayeeFloatingActionButton.transitionName))
        }
        pairs.add(Pair.create(mTxtPayeeName, mTxtPayeeName.transitionName))
        pairs.add(Pair.create(mViewNext, mViewNext.transitionName))
        pairs.add(Pair.create(mViewBack, mViewBack.transitionName))
        if (mTransfersFloatingActionButton.visibility == View.VISIBLE) {
            pairs.add(Pair.create(mTransfersFloatingActionButton, mTransfersFloatingActionButton.transitionName))
        }
        // The converted pairs are spread into makeSceneTransitionAnimation, and its bundle goes
        // with the intent to activityLauncher.
        val transitionPairs = TransitionPairs.createPairs(this, pairs)
        val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this,
                        *transitionPairs)
        activityLauncher.startActivityWithAnimation(this, intent, options.toBundle())
    }

    override fun observeFields(): reactive.subject.BehaviorSubject<String> = descriptionSubject

    /**
     * Hides the description block and the suggestions; the activity stays open.
     */
    override fun finishScreen() {
        layoutDescription.visibility = View.GONE
        mRecyclerViewSuggestions.visibility = View.GONE
    }

    fun setTitle(title: String) {
        mTxtPayeeName.text = title
    }

    /**
     * super is not called, so back never closes the screen by itself and the presenter decides
     * what happens.
     */
    override fun onBackPressed() {
        mAmountInputPresenter.onBackPressed()
    }

    /**
     * The on-screen back arrow calls submit, a different presenter call from the system back,
     * which goes through onBackPressed.
     */
    @OnClick(R.id.img_back_arrow)
    fun onClickBack() {
        mAmountInputPresenter.submit()
    }

    @OnClick(R.id.btn_next)
    fun onClickNext() {
        mAmountInputPresenter.confirm()
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate makes the presenter available for all of the setup
        // below.
        injectDependencies()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enter_amount_description)
        // Must follow setContentView, because the @BindView ids resolve against the inflated
        // layout and every view field used below depends on them.
        ButterKnife.bind(this)

        setTitle(resources.getString(R.string.title_activity_amount_input))

        val linearLayoutManager = LinearLayoutManager(
                mRecyclerViewSuggestions.context, LinearLayoutManager.HORIZONTAL, false)

        val dividerItemDecoration = DividerItemDecoration(mRecyclerViewSuggestions.context,
                linearLayoutManager.orientation)
        val dividerDrawable = ContextCompat.getDrawable(mRecyclerViewSuggestions
                .context, R.drawable.suggestion_divider)
        // getDrawable may return null, and in that case the decoration keeps its default divider.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }
        mRecyclerViewSuggestions.addItemDecoration(dividerItemDecoration)
        mRecyclerViewSuggestions.layoutManager = linearLayoutManager
        mRecyclerViewSuggestions.adapter = suggestionsAdapter
        mRecyclerViewSuggestions.setHasFixedSize(true)

        // Appends to the filters already on the field instead of replacing them. The anchored
        // pattern matches strings made only of ASCII letters, digits, space and the listed
        // punctuation, and it also matches the empty string.
        mEditTextDescription.filters = mEditTextDescription.filters
                .plus(CharacterAllowlistFilter("^[0-9a-zA-Z+@ !^$%&'()\\*\\-:;=?.#_,\\[\\]\\/]*$"))
        mEditTextDescription.addTextChangedListener(RxTextWatcher(descriptionSubject))
        // Only IME_ACTION_DONE is consumed, by returning true, and it confirms; any other action
        // returns false and keeps its default handling.
        mEditTextDescription.setOnEditorActionListener { textView, i, keyEvent ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    mAmountInputPresenter.confirm()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // The maximum amount length comes from an integer resource.
        edtAmount.lengthFilter = resources.getInteger(R.integer.eft_length_max)
        edtAmount.addTextChangedListener(amountTextWatcher)
        edtAmount.requestFocus()
        edtAmount.setOnEditorActionListener { textView, i, keyEvent ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    mAmountInputPresenter.confirm()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Attached after every view is bound and every listener is set, so the presenter finds a
        // fully set up screen when it calls back into it.
        mAmountInputPresenter.onAttach(this)
        // The enter transition is held, then released by a task posted 100 ms later, whether or
        // not the content has loaded.
        ActivityCompat.postponeEnterTransition(this)

        mainHandler().postDelayed({ ActivityCompat.startPostponedEnterTransition(this) }, 100L)
    }

    /**
     * The presenter is detached after super.onDestroy has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAmountInputPresenter.onDetach()
    }

    override fun onPause() {
        super.onPause()
        mAmountInputPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAmountInputPresenter.onResume()
    }

    override fun setCounter(counter: String) {
        mTxtCounter.text = counter
    }

    override fun setBackgroundImage(drawable: Int) {
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, newLevel: Int) {
        imgBg.setImageBitmap(bitmap)
    }

    override fun navigate(intent: Intent) {
        activityLauncher.startActivity(this, intent)
    }

    /**
     * A Utf8LengthFilter is chosen when isUtf8 is true, otherwise a standard LengthFilter. Every
     * InputFilter.LengthFilter is removed and the new filter goes last, while the allowlist filter
     * stays. For example, [allowlist, LengthFilter(20)] with (30, false) becomes [allowlist,
     * LengthFilter(30)].
     */
    override fun setItemSelected(length: Int, isUtf8: Boolean) {
        val newFilter = when {
            isUtf8 -> Utf8LengthFilter(length)
            else -> InputFilter.LengthFilter(length)
        }

        val newList = mEditTextDescription.filters.filter { it !is InputFilter.LengthFilter }

        // replace any existing length filters with the new one
        mEditTextDescription.filters = newList.toMutableList().let {
            it.add(newFilter)
            it.toTypedArray()
        }
    }

    /**
     * Showing the button also adds it to the shared-element pairs in startActivityForResultIntent.
     */
    override fun showPayeeInfo(payee: Payee) {
        mPayeeFloatingActionButton.visibility = View.VISIBLE
        mPayeeFloatingActionButton.setContent(payee)
    }

    companion object
}
