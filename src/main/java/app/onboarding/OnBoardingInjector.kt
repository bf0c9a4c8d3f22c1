/*
 * Lets a component inject dependencies into an OnBoardingActivity.
 */
package app.onboarding

import au.com.valrevan.onboarding.view.activity.OnBoardingActivity

interface OnBoardingInjector {
    fun inject(activity: OnBoardingActivity)
}
