/*
 * View contract for application steps, combining flow navigation with onboarding callbacks.
 */
package app.injector

import accountopening.OnboardingView

interface ApplicationStepView : ApplicationFlowView, OnboardingView
