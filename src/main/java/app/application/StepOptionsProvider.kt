/*
 * Picks which of the given option items should show as already selected for the current step. It
 * fetches the saved answer from the handler and matches it against each item's displayName. Each
 * step reads a different field of the AML, business, TFN or customer data. If no item matches,
 * firstOrNull gives null and that null is passed to option. Steps not listed here defer to
 * getSelectedOptionSuper.
 */
package app.application

import accountopening.ApplicationStep
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import flow.Step2
import option.Option
import option.option
import io.reactivex.SingleSource

class StepOptionsProvider(
    val step: Step2,
    val handler: BusinessOnboardingHandler
) : (List<ApplicationResourceProvider.OptionItem>) -> SingleSource<out Option<ApplicationResourceProvider.OptionItem>> {
    override fun invoke(
        optionList: List<ApplicationResourceProvider.OptionItem>
    ): SingleSource<out Option<ApplicationResourceProvider.OptionItem>> = when(step){
        // Both applicants' wealth accumulation steps compare against sourceOfWealth from the AML
        // details fetched for this step.
        ApplicationStep.HOW_TO_ACCUMULATE,
        ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE -> handler.getAmlDetails(step).map {
                option(
                    optionList.firstOrNull { option ->
                        option.displayName == it.sourceOfWealth
                    })
            }
        ApplicationStep.BUSINESS_ENTITY_WHAT_INDUSTRY,
        ApplicationStep.BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> handler.getBusinessDetails(step).map {
            // The inner when picks the compared field from the same step: industryType for the
            // industry question, businessActivity for the main business question.
            option(optionList.firstOrNull { option ->
                option.displayName == when (step) {
                    ApplicationStep.BUSINESS_ENTITY_WHAT_INDUSTRY -> it.industryType
                    ApplicationStep.BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> it.businessActivity
                    else -> null
                }
            })
        }
        // These three business AML steps share one fetch and differ only in which AML field is
        // matched.
        ApplicationStep.BUSINESS_ENTITY_ACCOUNT_FUNDING,
        ApplicationStep.BUSINESS_ENTITY_WEALTH_ACCUMULATED,
        ApplicationStep.BUSINESS_ENTITY_ACCOUNT_USAGE -> handler.getAmlDetails(step).map {
            option(optionList.firstOrNull { option ->
                option.displayName == when (step) {
                    ApplicationStep.BUSINESS_ENTITY_ACCOUNT_FUNDING -> it.sourceOfFunds
                    ApplicationStep.BUSINESS_ENTITY_WEALTH_ACCUMULATED -> it.sourceOfWealth
                    ApplicationStep.BUSINESS_ENTITY_ACCOUNT_USAGE -> it.purposeOfAccount
                    else -> null
                }
            })
        }
        ApplicationStep.BUSINESS_ENTITY_TAX_STATUS -> handler.getTfnDetails(step).map {
            option(optionList.firstOrNull { option ->
                option.displayName == it.taxStatus
            })
        }
        ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS -> handler.getBusinessCustomer(step).map {
            val customer = it.get()
            // The chosen position in optionList is 1 if a principal place of business is set.
            // Otherwise it is 0 when the residential address is reused, 2 when it is not, and -1
            // when neither is known or there is no customer. For example, no principal place and
            // reuseResidentialAddress false selects optionList[2].
            val index = customer?.principalPlaceOfBusiness?.let { _ -> 1 } ?: customer?.reuseResidentialAddress?.let { isReusing -> if (isReusing) 0 else 2 } ?: -1
            // This depends on optionList's order and on it holding the chosen index. An index of
            // -1 gives null.
            option(if (index in 0..2) optionList[index] else null)
        }
        else -> handler.getSelectedOptionSuper(step)
    }

}
