/*
 * Runs a two-field currency calculator screen that also implements SearchResultsView, so the
 * injected CurrencyConverterPresenter drives it through that interface, with each method mapped
 * onto an amount field or label. The presenter is built from a TravelCurrencyDetail that is read
 * from the launching intent, and newIntent writes it under the same "details" key. Typing in
 * either field strips the currency formatting and pushes the plain number into a subject, which
 * the presenter reads through getSuggestions for the top field or getRecentSearches for the bottom
 * one. The presenter is attached in onResume and detached in onPause.
 */
package au.com.valrevan.calculator.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.app.ActivityCompat

import au.com.afg.R
import au.com.valrevan.dashboard.view.fragment.MacInfoDialogFragment
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.amount.ResizableAmountEditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.common.applyStatusBarColors

import currency.converter.CurrencyConverterPresenter

import app.mirizo.MiriZoModule
import app.mirizo.MiriZoComponent

import javax.inject.Inject

import io.reactivex.Observable

import app.mvp.search.SearchResultsView

import app.travel.TravelCurrencyDetail

import app.util.CurrencyFormatter
import app.util.KeyboardHelper
import app.util.getAppComponent

class MiriZoActivity : BaseActivity(), SearchResultsView {

    @Inject
    lateinit var presenter: CurrencyConverterPresenter

    @BindView(R.id.et_amount_bottom)
    lateinit var edtAmountBottom: AmountEditText

    @BindView(R.id.et_amount_top)
    lateinit var edtAmountTop: ResizableAmountEditText

    @BindView(R.id.txt_label_bottom)
    lateinit var txtLabelBottom: TextView

    @BindView(R.id.txt_label_top)
    lateinit var txtLabelTop: TextView

    /**
     * Both subjects start with an empty string; the top field feeds only the first and the bottom
     * field only the second.
     */
    private val topAmountSubject = reactive.subject.BehaviorSubject.createDefault<String>("")
    private val bottomAmountSubject = reactive.subject.BehaviorSubject.createDefault<String>("")

    /**
     * A null sequence emits nothing. The field's currency is read at each edit, so after
     * setCurrency the next change is stripped under the new currency.
     */
    private val topTextWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                // The field's currency and grouping commas are stripped, as the currency stands at this change.
                val numberString = CurrencyFormatter.stripFormatting(
                    s.toString(),
                    edtAmountTop.getCurrency())
                timber.log.Timber.tag("MiriZoAc").d("amount top changed to $s")
                topAmountSubject.onNext(numberString)
            }
        }
    }

    /**
     * Mirrors the top watcher, but it reads the bottom field's currency and feeds
     * bottomAmountSubject.
     */
    private val bottomTextWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                val numberString = CurrencyFormatter.stripFormatting(
                    s.toString(),
                    edtAmountBottom.getCurrency())
                timber.log.Timber.tag("MiriZoAc").d("amount bottom changed to $s")
                bottomAmountSubject.onNext(numberString)
            }
        }
    }

    /**
     * Builds the component from the intent extra and fills presenter, which must happen before
     * anything reads that lateinit field.
     */
    private fun injectFromIntent() {
        val countryTravelDetailsExtra = intent.getSerializableExtra("details")
        val travelDetails = countryTravelDetailsExtra as? TravelCurrencyDetail

        travelDetails?.let {
            val countryFrom = it.countryFrom
            val countryTo = it.countryTo
            val exchangeRate = it.exchangeRate
            MiriZoComponent.builder()
                .appComponent(getAppComponent(this))
                .calculatorModule(MiriZoModule(
                    countryFrom, countryTo, exchangeRate
                ))
                .build()
                .injectMiriZo(this)
        }

        // Runs after the let block. If the extra is absent or not a TravelCurrencyDetail, nothing
        // was injected and the activity fails here, whichever field was actually missing.
        travelDetails?:
        throw IllegalArgumentException("Country from must be provided")
    }

    override fun showSelected(currency: String) {
        edtAmountTop.setCurrency(currency)
    }

    /**
     * Search counts as active while the bottom field has focus, whereas hasResults checks the top
     * field.
     */
    override fun isSearchActive(): Boolean = edtAmountBottom.isFocused()

    override fun showError(error: String) {
        txtLabelBottom.text = error
    }

    override fun showMessage(message: String) {
        edtAmountBottom.hint = message
    }

    override fun showTitle(title: String) {
        // setText fires topTextWatcher, so text the presenter shows here also flows back out
        // through getSuggestions.
        edtAmountTop.setText(title)
    }

    override fun showHint(hint: String) {
        // Likewise, this text passes through bottomTextWatcher into getRecentSearches.
        edtAmountBottom.setText(hint)
    }

    override fun showQuery(query: String) {
        edtAmountBottom.setCurrency(query)
    }

    override fun showSuggestion(suggestion: String) {
        edtAmountTop.hint = suggestion
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideSoftInput(this)
    }

    override fun showWarning(warning: String) {
        txtLabelTop.text = warning
    }

    override fun clearResults() {
        // Clearing only moves focus to the top field, which also makes hasResults return true.
        edtAmountTop.requestFocus()
    }

    override fun hasResults(): Boolean = edtAmountTop.isFocused()

    override fun showEmptyState() {

        val dialog = MacInfoDialogFragment.newInstance(
            MacInfoDialogFragment.DialogData(
                iconId = R.drawable.ic_one_ui_status_info_64,
                titleId = R.string.exchange_rate_disclaimer_title,
                messageId = R.string.exchange_rate_disclaimer_message,
                btnId = R.string.exchange_rate_disclaimer_btn)
        )
        // Back presses and outside touches do not dismiss it, so it stays until it is closed from
        // within the dialog.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "mac_info_fragment_tag")
    }

    override fun getSuggestions(): Observable<String> = topAmountSubject

    override fun getRecentSearches(): Observable<String> = bottomAmountSubject

    /**
     * Does not call super, so leaving the screen on back depends entirely on the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }


    @OnClick(R.id.img_back_arrow)
    fun onClickBack() {
        presenter.onDoneClicked()
    }

    @OnClick(R.id.img_info)
    fun onClickInfo() {
        presenter.onInfoClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and view binding, so presenter exists before any
        // lifecycle callback or click can reach it.
        injectFromIntent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_calculator)
        ButterKnife.bind(this)

        // The watchers are added only after ButterKnife.bind, because the bound fields are
        // lateinit and would throw if read earlier.
        edtAmountTop.addTextChangedListener(topTextWatcher)
        edtAmountTop.lengthFilter = 20
        edtAmountBottom.addTextChangedListener(bottomTextWatcher)
        edtAmountBottom.lengthFilter = 20
        // The enter transition is held back and then started 100 ms later through handler.
        ActivityCompat.postponeEnterTransition(this)
        handler.postDelayed({
            ActivityCompat.startPostponedEnterTransition(this)
        }, 100)

        applyStatusBarColors(
            R.color.bg_1,
            R.color.bg_1)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here pairs with onAttach in onResume, so each resume attaches again.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    companion object {
        /**
         * Stores the detail under the "details" key that injectFromIntent reads, which must be
         * kept in step; the reading side uses getSerializableExtra.
         */
        fun newIntent(context: Context, travelCurrencyDetail: TravelCurrencyDetail) =
            Intent(context, MiriZoActivity::class.java).apply {
                putExtra("details", travelCurrencyDetail)
            }
    }
}
