/*
 * Three static setters each write one dependency straight into an OnBoardingActivity field: the
 * BasePinSetupPresenter, the LottieHelper and the StateSource feature flag manager. The setters
 * are independent, check nothing and can run in any order.
 */
package onboardingdi;

import app.common.StateSource;
import au.com.valrevan.lottie.model.LottieHelper;
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;
import pinsetup.BasePinSetupPresenter;

public final class OnBoardingActivity_MembersInjector {
  public static void injectOnBoardingPresenter(OnBoardingActivity instance, BasePinSetupPresenter onBoardingPresenter) {
    instance.onBoardingPresenter = onBoardingPresenter;
  }

  public static void injectLottieHelper(OnBoardingActivity instance, LottieHelper lottieHelper) {
    instance.lottieHelper = lottieHelper;
  }

  public static void injectFeatureFlagManager(OnBoardingActivity instance, StateSource featureFlagManager) {
    instance.featureFlagManager = featureFlagManager;
  }
}
