/*
 * Contract for detecting the device's Country, with a Config that chooses which of the network,
 * SIM and timezone sources are used, plus two presets.
 */
package app.currency

import au.com.valrevan.repository.quickaction.model.Country

interface CountryLookup {

    fun detectCountry(): Country?

    data class Config(
        val useNetwork: Boolean,
        val useSim: Boolean,
        val useTimezone: Boolean
    )

    companion object {
        val DEFAULT = Config(useNetwork = true, useSim = true, useTimezone = true)

        val TIMEZONE_ONLY = Config(useNetwork = false, useSim = false, useTimezone = true)
    }
}
