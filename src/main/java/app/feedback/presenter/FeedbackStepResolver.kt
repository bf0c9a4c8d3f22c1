/*
 * Maps the feedback data and the current step to the next step without touching any state, and the
 * step presenter calls it on every data emission.
 */
package app.feedback.presenter

import au.com.valrevan.feedback.model.SubmitFeedbackData
import au.com.valrevan.feedback.model.SubmitFeedbackStep

object FeedbackStepResolver {

    fun resolveStep(data: SubmitFeedbackData, currentStep: SubmitFeedbackStep): SubmitFeedbackStep {
        return resolve(data, currentStep)
    }

    // Works out which step follows the current one for the given feedback data.
    private fun resolve(data: SubmitFeedbackData, step: SubmitFeedbackStep): SubmitFeedbackStep {
        return when {
            // A missing rating always resets the flow to RATING, whatever the step.
            data.rating == null -> SubmitFeedbackStep.RATING
            // RATING and LIKE advance unconditionally, so any emission while on them moves
            // forward.
            step == SubmitFeedbackStep.RATING -> SubmitFeedbackStep.LIKE
            step == SubmitFeedbackStep.LIKE -> SubmitFeedbackStep.DISLIKE
            // DISLIKE advances only once submit is requested, and from SUBMIT_IN_PROGRESS the
            // feedbackSuccessful value picks success or failure. A retry from failure goes back to
            // SUBMIT_IN_PROGRESS. Any other combination, such as SUBMIT_SUCCESS or DISLIKE without
            // submitInProgress, reaches the throwing branch.
            step == SubmitFeedbackStep.DISLIKE && data.submitInProgress == true -> SubmitFeedbackStep.SUBMIT_IN_PROGRESS
            step == SubmitFeedbackStep.SUBMIT_IN_PROGRESS && data.feedbackSuccessful == true -> SubmitFeedbackStep.SUBMIT_SUCCESS
            step == SubmitFeedbackStep.SUBMIT_IN_PROGRESS && data.feedbackSuccessful == false -> SubmitFeedbackStep.SUBMIT_FAILURE
            step == SubmitFeedbackStep.SUBMIT_FAILURE && data.submitInProgress == true -> SubmitFeedbackStep.SUBMIT_IN_PROGRESS
            else -> throw RuntimeException("Unknown state")
        }
    }
}
