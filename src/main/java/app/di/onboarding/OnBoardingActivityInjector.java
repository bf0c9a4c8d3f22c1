package app.di.onboarding;

import app.common.StateSource;

import au.com.valrevan.lottie.model.LottieHelper;
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;

import pinsetup.BasePinSetupPresenter;

/**
 * Static setters with no null checks; each call overwrites the target field.
 */
public final class OnBoardingActivityInjector {

    public static void injectFlow(OnBoardingActivity onBoardingActivity, BasePinSetupPresenter onBoardingFlow) {
        onBoardingActivity.onBoardingPresenter = onBoardingFlow;
    }

    public static void injectLottieHelper(OnBoardingActivity onBoardingActivity, LottieHelper lottieHelper) {
        onBoardingActivity.lottieHelper = lottieHelper;
    }

    /**
     * Despite the method name, this stores a StateSource into featureFlagManager.
     */
    public static void injectNavigator(OnBoardingActivity onBoardingActivity, StateSource stateSource) {
        onBoardingActivity.featureFlagManager = stateSource;
    }

}
