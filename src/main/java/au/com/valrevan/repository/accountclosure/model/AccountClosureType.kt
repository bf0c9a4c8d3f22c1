/*
 * Lists account kinds that closure instructions can target. Gson maps each constant to and from
 * the string in its SerializedName annotation, so those strings, not the constant names, must
 * match the JSON, and an unknown string reads as null.
 */
package au.com.valrevan.repository.accountclosure.model

import com.google.gson.annotations.SerializedName

enum class AccountClosureType {
    @SerializedName("bos") BOS,
    @SerializedName("savings") SAVINGS,
    @SerializedName("transaction") TRANSACTION,
    @SerializedName("mortgageOffset") MORTGAGE_OFFSET,
    @SerializedName("carLoan") CAR_LOAN,
    @SerializedName("mortgage") MORTGAGE,
    @SerializedName("credit_card") CREDIT_CARD,
    @SerializedName("cma") CMA,
    @SerializedName("cmaSAP") CMA_SAP,
    @SerializedName("termDeposit") TERM_DEPOSIT,
    @SerializedName("investment") INVESTMENT,
    @SerializedName("super") SUPER,
    @SerializedName("mot") MOT,
    @SerializedName("pension") PENSION
}
