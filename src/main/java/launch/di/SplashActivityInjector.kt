/*
 * Declares a component method that injects dependencies into a SplashActivity.
 */
package launch.di

import au.com.valrevan.launch.view.activity.SplashActivity

interface SplashActivityInjector {
    fun inject(activity: SplashActivity)
}
