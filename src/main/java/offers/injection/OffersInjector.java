/*
 * Two independent static setters that write a LottieHelper and a TfnActivityPresenter into the
 * matching public fields of OffersActivity; neither depends on the other being called first.
 */
package offers.injection;

import au.com.valrevan.banking.offers.view.activity.OffersActivity;
import au.com.valrevan.lottie.model.LottieHelper;

import app.offers.flow.TfnActivityPresenter;

public final class OffersInjector {

    public static void injectLottieHelper(OffersActivity activity, LottieHelper lottieHelper) {
        activity.lottieHelper = lottieHelper;
    }

    public static void injectPresenter(OffersActivity activity, TfnActivityPresenter tfnActivityPresenter) {
        activity.presenter = tfnActivityPresenter;
    }

}
