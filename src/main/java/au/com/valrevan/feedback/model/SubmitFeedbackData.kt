/*
 * Immutable snapshot of a feedback form: the optional rating and texts, the contact opt-in, and
 * nullable flags for submission progress and outcome.
 */
package au.com.valrevan.feedback.model

data class SubmitFeedbackData(val rating: Int? = null,
                              val like: String? = null,
                              val dislike: String? = null,
                              val contactMe: Boolean = false,
                              val submitInProgress: Boolean? = null,
                              val feedbackSuccessful: Boolean? = null)
