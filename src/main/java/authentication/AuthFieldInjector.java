/*
 * Each of the three static methods writes the given dependency straight into one field of the
 * activity. Calling one again replaces the earlier value, and the methods may run in any order
 * because no field depends on another.
 */
package authentication;

import app.location.permission.AnnouncementPresenter;
import app.navigation.IntentFactory;
import au.com.valrevan.authentication.view.activity.LoginWithPinActivity;
import au.com.valrevan.lottie.model.LottieHelper;

/**
 * Sets the injected fields of LoginWithPinActivity (the PIN login screen).
 */
public final class AuthFieldInjector {
    public static void injectAnnouncementPresenter(LoginWithPinActivity instance, AnnouncementPresenter mLoginPresenter) {
        instance.mLoginPresenter = mLoginPresenter;
    }

    public static void injectIntentFactory(LoginWithPinActivity instance, IntentFactory mBankingAppNavigator) {
        instance.mBankingAppNavigator = mBankingAppNavigator;
    }

    public static void injectLottieHelper(LoginWithPinActivity instance, LottieHelper lottieHelper) {
        instance.lottieHelper = lottieHelper;
    }
}
