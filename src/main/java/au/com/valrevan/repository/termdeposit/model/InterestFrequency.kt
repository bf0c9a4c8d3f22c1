/*
 * Maps interest payment frequencies between display titles, description codes and month counts.
 */
package au.com.valrevan.repository.termdeposit.model

enum class InterestFrequency(val title: String? = "", val description: String? = "") {
    AT_MATURITY("At maturity", "AtMaturity"),
    MONTHLY("Monthly", "Monthly"),
    QUARTERLY("Quarterly", "Quarterly"),
    HALF_YEARLY("Half-yearly", "HalfYearly"),
    ANNUALLY("Annually", "Annually"),
    UNKNOWN;
    companion object {
        /**
         * Lookups throw when nothing matches exactly; an empty string returns UNKNOWN, whose title
         * and description default to empty.
         */
        fun fromDescription(description: String?): InterestFrequency = InterestFrequency.values().filter { it.description == description }[0]
        fun fromTitle(title: String?): InterestFrequency = InterestFrequency.values().filter { it.title == title }[0]
        /**
         * Keyed by title, so "Quarterly" gives 3; AT_MATURITY or unmatched text gives null.
         */
        fun getInterestFrequencyInMonths(freq: String?) = when (freq) {
            MONTHLY.title -> 1
            QUARTERLY.title -> 3
            HALF_YEARLY.title -> 6
            ANNUALLY.title -> 12
            else -> null
        }
    }
}
