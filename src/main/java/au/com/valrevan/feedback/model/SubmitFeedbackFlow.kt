/*
 * Step screens implement this to be told that Next was pressed.
 */
package au.com.valrevan.feedback.model

interface SubmitFeedbackFlow {

    fun onClickNext()
}
