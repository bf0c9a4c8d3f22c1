package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * What happens to a term deposit at maturity: the funds are withdrawn or reinvested, and if
 * reinvested, for which term, with interest paid how often and where.
 */
data class UpdateTermDepositMaturityFormDto(
    @SerializedName("maturityDate")
    val maturityDate: String,

    @SerializedName("maturityInstructions")
    val maturityInstructions: String? = null,

    @SerializedName("rolloverTerm")
    val rolloverTerm: String? = null,

    @SerializedName("paymentFrequency")
    val paymentFrequency: String? = null,

    @SerializedName("paymentMethod")
    val paymentMethod: String? = null,

    @SerializedName("specialInstructions")
    val specialInstructions: String? = null
) {
    companion object {
        const val MATURITY_INSTRUCTION_WITHDRAW = "Withdraw funds"

        /**
         * The terms a deposit can be rolled over for.
         */
        val ROLL_OVER_YEARS = listOf(
            "1 month", "2 months", "3 months", "4 months", "5 months", "6 months", "7 months", "8 months", "9 months",
            "1 year", "2 years", "3 years", "4 years", "5 years"
        )

        /**
         * Characters the special instructions may not hold.
         */
        val REGEX_INSTRUCTIONS_BANNED_CHARACTERS = Regex("[<>{}\\[\\]\\\\|^~`\$%*=+#@;\"]")
    }
}

/**
 * A reinvested deposit needs a rollover term, payment frequency and payment method; a withdrawn
 * one (or one without instructions yet) does not.
 */
fun UpdateTermDepositMaturityFormDto.hasInvestmentOptions(): Boolean =
    maturityInstructions != null && maturityInstructions != UpdateTermDepositMaturityFormDto.MATURITY_INSTRUCTION_WITHDRAW

@JvmName("hasInvestmentOptionsOf")
fun hasInvestmentOptions(form: UpdateTermDepositMaturityFormDto): Boolean = form.hasInvestmentOptions()
