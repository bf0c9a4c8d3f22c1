package app.di5

import au.com.valrevan.banking.ntb.view.activity.NtbOnBoardingActivity

/**
 * A component must extend this interface for NtbOnBoardingActivity to be field-injected. It is
 * separate from NtbInjector.
 */
interface OnBoardingActivityInjector {

    /**
     * Provide an object graph for the [NtbOnBoardingActivity]
     */
    fun injectNtbOnBoardingActivity(activity: NtbOnBoardingActivity)
}
