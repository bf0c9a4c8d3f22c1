/*
 * MVP view contract for a two-factor security questionnaire. It also extends the twofa2 question,
 * result, step and timeout listener interfaces, so one implementation must handle those callbacks
 * as well as the display calls declared here.
 */
package app.twofa.view

import android.app.Activity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList
import twofa2.TwoFaQuestionListener
import twofa2.TwoFaResultListener
import twofa2.TwoFaStepListener
import twofa2.TwoFaTimeoutListener
import java.util.ArrayList

interface TwoFaQuestionnaireView : MvpView, TwoFaQuestionListener, TwoFaResultListener, TwoFaStepListener, TwoFaTimeoutListener {
    fun hideProgressDialog()
    fun getHostActivity(): Activity
    /**
     * Receives the whole question list, an index, an optional question and a mutable list of undo
     * question strings.
     */
    fun showQuestionDetails(
        questions: TwoFaQuestionList,
        index: Int,
        question: TwoFaQuestion?,
        undoQuestions: ArrayList<String>
    )
    fun onSubmitStarted()
    fun showResult(userTwoFaStatus: String, token: String?)
    fun dismissQuestionnaire()
    fun clearSelection()
    fun showProgressDialog()
    fun setStep(step: Int)
    /**
     * The token may be null here and in showResult, while mobileNumber and userTwoFaStatus may
     * not.
     */
    fun showSummary(token: String?, mobileNumber: String, questions: List<TwoFaQuestion>)
}
