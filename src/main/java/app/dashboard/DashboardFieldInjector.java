/*
 * Static setters that write dependencies straight into DashboardFragment fields, so code in this
 * package can fill the fragment after it has been created. Each method writes exactly one field
 * and checks nothing, so any value passed, including null, becomes the fragment's field. Some
 * field names differ from the parameter names, such as analytics for the tracker.
 */
package app.dashboard;

import au.com.valrevan.dashboard.model.hint.DashboardOnBoardingHandler;
import au.com.valrevan.lottie.model.LottieHelper;

import analytics.AnalyticsTracker;
import app.crypto.CryptographyManager;
import app.navigation.IntentFactory;
import dashboard4.HomePresenter;

public final class DashboardFieldInjector {

    public static void setTracker(DashboardFragment instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }

    public static void setCryptographyManager(DashboardFragment instance, CryptographyManager cryptographyManager) {
        instance.cryptographyManager = cryptographyManager;
    }

    public static void setLottieHelper(DashboardFragment instance, LottieHelper lottieHelper) {
        instance.lottieHelper = lottieHelper;
    }

    public static void setBankingAppNavigator(DashboardFragment instance, IntentFactory appNavigator) {
        instance.bankingAppNavigator = appNavigator;
    }

    public static void setOnBoardingHandler(DashboardFragment instance, DashboardOnBoardingHandler onBoardingHandler) {
        instance.onBoardingHandler = onBoardingHandler;
    }

    public static void setPresenter(DashboardFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }
}
