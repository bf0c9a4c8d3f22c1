/*
 * Base page that forwards navigation to the shared offsetApplicationViewModel: jumping to a given
 * step, to the dashboard or the application end, and reloading steps.
 */
package app.offset

import app.util.RxViewModel
import offset.flow.OffsetApplicationStep

open class OffsetApplicationBasePage : RxViewModel() {
    /**
     * Must be assigned before any navigation method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offsetApplicationViewModel: OffsetApplicationViewModel

    fun goToStep(step: OffsetApplicationStep) {
        offsetApplicationViewModel.loadStepsAfter(step)
    }

    fun goToDashboard() {
        goToStep(OffsetApplicationStep.OPEN_DASHBOARD)
    }

    /**
     * Refresh current page.
     */
    fun refreshPage() {
        offsetApplicationViewModel.loadSteps()
    }

    /**
     * Back button is allowed to be pressed
     */
    open fun isBackAllowed(): Boolean = false

    fun submitCurrentStep() {
        offsetApplicationViewModel.moveToPrevious()
    }

    /**
     * Finish Application
     */
    fun finishApplication() {
        goToStep(OffsetApplicationStep.APPLICATION_FINISHED)
    }
}
