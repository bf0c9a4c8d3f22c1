/*
 * Static setters that write injected objects straight into OnBoardingActivity fields; since the
 * activity lives in another package, each target field must be public. The BasePinSetupPresenter
 * here is the one imported from the pinsetup package, and a null argument is stored as given.
 */
package app.di.onboarding;

import app.common.StateSource;

import au.com.valrevan.lottie.model.LottieHelper;
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;

import pinsetup.BasePinSetupPresenter;

public final class OnBoardingActivityInjector {

    public static void injectOnBoardingPresenter(OnBoardingActivity onBoardingActivity, BasePinSetupPresenter onBoardingPresenter) {
        onBoardingActivity.onBoardingPresenter = onBoardingPresenter;
    }

    public static void injectLottieHelper(OnBoardingActivity onBoardingActivity, LottieHelper lottieHelper) {
        onBoardingActivity.lottieHelper = lottieHelper;
    }

    /**
     * Stores a StateSource into featureFlagManager.
     */
    public static void injectFeatureFlagManager(OnBoardingActivity onBoardingActivity, StateSource stateSource) {
        onBoardingActivity.featureFlagManager = stateSource;
    }

}
