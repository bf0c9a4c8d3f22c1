/*
 * Global mutable map from upper-case ISO currency codes to English display names, with a lookup
 * that can ignore case.
 */
package app.currency

/**
 * Display names of currencies, keyed by ISO currency code.
 */
object CurrencyNames : HashMap<String, String>(
    mapOf(
        "EUR" to "Euro",
        "AUD" to "Australian Dollar",
        "BGN" to "Bulgarian Lev",
        "BRL" to "Brazilian Real",
        "CAD" to "Canadian Dollar",
        "CHF" to "Swiss franc",
        "CNY" to "Chinese Yuan",
        "CZK" to "Czech Koruna",
        "DKK" to "Danish Krone",
        "GBP" to "British Pound",
        "HKD" to "Hong Kong Dollar",
        "HUF" to "Hungarian Forint",
        "IDR" to "Indonesian Rupiah",
        "ILS" to "Israeli New Shekel",
        "INR" to "Indian Rupee",
        "ISK" to "Icelandic Kr\u00f3na",
        "HRK" to "Croatian Kuna",
        "JPY" to "Japanese Yen",
        "KRW" to "South Korean Won",
        "MXN" to "Mexican Peso",
        "MYR" to "Malaysian Ringgit",
        "NOK" to "Norweigian Krone",
        "NZD" to "New Zealand Dollar",
        "PHP" to "Phillipines Piso",
        "PLN" to "Polish Zloty",
        "RON" to "Romanian Leu",
        "RUB" to "Russian Ruble",
        "SEK" to "Swedish Krona",
        "SGD" to "Singapore Dollar",
        "THB" to "Thai Baht",
        "TRY" to "Turkish Lira",
        "USD" to "US dollar",
        "ZAR" to "South African Rand"
    )
) {

    /**
     * Returns the name of the first currency whose code matches [currencyCode], or null if none does.
     */
    fun nameForCode(currencyCode: String, ignoreCase: Boolean = true): String? {
        // Scans every key rather than using a hash lookup so that case can be ignored; for example
        // "usd" finds "USD" when ignoreCase is true but yields null when it is false.
        val code = keys.firstOrNull { it.equals(currencyCode, ignoreCase) }
        // Reads the value through the stored key, since currencyCode itself may differ in case and
        // would miss in the hash lookup.
        return if (code != null) CurrencyNames[code] else null
    }

}
