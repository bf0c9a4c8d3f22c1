/*
 * Sets a status fragment's lottie helper field directly to the given value.
 */
package app.status.fragment;

import au.com.valrevan.lottie.model.LottieHelper;

public final class LottieInjector {
  public static void injectLottieHelper(BaseStatusFragment instance, LottieHelper lottieHelper) {
    instance.lottieHelper = lottieHelper;
  }
}
