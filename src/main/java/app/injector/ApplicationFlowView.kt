/*
 * View contract the onboarding flow drives to show steps, errors and the dashboard.
 */
package app.injector

import accountopening.ApplicationStep
import au.com.valrevan.mvp.MvpView

interface ApplicationFlowView : MvpView {
    fun openDashboard()

    fun showSteps(action: List<ApplicationStep>)

    fun showNotFoundStep()
}
