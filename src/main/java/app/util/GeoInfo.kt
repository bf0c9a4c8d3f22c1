/*
 * Parses a comma-separated key=value location string into a map of known keys once, at
 * construction. The properties then read that map lazily, each on first access, and normalise
 * case. A key that is absent gives an empty string, or null for the coordinates. summary joins the
 * city, region code and country name, skipping any that are empty.
 */
package app.util

import java.util.Locale

class GeoInfo(location: String) {

    private val georegion: String by lazy { lookup(Key.GEOREGION) }
    val countryCode: String by lazy { lookup(Key.COUNTRY_CODE).toUpperCase() }
    val regionCode: String by lazy { lookup(Key.REGION_CODE).toUpperCase() }
    val city: String by lazy { lookup(Key.CITY).toLowerCase().capitalize() }
    /**
     * A blank or missing value gives null, but a non-numeric value throws NumberFormatException on
     * first access.
     */
    val latitude: Double? by lazy { lookup(Key.LAT).takeIf { it.isNotBlank() }?.toDouble() }
    val longitude: Double? by lazy { lookup(Key.LONG).takeIf { it.isNotBlank() }?.toDouble() }
    private val timezone: String by lazy { lookup(Key.TIMEZONE) }
    private val continent: String by lazy { lookup(Key.CONTINENT).toUpperCase() }
    private val throughput: String by lazy { lookup(Key.THROUGHPUT) }
    private val bw: String by lazy { lookup(Key.BW) }
    private val network: String by lazy { lookup(Key.NETWORK) }
    private val asNum: String by lazy { lookup(Key.ASNUM) }
    private val locationId: String by lazy { lookup(Key.LOCATION_ID) }
    /**
     * The name is derived from the country code rather than parsed, so an empty code gives an
     * empty name, which summary then skips.
     */
    val countryName: String by lazy { Locale("en", countryCode).displayCountry.toLowerCase().capitalize() }

    /**
     * This map must be initialised before the init block below runs parseLocation, so it has to
     * stay declared above init.
     */
    private val valuesByKey: MutableMap<Key, String> = mutableMapOf()

    init {
        parseLocation(location)
    }

    val summary: String
        get() {
            // Example: city=PARIS, region_code=idf, country_code=fr gives "Paris, IDF, France";
            // with only country_code=fr it gives "France".
            var result = ""
            if (city.isNotEmpty()) result += city
            if (regionCode.isNotEmpty()) {
                if (result.isNotEmpty()) result += ", "
                result += regionCode
            }
            if (countryName.isNotEmpty()) {
                if (result.isNotEmpty()) result += ", "
                result += countryName
            }
            return result
        }

    // A key that is not present resolves to an empty string
    private fun lookup(key: Key): String {
        return try {
            // getValue throws for a missing key, and the catch turns that into an empty string.
            valuesByKey.getValue(key)
        } catch (e: Exception) {
            ""
        }
    }

    // The location is a comma-separated list of key=value pairs
    private fun parseLocation(location: String) {
        // Each item is split on "=" and trimmed, so "lat = 1.5" yields ["lat", "1.5"].
        val pairs = location.split(",").map { item ->
            item.split("=").map { it.trim() }
        }
        // Names that match no Key are dropped. A repeated key keeps its last value. The value is
        // the last piece, so an item with no "=" such as "city" stores "city" as its own value.
        pairs.map { (fromWireName(it.first()))?.run { valuesByKey[this] = it.last() } }
    }

    enum class Key(val wireName: String) {
        GEOREGION("georegion"),
        COUNTRY_CODE("country_code"),
        REGION_CODE("region_code"),
        CITY("city"), LAT("lat"),
        LONG("long"),
        TIMEZONE("timezone"),
        CONTINENT("continent"),
        THROUGHPUT("throughput"),
        BW("bw"),
        NETWORK("network"),
        ASNUM("asnum"),
        LOCATION_ID("location_id")
    }

    private fun fromWireName(wireName: String): Key? {
        return Key.values().firstOrNull { it.wireName == wireName }
    }
}
