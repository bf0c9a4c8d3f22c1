/*
 * Declares the same eleven RecoverStep calls as RecoverStepsScreenView, in a different order.
 */
package recover.view

import android.content.res.Resources
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recover.model.RecoverStep

interface RecoverStepsView : MvpView {

    fun showStepChange(change: RecoverStep, currentStep: RecoverStep, steps: List<RecoverStep>)

    fun onStepsLoaded()

    fun setRefreshing(refreshing: Boolean)

    fun showProgress(totalCount: Int, totalCompleteSteps: Int)
    fun getResources(): Resources
    fun showError(message: String)

    fun showStep(step: RecoverStep)

    fun showSteps(currentStep: RecoverStep, steps: List<RecoverStep>)
    /**
     * The parameter names differ from RecoverStepsScreenView, which uses prevStep and step, so
     * callers passing named arguments must use these names.
     */
    fun showStepTransition(previousStep: RecoverStep, currentStep: RecoverStep, steps: List<RecoverStep>)

    fun onRetry()
    fun setButtonsEnabled(enabled: Boolean)
}
