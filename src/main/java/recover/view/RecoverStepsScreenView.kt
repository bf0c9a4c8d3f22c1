/*
 * Declares a screen for a list of RecoverStep items. It shows the current step, step transitions
 * and changes, progress counts and errors, and gives Android Resources to its caller.
 */
package recover.view

import android.content.res.Resources
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recover.model.RecoverStep

interface RecoverStepsScreenView : MvpView {
    fun onStepsLoaded()
    fun showStep(step: RecoverStep)
    fun onRetry()
    fun showStepTransition(prevStep: RecoverStep, step: RecoverStep, steps: List<RecoverStep>)
    fun getResources(): Resources
    fun showSteps(currentStep: RecoverStep, steps: List<RecoverStep>)
    fun setRefreshing(refreshing: Boolean)
    fun showError(message: String)
    fun showStepChange(change: RecoverStep, currentStep: RecoverStep, steps: List<RecoverStep>)
    /**
     * The total count comes first, then the number of completed steps.
     */
    fun showProgress(totalCount: Int, totalCompleteSteps: Int)

    fun setButtonsEnabled(enabled: Boolean)
}
