/*
 * Sets a SplashActivity's launchPresenter field to the LaunchPresenter it is passed, with no null
 * check.
 */
package app.launch.injection;

import au.com.valrevan.launch.view.activity.SplashActivity;

import launch.LaunchPresenter;

public final class SplashActivityInjector {
    public static void injectValue(SplashActivity splashActivity, LaunchPresenter launchPresenter) {
        splashActivity.launchPresenter = launchPresenter;
    }
}
