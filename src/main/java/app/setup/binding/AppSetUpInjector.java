/*
 * Three independent static setters fill an AppSetUpActivity's presenter, lottieHelper and
 * mBankingAppNavigator fields. None reads another field, so they may run in any order.
 */
package app.setup.binding;

import au.com.valrevan.appsetup.view.activity.AppSetUpActivity;
import au.com.valrevan.lottie.model.LottieHelper;

import app.navigation.IntentFactory;
import appsetup2.AppSetUpPresenter;

public final class AppSetUpInjector {
    public static void bindPresenter(AppSetUpActivity target, AppSetUpPresenter presenter) {
        target.presenter = presenter;
    }

    public static void bindLottieHelper(AppSetUpActivity target, LottieHelper lottieHelper) {
        target.lottieHelper = lottieHelper;
    }

    /**
     * The IntentFactory is stored in the field named mBankingAppNavigator.
     */
    public static void bindBankingAppNavigator(AppSetUpActivity target, IntentFactory intentFactory) {
        target.mBankingAppNavigator = intentFactory;
    }
}
