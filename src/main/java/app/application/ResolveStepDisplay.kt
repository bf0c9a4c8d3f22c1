/*
 * Maps the current onboarding step to a progress tracker of total steps, current step number and
 * icon. Primary applicants are resolved by startJointAccOpening and others by
 * resolveJointAccOpeningStep. Both local functions write into the same three local variables
 * declared at the top of invoke. A step that leaves stepNo at 0 gives None, so it shows no
 * tracker.
 */
package app.application

import accountopening.ApplicationStep
import au.com.afg.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import option.None
import option.Option
import option.option

class ResolveStepDisplay(val step: Step2) :
    (NtbLocalState) -> Option<ApplicationResourceProvider.ProgressTracker> {
    override fun invoke(localState: NtbLocalState): Option<ApplicationResourceProvider.ProgressTracker> {
        // This default survives only for steps whose branch does not set an icon. In practice that
        // is OPEN_ACCOUNT, which sets stepNo but leaves icon alone.
        var icon = R.drawable.ic_one_ui_send_32
        // 0 marks a step with no place in the tracker, and invoke then returns None.
        var stepNo = 0
        // The second applicant path never changes this total. The primary path replaces it with 6
        // before any branch runs.
        var totalStepNo = 5
        // Resolves the primary applicant's position from a base total of 6. Business detail,
        // second applicant and open account steps can raise that total to 7.
        fun startJointAccOpening() {
            totalStepNo = 6
            when (step) {
                //Applicant steps
                ApplicationStep.CREATE_LOGIN -> {
                    stepNo = 1
                    icon = R.drawable.ic_one_ui_lock_32
                }
                ApplicationStep.ENTER_PERSONAL_DETAILS -> {
                    stepNo = 2
                    icon = R.drawable.ic_one_ui_profile_32
                }
                ApplicationStep.VERIFY_IDENTITY -> {
                    stepNo = 3
                    icon = R.drawable.ic_one_ui_security_24
                }
                // All personal tax and AML questions share step 4.
                ApplicationStep.ENTER_TFN,
                ApplicationStep.EMPLOYMENT_STATUS,
                ApplicationStep.WORK_TYPE,
                ApplicationStep.HOW_TO_FUND,
                ApplicationStep.HOW_TO_ACCUMULATE,
                ApplicationStep.WHAT_TO_BE_USED_FOR,
                ApplicationStep.OVERSEAS_TAX_RESIDENT,
                ApplicationStep.OVERSEAS_TAX_RESIDENT_COUNTRIES,
                ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN -> {
                    stepNo = 4
                    icon = R.drawable.ic_one_ui_legal_24
                }
                // Account type and business entity lookup both land on step 5 and differ only in
                // icon.
                ApplicationStep.ACCOUNT_TYPE,
                ApplicationStep.DOES_MAC_CUSTOMER_HAS_SAME_JOINT_ACCOUNT,
                ApplicationStep.SELECT_JOINT_ACCOUNT_HOLDER -> {
                    stepNo = 5
                    icon = R.drawable.ic_one_ui_address_book_32
                }
                ApplicationStep.BUSINESS_ENTITY_NAME_SEARCH,
                ApplicationStep.BUSINESS_ENTITY_ELIGIBILITY_CHECK,
                ApplicationStep.BUSINESS_ENTITY_DETAILS_CONFIRM -> {
                    stepNo = 5
                    icon = R.drawable.ic_one_ui_category_business_default_32
                }
                ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS,
                ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS_LOOKUP,
                ApplicationStep.BUSINESS_ENTITY_WHAT_INDUSTRY,
                ApplicationStep.BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS,
                ApplicationStep.BUSINESS_ENTITY_ACCOUNT_FUNDING,
                ApplicationStep.BUSINESS_ENTITY_WEALTH_ACCUMULATED,
                ApplicationStep.BUSINESS_ENTITY_ACCOUNT_USAGE,
                ApplicationStep.BUSINESS_ENTITY_TAX_STATUS,
                ApplicationStep.BUSINESS_OVERSEAS_TAX_RESIDENT,
                ApplicationStep.BUSINESS_ENTER_TFN -> {
                    // The total depends on company type. For example,
                    // BUSINESS_ENTITY_WHAT_INDUSTRY gives step 5 of 7 for a private company and 5
                    // of 6 otherwise.
                    totalStepNo = if (localState.isPrivateCompany) 7 else 6
                    stepNo = 5
                    icon = R.drawable.ic_one_ui_category_business_default_32
                }
                // Second applicant steps reached from the primary flow show as step 6 of 7, after
                // the business or account type step.
                ApplicationStep.BUSINESS_ASSOCIATE_DETAILS,
                ApplicationStep.ARE_THEY_MAC_CUSTOMER,
                ApplicationStep.LOOK_CUSTOMER_UP,
                ApplicationStep.INVITE_NEW,
                ApplicationStep.COMPLETE_TOGETHER,
                ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT,
                ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN,
                ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS,
                ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY,
                ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION,
                ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS,
                ApplicationStep.SECOND_APPLICANT_WORK_TYPE,
                ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND,
                ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR,
                ApplicationStep.SECOND_APPLICANT_ENTER_TFN,
                ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT,
                ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES,
                ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN -> {
                    stepNo = 6
                    icon = R.drawable.ic_one_ui_address_book_32
                    totalStepNo = 7
                }
                // For non sole traders the final step is 7 of 7. Sole traders get 6 of 6, keeping
                // the base total.
                ApplicationStep.OPEN_ACCOUNT -> {
                    if (!localState.isSoleTrader) {
                        totalStepNo = 7
                        stepNo = 7
                    } else stepNo = 6
                }
                else -> {
                    // This changes only the icon. stepNo stays 0, so the result is None and the
                    // icon is never used.
                    icon = R.drawable.ic_one_ui_legal_24
                }
            }
        }

        // Resolves the second applicant's own flow, out of the unchanged total of 5. The first
        // three steps mirror the primary ones, all second applicant questions share step 4, and
        // OPEN_ACCOUNT is step 5.
        fun resolveJointAccOpeningStep() {
            when (step) {
                //Second Applicant steps
                ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> {
                    stepNo = 1
                    icon = R.drawable.ic_one_ui_lock_32
                }
                ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS -> {
                    stepNo = 2
                    icon = R.drawable.ic_one_ui_profile_32
                }
                ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY -> {
                    stepNo = 3
                    icon = R.drawable.ic_one_ui_security_24
                }
                ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION,
                ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS,
                ApplicationStep.SECOND_APPLICANT_WORK_TYPE,
                ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND,
                ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR,
                ApplicationStep.SECOND_APPLICANT_ENTER_TFN,
                ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT,
                ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES,
                ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN -> {
                    stepNo = 4
                    icon = R.drawable.ic_one_ui_legal_24
                }
                ApplicationStep.OPEN_ACCOUNT -> {
                    stepNo = 5
                }
                else -> {
                    icon = R.drawable.ic_one_ui_legal_24
                }
            }
        }



        // Exactly one of the two resolvers runs per call, chosen by isPrimaryApplicant.
        if(localState.isPrimaryApplicant) startJointAccOpening() else resolveJointAccOpeningStep()
        // The arguments are passed as total, current, icon. For example,
        // SECOND_APPLICANT_VERIFY_IDENTITY for a non primary applicant gives ProgressTracker(5, 3,
        // security icon).
        return if (stepNo == 0) None else option(
            ApplicationResourceProvider.ProgressTracker(
                totalStepNo,
                stepNo,
                icon
            )
        )
    }
}
