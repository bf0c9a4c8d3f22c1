/*
 * Decides whether the user is abroad and builds travel-mode content for that case: a greeting,
 * quick actions, footer text and exchange rates. Most entry points start from findUserCountry,
 * which keeps the detected country only when the travel-mode flag is on and its code is not "au",
 * and otherwise falls back to Country.HOME_SWEET_HOME. Exchange rates are read from the cache
 * first and fetched from the exchange rate service only when the cache has none; fetched rates are
 * written back under the same key. Quick actions combine that rate with whether the user holds any
 * cards, and failures there become empty values rather than errors.
 */
package au.com.valrevan.travelmode.model

import android.content.Context
import au.com.afg.R
import au.com.valrevan.repository.quickaction.model.Country
import au.com.valrevan.repository.quickaction.model.QuickAction
import app.cache.Cache
import app.cache.ReactiveCache
import app.cards3.CardService
import app.common.AppException
import app.common.PreferenceStore2
import app.common.PriceFormatter
import app.common.SchedulerProvider
import app.common.StateSource
import app.currency.CountryLookup
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.travel.TravelCurrencyDetail
import app.travel.TravelDataSource
import app.wallpaper3.WallpaperCatalog
import com.valrevan.service.api.exchangerate.ExchangeRateService
import com.valrevan.service.api.exchangerate.model.ExchangeRateDto
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import option.Some
import timber.log.Timber
import java.math.BigDecimal

/**
 * The two flag names are looked up in featureFlagManager: one gates travel detection, the other
 * gates the exchange-rate quick action.
 */
internal class TravelModeRepositoryImpl(
    private val context: Context,
    private val cardsRepository: CardService,
    private val exchangeRateService: ExchangeRateService,
    private val mRequestScheduler: SchedulerProvider,
    private val featureFlagManager: StateSource,
    private val showTravelModeFeatureFlagName: String,
    private val showExchangeRateFeatureFlagName: String,
    private val locationProvider: CountryLookup,
    private val remoteConfig: PreferenceStore2,
    private val cache: Cache
) : TravelDataSource {

    private val TRVAL_MODE_BANNER = arrayListOf(
        "No international transaction fees when using a Valrevan debit and credit card overseas",
        "Earn rewards points on eligible international purchases using a Valrevan credit card overseas",
        "Elect to be charged in the local currency for a competitive rate using a Valrevan debit and credit card")

    /**
     * Action 1 needs cards, action 2 is always added, and action 3 needs the rate flag and a
     * non-empty rate; with no cards and rate "" the list holds only action 2.
     */
    private fun createTravelModeQuickActions(conversionRate: String, currencyCode: String, hasCards: Boolean): ArrayList<QuickAction> {
        val showExchangeRate = featureFlagManager.isAllowed(showExchangeRateFeatureFlagName)
        return arrayListOf<QuickAction>().apply {
            if (hasCards) {
                this.add(QuickAction(
                        actionId = 1,
                        description = context.getString(R.string.lost_your_card),
                        drawableRes = R.drawable.ic_one_ui_cards_24,
                        isNew = true))
            }
            this.add(QuickAction(
                    actionId = 2,
                    description = context.getString(R.string.international_support),
                    drawableRes = R.drawable.ic_one_ui_phone_24,
                    isNew = true))
            // An empty conversionRate is what getQuickActionItems passes when the rate lookup
            // failed, so a failed lookup hides this action.
            if(showExchangeRate && conversionRate.isNotEmpty()) {
                this.add(QuickAction(
                        actionId = 3,
                        description = context.getString(R.string.approx_currency, currencyCode, conversionRate),
                        drawableRes = R.drawable.ic_one_ui_calculator_24,
                        isNew = true))
            }
        }
    }

    private fun findUserCountry(): Country {
        val country = locationProvider.detectCountry()
        // The !! cannot throw here, because isUserTravelling is true only for a non-null country.
        return if (isUserTravelling(country)) country!! else Country.HOME_SWEET_HOME
    }

    override fun getCountry(): Single<Country> {
        val userTravellingCountry = getUserCountry()
        return if (isUserOnRoaming(userTravellingCountry)) {
            // Replaces every occurrence of the literal substring "country" in the template, so the
            // template "Hello country" with country name "Japan" gives "Hello Japan".
            Singles.zip(
                    Single.just(userTravellingCountry),
                    getStringFromRemoteConfig("travel_mode_title_format").map { countryGreeting -> countryGreeting.replace(COUNTRY_NAME_PLACEHOLDER, userTravellingCountry.countryName) }
            ) { country, countryGreeting ->
                getCountryWithTitle(country, countryGreeting)
            }
        } else {
            Single.just(userTravellingCountry)
        }
    }

    private fun getCountryWithTitle(country: Country, countryGreeting: String): Country {
        // Mutates the given Country and returns that same instance.
        country.countryGreeting = countryGreeting
        return country
    }

    /**
     * Deferred, so remote config is read at subscription. A null value throws inside the try and,
     * like any other exception, yields an empty greeting.
     */
    private fun getStringFromRemoteConfig(key: String): Single<String> = Single.defer {
        try {
            remoteConfig.getString2(key)!!.toSingle()
        } catch (e: Exception) {
            Timber.tag(this.javaClass.simpleName).d(e)
            Single.just(EMPTY)
        }
    }

    private fun getUserCountry() = findUserCountry()

    /**
     * A null card list counts as no cards. Errors from the card service propagate to
     * getQuickActionItems(country), which turns them into an empty list.
     */
    private fun hasCards(): Single<Boolean> = cardsRepository.getCardDetailsList().map { details -> details.cardList?.isNotEmpty() ?: false }

    /**
     * Lowercases the code first, so "AU" and "au" both count as home.
     */
    private fun isUserOnRoaming(currentCountry: Country) = currentCountry.countryCode.lowercase() != HOME_SWEET_HOME

    private fun isUserTravelling(country: Country?) = featureFlagManager.isAllowed(showTravelModeFeatureFlagName) && country != null && isUserOnRoaming(country)

    // Emits the cached rate if present, otherwise the rate from the service, which is then cached.
    fun getCurrencyExchangeRate(countryFrom: Country, countryTo: Country): Single<Float> {
        val currencyCodeHomeSweetHome = countryTo.currencyCode
        val currencyCodeUserTravelling = countryFrom.currencyCode
        val observableCache = ReactiveCache(cache)
        // The travelling currency comes first, then the home one, for example "currency JPY AUD".
        val key = "currency $currencyCodeUserTravelling $currencyCodeHomeSweetHome"

        // Concat subscribes to the service only if the cache yields no Some. If neither source
        // gives a value, firstOrError fails with NoSuchElementException.
        return Single.concat(
                observableCache.watchOptional(ExchangeRateDto::class.java, key),
                exchangeRateService.getExchangeRate(currencyCodeUserTravelling, currencyCodeHomeSweetHome).doOnSuccess(observableCache.valuePutter(key)).toOptionalSingle()
        )
                .ofType(Some::class.java)
                .map {
                    (it.value as ExchangeRateDto)
                }
                .map { dto -> dto.rate }
                .firstOrError()
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * getUserCountry runs when this method is called, on the caller's thread, not on the io
     * scheduler.
     */
    override fun getQuickActionItems(): Single<ArrayList<QuickAction>> = Single.just(getUserCountry())
            .flatMap {
                when {
                    isUserTravelling(it) -> getQuickActionItems(it)
                    else -> Single.just(arrayListOf())
                }
            }
            .subscribeOn(mRequestScheduler.ioScheduler)

    /**
     * The rate is formatted by PriceFormatter, and a rate error becomes an empty string so that
     * the other actions still appear.
     */
    private fun getQuickActionItems(country: Country): Single<ArrayList<QuickAction>> {
        return Singles.zip(
                getCurrencyExchangeRate(country, Country.HOME_SWEET_HOME).map { PriceFormatter.formatFloat(it) }.onErrorReturn { EMPTY },
                hasCards()
        ) { t1: String, t2: Boolean ->
            createTravelModeQuickActions(t1, country.currencyCode, t2)
        }.onErrorReturn { arrayListOf() }
    }

    /**
     * Ignores the feature flag and the home check, and uses any detected country; a null detection
     * becomes an AppException.
     */
    override fun getTravelCurrencyExchange(): Single<TravelCurrencyDetail> = Single.defer {
        val detectCountry = locationProvider.detectCountry()
        when {
            detectCountry != null -> Single.just(detectCountry)
            else -> Single.error<Country>(AppException("No country of travel found!"))
        }
    }
            .flatMap { countryOfTravel ->
                val homeSweetHome = Country.HOME_SWEET_HOME
                // Converting through the float's string keeps its short decimal form: 0.0123f
                // gives BigDecimal("0.0123") rather than the float's exact binary expansion.
                getCurrencyExchangeRate(countryOfTravel, homeSweetHome).map { exchangeRate ->
                    TravelCurrencyDetail(homeSweetHome, countryOfTravel, BigDecimal(exchangeRate.toString()))
                }
            }
            .subscribeOn(mRequestScheduler.ioScheduler)

    override fun getTravelModeFooter(): Single<List<String>> {
        return when {
            // Returns the three banner lines only while roaming, and an empty list otherwise.
            isUserOnRoaming(getUserCountry()) -> Single.just(TRVAL_MODE_BANNER)
            else -> Single.just(emptyList())
        }
    }

    override fun hasBackgroundImage(country: Country): Boolean = hasBackgroundImage(country.countryCode)

    /**
     * Returns true when any wallpaper key equals the code, ignoring case.
     */
    fun hasBackgroundImage(countryCode: String): Boolean = WallpaperCatalog.wallpapers.any { it.key.equals(countryCode, ignoreCase = true) }

    /**
     * Deferred, so country detection happens at subscription on the io scheduler.
     */
    override fun isUserAbroad(): Single<Boolean> = Single.defer { isUserOnRoaming(getUserCountry()).toSingle() }.subscribeOn(mRequestScheduler.ioScheduler)

    companion object {
        private const val COUNTRY_NAME_PLACEHOLDER = "country"
        private const val HOME_SWEET_HOME = "au"
        private const val EMPTY = ""
        private const val USER_TRAVELLING_COUNTRY = "user_travelling_country"
    }
}
