/*
 * Turns a term-deposit maturity form into a FormWrapper: it supplies fixed option lists for each
 * dropdown, narrows the interest payment frequencies to those allowed for the chosen rollover
 * term, and clears selections that no longer apply. The presenter calls it for every new state, so
 * these rules run again after each edit and can undo a user's earlier choice.
 */
package app.account.presenter

import accountdetails2.FormWrapper
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.account.model.hasInvestmentOptions

object MaturityFormUtils {
    /**
     * Same result as buildFormState, except that the error list must be passed explicitly.
     */
    fun buildForm(form: UpdateTermDepositMaturityFormDto,
                  errors: List<Int>): FormWrapper = buildFormState(form, errors)

    fun buildFormState(form: UpdateTermDepositMaturityFormDto,
                       errors: List<Int> = emptyList()): FormWrapper = run {

        val transferFundsOptions = listOf("Pay to nominated bank account", "Reinvest to Term Deposit")
        val instructionOptions = listOf("Reinvest principal and interest", "Reinvest principal only", "Withdraw funds")

        val yearOptions = UpdateTermDepositMaturityFormDto.ROLL_OVER_YEARS

        val monthlyOnly = listOf("Monthly", "At maturity")
        val halfYearlyOnly = listOf("Monthly", "Quaterly", "Half-yearly", "At maturity")
        val monthlyQuaterlyOnly = listOf("Monthly", "Quaterly", "At maturity")
        val monthlyYearlyOnly = listOf("Monthly", "Quaterly", "Half-yearly", "Annually")
        val allOptions = listOf("Monthly", "Quaterly", "Half-yearly", "Annually", "At maturity")

        // Terms not listed here, including null, fall back to every frequency; e.g. "1 month"
        // offers only "At maturity", and "2 years" offers no "At maturity".
        val selectedOptions = when (form.rolloverTerm) {
            "1 month" -> listOf("At maturity")
            "2 months", "3 months", "4 months", "5 months" -> monthlyOnly
            "6 months" -> monthlyQuaterlyOnly
            "7 months", "8 months", "9 months" -> monthlyQuaterlyOnly
            "1 year" -> halfYearlyOnly
            "2 years", "3 years", "4 years" -> monthlyYearlyOnly
            "5 years" -> monthlyYearlyOnly
            else -> allOptions
        }

        // When hasInvestmentOptions is false, term, frequency and method are all cleared;
        // otherwise the frequency survives only if it is in selectedOptions, e.g. "Annually" with
        // a "1 year" term becomes null.
        val shouldHighlighted = form.hasInvestmentOptions()
        val tenor = if (shouldHighlighted) form.rolloverTerm else null
        val selectedFrequency = selectedOptions.find { it == form.paymentFrequency }
        val rate = if (selectedFrequency != null && shouldHighlighted) form.paymentFrequency else null
        val instruction = if (shouldHighlighted) form.paymentMethod else null

        // Only the three dependent fields are rewritten; maturityInstructions and
        // specialInstructions pass through unchanged.
        FormWrapper(
                form = form.copy(
                        rolloverTerm = tenor,
                        paymentFrequency = rate,
                        paymentMethod = instruction
                ),
                maturityOptions = instructionOptions,
                rolloverTermOptions = yearOptions,
                interestPaymentFrequencyOptions = selectedOptions,
                interestPaymentMethodOptions = transferFundsOptions,
                errors = errors)
    }
}
