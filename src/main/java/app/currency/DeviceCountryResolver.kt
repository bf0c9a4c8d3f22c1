/*
 * Turns telephony and timezone data into a Country with its English name and currency, logging
 * failures to analytics instead of throwing.
 */
package app.currency

import analytics.AnalyticsTracker
import android.content.Context
import android.telephony.TelephonyManager
import au.com.valrevan.repository.quickaction.model.Country
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

/**
 * Detects the current country, trying in order:
 *   1. Mobile network country (not on CDMA phones)
 *   2. Timezone lookup table
 *   3. SIM country
 *
 * @param context    used to reach the telephony service
 * @param analytics  analytics tracker
 * @param config     which sources to query
 */
class DeviceCountryResolver(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val config: CountryLookup.Config
) : CountryLookup {

    override fun detectCountry(): Country? {
        // All three sources are read up front, so the telephony service is queried even when
        // config disables it.
        val networkCode = networkCountryCode(context)
        val tzCode = timezoneCountryCode()
        val simCode = simCountryCode(context)
        // The first source that is both non-null and enabled wins; for example with useNetwork
        // false, a network code of "au" is ignored and the timezone code, or else the SIM code, is
        // used.
        val picked = when {
            networkCode != null && config.useNetwork -> networkCode
            tzCode != null && config.useTimezone -> tzCode
            simCode != null && config.useSim -> simCode
            else -> null
        }
        return countryFromCode(picked)
    }

    private fun countryFromCode(code: String?): Country? {
        if (code == null) return null

        // Locale upper-cases the lower-case code, and the English display name is matched exactly
        // against CountryExclusions to prepend "the".
        val locale = Locale(Locale.ENGLISH.language, code)
        val name = locale.getDisplayCountry(Locale.ENGLISH)

        val country = if (CountryExclusions.contains(name)) "the $name" else name

        return try {
            // Throws IllegalArgumentException for country codes that Currency does not support;
            // the catch below then records the code as user id and returns null.
            val currency = Currency.getInstance(locale)
            val currencyCode = currency.currencyCode
            val currencySymbol = currency.symbol
            if (name != null) {
                val currencyName = getCurrencyDisplayName(currency) ?: country
                Country(country, code, currencyCode, currencySymbol, currencyName)
            } else {
                null
            }
        } catch (e: Exception) {
            analytics.setUserId("country code: $code")
            analytics.logException(e)
            null
        }
    }

    private fun networkCountryCode(context: Context): String? {
        try {
            val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return if (telManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                // Only two-letter codes are kept, lower-cased with Locale.US so that a default
                // locale such as Turkish cannot alter the letters.
                telManager.networkCountryIso?.takeIf { it.length == 2 }?.lowercase(Locale.US)
            } else null
        } catch (tre: Throwable) {
            analytics.logException(tre)
            return null
        }
    }

    private fun simCountryCode(context: Context): String? {
        try {
            val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telManager.simCountryIso?.takeIf { it.length == 2 }?.lowercase(Locale.US)
        } catch (e: Exception) {
            analytics.logException(e)
        }
        return null
    }

    private fun timezoneCountryCode(): String? {
        val timezone = TimeZone.getDefault()
        // Returns null when the default zone id has no entry in ZoneCountryMap.
        return ZoneCountryMap[timezone.id]
    }

    private fun getCurrencyDisplayName(currency: Currency): String? = currency.displayName

    companion object
}
