/*
 * Bundles the maturity form DTO with the option lists for its four drop-downs and the integer
 * error codes that MaturityFormItemsBuilder turns into error items.
 */
package accountdetails2

import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto

data class FormWrapper(
        val form: UpdateTermDepositMaturityFormDto,
        val maturityOptions: List<String>,
        val rolloverTermOptions: List<String>,
        val interestPaymentFrequencyOptions: List<String>,
        val interestPaymentMethodOptions: List<String>,
        val errors: List<Int>
)
