/*
 * Term deposit lengths pairing display titles with ISO-8601 duration codes in months, such as P12M
 * for 1 year.
 */
package au.com.valrevan.repository.termdeposit.model

enum class InterestTerm(val title: String? = "", val description: String? = "") {
    TERM_1MONTH("1 month", "P1M"),
    TERM_2MONTHS("2 months", "P2M"),
    TERM_3MONTHS("3 months", "P3M"),
    TERM_4MONTHS("4 months", "P4M"),
    TERM_6MONTHS("6 months", "P6M"),
    TERM_9MONTHS("9 months", "P9M"),
    TERM_1YEAR("1 year", "P12M"),
    TERM_2YEARS("2 years", "P24M"),
    TERM_3YEARS("3 years", "P36M"),
    TERM_4YEARS("4 years", "P48M"),
    TERM_5YEARS("5 years", "P60M"),
    UNKNOWN;
    companion object {
        /**
         * Returns the first exact match; an empty string gives UNKNOWN, and any other unmatched
         * value throws IndexOutOfBoundsException.
         */
        fun fromDescription(description: String?): InterestTerm? = InterestTerm.values().filter {
            it.description == description
        }[0]
        fun fromTitle(title: String?): InterestTerm? = InterestTerm.values().filter {
            it.title == title
        }[0]
    }
}
