/*
 * Assigns a LottieHelper straight into a BalanceHistoryGraphView's lottieHelper field, replacing
 * any earlier value, null included.
 */
package app.wealth.history;

import au.com.valrevan.lottie.model.LottieHelper;
import au.com.valrevan.wealth.view.BalanceHistoryGraphView;

public final class BalanceHistoryGraphInjector {
    public static void injectLottieHelper(BalanceHistoryGraphView target, LottieHelper lottieHelper) {
        target.lottieHelper = lottieHelper;
    }
}
