package currency.converter

import app.currency.CurrencyNames
import app.mvp.search.SearchResultsView
import app.reactive.SwallowingObserver
import app.travel.TravelDataSource
import analytics.AnalyticsTracker
import au.com.afg.R
import au.com.valrevan.repository.quickaction.model.Country
import currency.MiriZoEvent
import currency.CurrencyRateEvent
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode

class CurrencyConverterPresenterImpl(
	private val countryFrom: Country,
	private val countryTo: Country,
	private val exchangeRate: BigDecimal,
	private val schedulerUi: Scheduler,
	private val schedulerIo: Scheduler,
	private val travelModeRepository: TravelDataSource,
	private val analytics: AnalyticsTracker
) : CurrencyConverterPresenter() {

	/**
	 * The screen view is tracked once per presenter, not on each attach.
	 */
	init {
		analytics.trackScreenView(MiriZoEvent())
	}

	/**
	 * Keeps the characters of string1 that also occur in string2, in string1's order, and
	 * duplicates in string1 stay. For example, "NZ$" with "$€" gives "$", and an empty input gives
	 * "".
	 */
	private fun commonCharacters(string1: String, string2: String): String {
		val chars2 = string2.toCharArray()
		val chars1 = string1.toCharArray()
		val match: MutableCollection<Char> = ArrayList()
		for (c in chars1) {
			for (c2 in chars2) {
				if (c == c2) {
					match.add(c)
					break
				}
			}
		}
		return match.joinToString("")
	}

	private fun isAmount(text: String): Boolean = text.isEmpty() || try {
		BigDecimal(text)
		true
	} catch (e: NumberFormatException) {
		false
	}

	private fun bindBottomAmount() {
		view?.let { view ->
			val active = { _: String -> this@CurrencyConverterPresenterImpl.view?.isSearchActive() ?: false }
			view.getRecentSearches()
				.filter { active(it) && isAmount(it) }
				.map(ParseBottomAmount)
				.subscribeOn(schedulerIo)
				.observeOn(schedulerUi)
				.subscribe(object : SwallowingObserver<BigDecimal>(analytics) {
					override fun onNext(amountBottom: BigDecimal) {
						// Top equals bottom divided by the rate. Setting scale 2 first makes the
						// quotient keep 2 decimals, so 10 / 0.65 gives 15.38. A zero rate makes
						// divide throw.
						val amountTop = amountBottom.setScale(2, RoundingMode.HALF_EVEN)
							.divide(exchangeRate, RoundingMode.HALF_EVEN)
							.toString()
						this@CurrencyConverterPresenterImpl.view?.showTitle(amountTop)
					}

					override fun onError(e: Throwable) {
						super.onError(e)
						view.hideKeyboard()
					}

					override fun onSubscribe(d: Disposable) {
						addToComposite(d)
					}
				})
		}
	}

	private fun bindTopAmount() {
		view?.let { view: SearchResultsView ->
			val active = { _: String -> this@CurrencyConverterPresenterImpl.view?.hasResults() ?: false }
			view.getSuggestions()
				.filter { active(it) && isAmount(it) }
				.map(ParseTopAmount)
				.subscribeOn(schedulerIo)
				.observeOn(schedulerUi)
				.subscribe(object : SwallowingObserver<BigDecimal>(analytics) {
					override fun onNext(amountTop: BigDecimal) {
						// Nothing is rescaled, so scales add: 2.5 × 0.65 gives 1.625.
						val amountBottom = amountTop.multiply(exchangeRate).toString()
						this@CurrencyConverterPresenterImpl.view?.showHint(amountBottom)
					}

					override fun onError(e: Throwable) {
						super.onError(e)
						view.hideKeyboard()
					}

					override fun onSubscribe(d: Disposable) {
						addToComposite(d)
					}
				})
		}
	}

	private fun closeWithCurrencyEvent() {
		// The event is tracked only while a view is attached.
		if (view != null) {
			analytics.trackEvent(CurrencyRateEvent(countryTo.currencyCode))
			view?.hideKeyboard()
		}
	}

	// === Public presentation model ===
	override fun onDoneClicked() {
		closeWithCurrencyEvent()
	}

	override fun onInfoClicked() {
		view?.showEmptyState()
	}

	// === Lifecycle events ===
	override fun onAttach(view: SearchResultsView) {
		super.onAttach(view)
		val symbols = view.getResourceString(R.string.currency_supported)
		view.showSuggestion(" 0.00")
		view.showMessage(" 0.00")
		// Shows only the symbol characters that the supported-symbols resource also contains.
		view.showSelected(commonCharacters(countryTo.currencySymbol, symbols))
		// Falls back to the country name when no currency name is known.
		val currencyName = CurrencyNames[countryTo.currencyCode] ?: countryTo.countryName
		view.showWarning("${countryTo.currencyCode} - $currencyName")
		view.showQuery(commonCharacters(countryFrom.currencySymbol, symbols))
		val name = CurrencyNames[countryFrom.currencyCode] ?: countryFrom.countryName
		view.showError("${countryFrom.currencyCode} - $name")
		view.showTitle("1")
		view.clearResults()
		// Both bindings do nothing without a view, so they run after super.onAttach.
		bindTopAmount()
		bindBottomAmount()
	}

	override fun onBackPressed() {
		closeWithCurrencyEvent()
	}

	private object ParseBottomAmount : (String) -> BigDecimal {
		/**
		 * Empty text reads as zero, and other non-numeric text makes BigDecimal throw
		 * NumberFormatException.
		 */
		override fun invoke(text: String): BigDecimal {
			return if (text.isEmpty()) {
				BigDecimal.ZERO
			} else {
				BigDecimal(text)
			}
		}
	}

	private object ParseTopAmount : (String) -> BigDecimal {
		override fun invoke(text: String): BigDecimal {
			return if (text.isEmpty()) {
				BigDecimal.ZERO
			} else {
				BigDecimal(text)
			}
		}
	}
}
