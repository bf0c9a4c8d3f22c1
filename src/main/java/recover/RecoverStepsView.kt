/*
 * Declares the view for a multi-step recovery screen. Presenters pass it the current, next and
 * full step lists, turn the next action on or off, show a progress range, a subtitle or an empty
 * state, and read Resources from it.
 */
package recover

import android.content.res.Resources
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recover.model.RecoverStep

interface RecoverStepsView: MvpView {

    fun setNextEnabled(enabled: Boolean)
    fun getResources(): Resources

    fun showEmptyState()
    fun showSubtitle(subtitle: String)
    fun showCurrentStep(step: RecoverStep)

    fun showInitialSteps(currentStep: RecoverStep, nextStep: RecoverStep, steps: List<RecoverStep>)
    fun updateSteps(currentStep: RecoverStep, nextStep: RecoverStep, steps: List<RecoverStep>)

    fun hideProgress()
    fun showProgress(from: Int, to: Int)
    fun setProgressVisible(isVisible: Boolean)

    fun showSteps(currentStep: RecoverStep, firstSteps: List<RecoverStep>)
}
