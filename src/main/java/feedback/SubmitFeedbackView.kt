/*
 * View contract for a multi-step feedback submission screen. A caller can read resources, show the
 * content and title, render the step list, move from one step to another, show a final status, and
 * show or hide a progress dialog.
 */
package feedback

import android.content.res.Resources
import app.feedback.status.StatusFragment
import au.com.valrevan.feedback.model.SubmitFeedbackStep
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface SubmitFeedbackView : MvpView {
    fun getResources(): Resources

    fun showContent()

    fun showTitle(title: String)

    fun showSteps(currentStep: SubmitFeedbackStep, steps: List<SubmitFeedbackStep>)

    /**
     * Both transition methods take the previous step, the current step and the full step list.
     */
    fun showStepTransition(
            previousStep: SubmitFeedbackStep,
            currentStep: SubmitFeedbackStep,
            steps: List<SubmitFeedbackStep>)

    fun showStepChange(
            previousStep: SubmitFeedbackStep,
            currentStep: SubmitFeedbackStep,
            steps: List<SubmitFeedbackStep>)

    fun showStep(currentStep: SubmitFeedbackStep)

    fun showStepResult(statusData: StatusFragment.StatusData)

    /**
     * Disposables are handed to the dialog together with the optional message.
     */
    fun showProgressDialog(message: String?, vararg disposables: Disposable)

    fun hideProgressDialog()
}
