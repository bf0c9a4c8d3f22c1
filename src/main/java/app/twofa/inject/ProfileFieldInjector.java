/*
 * Assigns a Lottie helper and a presenter to a TwoFaStartFragmentBase by direct field writes. The
 * two calls touch different fields, so they may run in either order.
 */
package app.twofa.inject;

import au.com.valrevan.lottie.model.LottieHelper;

import app.twofa.presenter.BaseMfaPresenter;

public final class ProfileFieldInjector {

    public static void injectLottieHelper(TwoFaStartFragmentBase instance, LottieHelper lottieHelper) {
        instance.lottieHelper = lottieHelper;
    }

    public static void injectPresenter(TwoFaStartFragmentBase instance, BaseMfaPresenter presenter) {
        instance.mTwoFaStartPresenter = presenter;
    }
}
