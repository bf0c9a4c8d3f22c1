/*
 * View contract for closing an application, combining flow and onboarding callbacks.
 */
package app.injector

import accountopening.OnboardingView

interface ApplicationCloseView : ApplicationFlowView, OnboardingView
