/*
 * Finds the option in a step's list that matches the answer already stored in the application, so
 * a screen can show that answer as selected. The step decides the helper source: employment
 * details, AML details or overseas tax info, each read for that step. Each source is then mapped
 * to the first option whose display name, integrated value or code equals the stored field. Steps
 * outside these groups yield None straight away.
 */
package au.com.valrevan.banking.ntb.helper

import accountopening.ApplicationStep.*
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import au.com.valrevan.repository.ntb.model.NtbApplication.AmlDetails
import au.com.valrevan.repository.ntb.model.NtbApplication.EmploymentDetails
import flow.Step2
import io.reactivex.SingleSource
import option.None
import option.Option
import option.option
import app.reactive.toSingle

class OptionsForStep(private val step: Step2,
                     private val helper: NtbApplicationHelper)
    : (List<OptionItem>) -> SingleSource<out Option<OptionItem>> {

    override fun invoke(optionList: List<OptionItem>): SingleSource<out Option<OptionItem>> {

        return when {
            // Status options match on display name, the same value EmploymentStatusUpdate writes.
            step == EMPLOYMENT_STATUS || step == SECOND_APPLICANT_EMPLOYMENT_STATUS -> {
                val finder = { employmentDetails: EmploymentDetails ->
                    option(optionList.firstOrNull { it.displayName == employmentDetails.employmentStatus })
                }

                helper.getEmploymentDetails(step)
                        .map { finder(it) }
            }

            // Compares against integratedValue when present, else displayName, as OccupationUpdate
            // stores it; an item with integratedValue "X" and display name "Y" matches only when
            // occupation is "X", never "Y".
            step == WORK_TYPE || step == SECOND_APPLICANT_WORK_TYPE -> {
                val finder = { employmentDetails: EmploymentDetails ->
                    option(optionList.firstOrNull {
                        (it.customAttributes?.integratedValue ?: it.displayName) == employmentDetails.occupation
                    })
                }

                helper.getEmploymentDetails(step)
                        .map { finder(it) }
            }

            step == HOW_TO_ACCUMULATE ||
            step == HOW_TO_FUND ||
            step == WHAT_TO_BE_USED_FOR ||
            step == SECOND_APPLICANT_HOW_TO_ACCUMULATE ||
            step == SECOND_APPLICANT_HOW_TO_FUND ||
            step == SECOND_APPLICANT_WHAT_TO_BE_USED_FOR -> {

                val finder = { amlDetails: AmlDetails ->
                    option(
                            optionList.firstOrNull {

                                // The inner when picks the AML field for this step: sourceOfWealth
                                // for the accumulate steps, sourceOfFunds for the fund steps and
                                // purposeOfAccount for the used-for steps, so one finder serves
                                // all six steps.
                                it.code == when {
                                    step == SECOND_APPLICANT_HOW_TO_ACCUMULATE || step == HOW_TO_ACCUMULATE ->
                                        amlDetails.sourceOfWealth

                                    step == SECOND_APPLICANT_HOW_TO_FUND || step == HOW_TO_FUND ->
                                        amlDetails.sourceOfFunds

                                    step == SECOND_APPLICANT_WHAT_TO_BE_USED_FOR || step == WHAT_TO_BE_USED_FOR ->
                                        amlDetails.purposeOfAccount

                                    else -> null
                                }
                            })
                }

                helper.getAmlDetails(step)
                        .map { finder(it) }
            }

            step == OVERSEAS_TAX_RESIDENT ||
            step == SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT ||
            step == BUSINESS_OVERSEAS_TAX_RESIDENT -> {
                helper.getCurrentOverseasTaxInfo(step)
                        .map {
                            // The tax residency options are matched by their "Yes" / "No" display name
                            option(optionList.firstOrNull {
                                // When isOverseasTaxResident is null the let yields null, so
                                // neither the "Yes" nor the "No" option is matched.
                                e -> e.displayName == it.isOverseasTaxResident?.let { resident -> if (resident) "Yes" else "No" }
                            })
                        }
            }

            else -> None.toSingle()
        }
    }
}
