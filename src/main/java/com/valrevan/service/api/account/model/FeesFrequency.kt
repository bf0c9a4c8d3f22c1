package com.valrevan.service.api.account.model

/**
 * How often a fee is charged, as the fee details send it, with the words a fee tile shows.
 */
enum class FeesFrequency(val value: String, val description: String) {
    DAILY("DAILY", "Daily"),
    WEEKLY("WEEKLY", "Weekly"),
    FORTNIGHTLY("FORTNIGHTLY", "Fortnightly"),
    MONTHLY("MONTHLY", "Monthly"),
    QUARTERLY("QUARTERLY", "Quarterly"),
    HALF_YEARLY("HALF_YEARLY", "Half-yearly"),
    YEARLY("YEARLY", "Yearly"),
    UNKNOWN("", "");

    companion object {
        // Case-insensitive; anything else, null included, is UNKNOWN.
        fun fromString(value: String?): FeesFrequency =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
