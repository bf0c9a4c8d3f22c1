/*
 * Picks the applicant a step works on. On second-applicant steps, or when the local state marks
 * the second applicant, it is the joint applicant found by secondApplicantId; otherwise it is the
 * primary applicant.
 */
package au.com.valrevan.banking.ntb.helper

import accountopening.ApplicationStep
import accountopening.isSecondApplicantStep
import app.common.AppException
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2

internal class PrimaryApplicantResolver(
    private val step: Step2
) : (kotlin.Pair<NtbApplication, NtbLocalState>) -> NtbApplication.Applicant {
    override fun invoke(pair: kotlin.Pair<NtbApplication, NtbLocalState>) =
        pair.let { (application, localState) ->
            (step as ApplicationStep).let {
                // A missing joint applicant raises AppException naming the step rather than
                // falling back to the primary applicant.
                if (it.isSecondApplicantStep() || localState.isSecondApplicant) application.getJointApplicant(
                    application.secondApplicantId
                ) ?: throw AppException("No second applicant found for step:$step")
                else application.primaryApplicant
            }
        }
}
