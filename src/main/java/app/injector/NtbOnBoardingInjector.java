package app.injector;

import au.com.valrevan.banking.ntb.view.activity.NtbOnBoardingActivity;
import au.com.valrevan.lottie.model.LottieHelper;

import app.common.StateSource;
import app.ntb.presenter.TaxFileNumberPresenter;

/**
 * Assigns NtbOnBoardingActivity fields directly: the StateSource goes into featureFlagManager, the
 * LottieHelper into lottieHelper, and the presenter into ntbOnBoardingPresenter.
 */
public final class NtbOnBoardingInjector {
	public static void injectHandler(NtbOnBoardingActivity instance,
			StateSource handler) {
		instance.featureFlagManager = handler;
	}

	public static void injectLottieHelper(NtbOnBoardingActivity instance,
			LottieHelper lottieHelper) {
		instance.lottieHelper = lottieHelper;
	}

	public static void injectNavigator(NtbOnBoardingActivity instance,
			TaxFileNumberPresenter navigator) {
		instance.ntbOnBoardingPresenter = navigator;
	}
}
