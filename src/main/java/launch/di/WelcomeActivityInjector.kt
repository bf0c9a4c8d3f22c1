/*
 * Declares a component method that injects dependencies into a WelcomeActivity.
 */
package launch.di

import au.com.valrevan.launch.view.activity.WelcomeActivity

interface WelcomeActivityInjector {
    fun inject(activity: WelcomeActivity)
}
