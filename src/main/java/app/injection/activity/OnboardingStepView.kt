/*
 * Joins ApplicationFlowView and OnboardingView and adds a readiness callback.
 */
package app.injection.activity

import accountopening.OnboardingView
import app.injector.ApplicationFlowView

interface OnboardingStepView : ApplicationFlowView, OnboardingView {
    fun onReady()
}
