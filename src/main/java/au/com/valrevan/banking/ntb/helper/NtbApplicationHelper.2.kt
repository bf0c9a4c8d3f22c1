package au.com.valrevan.banking.ntb.helper

import accountopening.ApplicationStep
import accountopening.ApplicationStep.EMPLOYMENT_STATUS
import accountopening.ApplicationStep.HOW_TO_ACCUMULATE
import accountopening.ApplicationStep.HOW_TO_FUND
import accountopening.ApplicationStep.OVERSEAS_TAX_RESIDENT
import accountopening.ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS
import accountopening.ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE
import accountopening.ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND
import accountopening.ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT
import accountopening.ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR
import accountopening.ApplicationStep.SECOND_APPLICANT_WORK_TYPE
import accountopening.ApplicationStep.WHAT_TO_BE_USED_FOR
import accountopening.ApplicationStep.WORK_TYPE
import accountopening.isSecondApplicantStep
import app.analytics5.AnalyticsTracker
import app.common.AppException
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbApplication.Applicant
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step
import p00.b_2
import p00.d_2

open class NtbApplicationHelper : ApplicationResourceProvider {

    private object JointNewInviteUpdate : (NtbLocalState) -> NtbLocalState {
        override fun invoke(state: NtbLocalState): NtbLocalState {
            return state.copy(jointType = NtbLocalState.JointType.JOINT_NEW_INVITE)
        }
    }

    private object JointCompleteTogetherUpdate : (NtbLocalState) -> NtbLocalState {
        /**
         * Completing together is done by the first applicant, so the second-applicant flag is
         * cleared.
         */
        override fun invoke(state: NtbLocalState): NtbLocalState {
            return state.copy(
                    isSecondApplicant = false,
                    jointType = NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER)
        }
    }

    /**
     * Lifts an AmlDetails transform to a whole Applicant, leaving all other fields untouched.
     */
    private class ApplicantAmlUpdate(val update: (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails) : (Applicant) -> Applicant {
        override fun invoke(it: Applicant): Applicant {
            return it.copy(amlDetails = update(it.amlDetails))
        }
    }

    private inner class SaveOptionStep(private val optionItem: ApplicationResourceProvider.OptionItem, private val step: Step) : (Boolean) -> d_2 {

        inner class OverseasTaxInfoUpdate(private val isResident: Boolean) : (NtbApplication.OverseasTaxInfo) -> NtbApplication.OverseasTaxInfo {
            override fun invoke(overseasTaxInfo: NtbApplication.OverseasTaxInfo): NtbApplication.OverseasTaxInfo {
                return overseasTaxInfo.copy(isResident = isResident)
            }
        }

        inner class AmlSourceOfFundsUpdate(private val step: Step, private val optionItem: ApplicationResourceProvider.OptionItem) :
                (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails {
            override fun invoke(amlDetails: NtbApplication.AmlDetails): NtbApplication.AmlDetails {
                // The event is sent each time this update runs, not when the option is picked, so
                // a transform applied twice sends it twice.
                AnalyticsTracker.trackRequestEvents(analytics, getAnalyticsEvent(step, name = "aml_source_of_funds"))
                return amlDetails.copy(sourceOfFunds = optionItem.code)
            }
        }

        inner class AmlPurposeOfInvestmentUpdate(private val step: Step, private val optionItem: ApplicationResourceProvider.OptionItem) :
                (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails {
            override fun invoke(amlDetails: NtbApplication.AmlDetails): NtbApplication.AmlDetails {
                AnalyticsTracker.trackRequestEvents(analytics, getAnalyticsEvent(step, name = "aml_purpose_of_investment"))
                return amlDetails.copy(purposeOfInvestment = optionItem.code)
            }
        }

        override operator fun invoke(isCancelled: Boolean): d_2 {
            // When cancelled, no details are updated and no event is sent.
            return if (isCancelled) {
                b_2.g()
            } else {
                // A hard-stop option on these steps is saved without its code, name and hard-stop flag
                val isUnlicensed =
                        optionItem.customAttributes?.hardStop
                                ?.takeIf { isTrue ->
                                    isTrue
                                            && arrayOf<ApplicationStep>(EMPLOYMENT_STATUS,
                                            SECOND_APPLICANT_EMPLOYMENT_STATUS,
                                            WORK_TYPE,
                                            SECOND_APPLICANT_WORK_TYPE,
                                            HOW_TO_ACCUMULATE,
                                            SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                                            HOW_TO_FUND,
                                            SECOND_APPLICANT_HOW_TO_FUND,
                                            WHAT_TO_BE_USED_FOR,
                                            SECOND_APPLICANT_WHAT_TO_BE_USED_FOR).contains(step)
                                }
                // isUnlicensed is non-null only when hardStop is true and the step is one of those
                // listed, because takeIf yields null for false.
                val item = if (isUnlicensed != null) {
                    optionItem.copy(
                            code = null,
                            displayName = null,
                            customAttributes = optionItem.customAttributes?.copy(hardStop = null))
                } else {
                    optionItem
                }

                when {
                    // The option code and display name go into a single applicant's details,
                    // chosen from the step by the helper's update methods.
                    step == SECOND_APPLICANT_EMPLOYMENT_STATUS || step == EMPLOYMENT_STATUS -> {
                        updateEmploymentDetails(step, EmploymentStatusUpdate(step, item))
                    }
                    step == SECOND_APPLICANT_WORK_TYPE
                            || step == WORK_TYPE -> {
                        updateEmploymentDetails(step, OccupationUpdate(step, item))
                    }
                    step == SECOND_APPLICANT_HOW_TO_ACCUMULATE
                            || step == HOW_TO_ACCUMULATE -> {
                        updateAmlDetails(step, SourceOfWealthUpdate(step, item))
                    }
                    step == SECOND_APPLICANT_HOW_TO_FUND
                            || step == HOW_TO_FUND -> {
                        updateAmlDetails(step, AmlSourceOfFundsUpdate(step, item))
                    }
                    step == SECOND_APPLICANT_WHAT_TO_BE_USED_FOR
                            || step == WHAT_TO_BE_USED_FOR -> {
                        updateAmlDetails(step, AmlPurposeOfInvestmentUpdate(step, item))
                    }
                    step == OVERSEAS_TAX_RESIDENT
                            || step == SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> {

                        // Residency rests on an exact match of the display name with "Yes". These
                        // steps are not in the hard-stop list, so the name is never cleared here.
                        val isResident = item.displayName == "Yes"
                        val action = if (isResident) "other_tax_yes" else "other_tax_no"

                        AnalyticsTracker.trackRequestEvents(analytics, getAnalyticsEvent(step, action))
                        updateCurrentOverseasTaxInfo(step, isResident, OverseasTaxInfoUpdate(isResident))
                    }
                    else -> b_2.r(AppException("step:$step doesn't support saving option"))
                }
            }
        }
    }

    /**
     * Applies one applicant transform to the application, picking the applicant from the step and
     * local state.
     */
    private class ApplicationStateUpdater(
            private val step: Step?,
            val applicantUpdate: (Applicant) -> Applicant)

        : (Pair<NtbApplication, NtbLocalState>) -> Pair<NtbApplication, NtbLocalState> {

        override operator fun invoke(pair: Pair<NtbApplication, NtbLocalState>): Pair<NtbApplication, NtbLocalState> {

            val (state, local) = pair

            val newState =
                    (step as ApplicationStep)
                            .takeIf { isSecondApplicantStep(it) || local.isSecondApplicant }
                            ?.let {
                                state.copy(jointApplicants =
                                state.jointApplicants
                                        .map {
                                            // Only entries equal to the current applicant are
                                            // updated; every other joint applicant is kept as is,
                                            // and so is the list's order.
                                            it.takeIf {
                                                local.getCurrentApplicant(state) != it
                                            } ?: applicantUpdate(it)
                                        })
                            } ?: state.copy(primaryApplicant = applicantUpdate(state.primaryApplicant))

            // Local state is passed through unchanged; only the application is rebuilt.
            return newState to local
        }
    }
}
