/*
 * A single static setter that assigns an OnBoardingModel to the activity's public mOnBoardingModel
 * field, whatever the method name suggests.
 */
package app.di.onboarding;

import onboarding.OnBoardingModel;

import au.com.valrevan.onboarding.view.activity.SwipeToDismissOnboardingActivity;

public final class SwipeToDismissOnboardingInjector {
    public static void injectSwipeHelper(SwipeToDismissOnboardingActivity swipeToDismissOnboardingActivity, OnBoardingModel onBoardingModel) {
        swipeToDismissOnboardingActivity.mOnBoardingModel = onBoardingModel;
    }

}
