/*
 * Stores a LandingPresenter in a WelcomeActivity's welcomePresenter field by direct assignment,
 * with no null check.
 */
package app.launch.injection;

import au.com.valrevan.launch.view.activity.WelcomeActivity;

import launch.LandingPresenter;

public final class WelcomeActivityInjector {
    public static void injectValue(WelcomeActivity welcomeActivity, LandingPresenter landingPresenter) {
        welcomeActivity.welcomePresenter = landingPresenter;
    }
}
