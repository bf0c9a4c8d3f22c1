package au.com.valrevan.repository.accounts.model

/**
 * How often a loan is repaid.
 */
enum class RepaymentFrequency {
    WEEKLY,
    FORTNIGHTLY,
    MONTHLY,
    QUARTERLY,
    HALF_YEARLY,
    YEARLY,
    UNKNOWN;

    companion object {
        /**
         * The frequency named by the server ("monthly", "MONTHLY"...); UNKNOWN for a missing or
         * unknown name.
         */
        @JvmStatic
        fun fromString(frequency: String?): RepaymentFrequency =
            values().firstOrNull { it.name.equals(frequency?.trim(), ignoreCase = true) } ?: UNKNOWN
    }
}
