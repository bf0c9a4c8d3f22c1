package app.util

/**
 * Each access builds a new GeoInfo, parsing the string again.
 */
val String.geoInfo: GeoInfo get() = GeoInfo(this)
