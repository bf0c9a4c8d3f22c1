/*
 * Interest payout choices with display titles and description codes.
 */
package au.com.valrevan.repository.termdeposit.model

enum class InterestOptions(val title: String? = "", val description: String? = "") {
    REINVESTMENT_OPTION_TERM_DEPOSIT("Reinvest to Term Deposit", "ReinvestToTermDeposit"),
    REINVESTMENT_OPTION_PAY_TO_ACCOUNT("Pay to nominated account", "PayToNominatedBankAccount"),
    UNKNOWN;

    companion object {
        /**
         * Throws IndexOutOfBoundsException when no description matches; null matches nothing,
         * while an empty string returns UNKNOWN.
         */
        fun fromDescription(description: String?): InterestOptions = values().filter {
            it.description == description
        }[0]
    }
}
