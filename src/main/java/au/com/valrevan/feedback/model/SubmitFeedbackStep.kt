/*
 * Lists the feedback steps: three input steps and then three submission states. Each step maps to
 * the label shown on the action button.
 */
package au.com.valrevan.feedback.model

import android.content.res.Resources
import au.com.afg.feedback.R

enum class SubmitFeedbackStep {
    RATING,
    LIKE,
    DISLIKE,
    SUBMIT_IN_PROGRESS,
    SUBMIT_SUCCESS,
    SUBMIT_FAILURE;

    /**
     * RATING and LIKE show rating_next, while DISLIKE and every submission state show
     * rating_confirm, so the label changes once the last input step is reached.
     */
    fun getBtnTitle(resources: Resources) = when (this) {
        RATING -> resources.getString(R.string.rating_next)
        LIKE -> resources.getString(R.string.rating_next)
        DISLIKE -> resources.getString(R.string.rating_confirm)
        SUBMIT_IN_PROGRESS -> resources.getString(R.string.rating_confirm)
        SUBMIT_SUCCESS -> resources.getString(R.string.rating_confirm)
        SUBMIT_FAILURE -> resources.getString(R.string.rating_confirm)
    }

}
