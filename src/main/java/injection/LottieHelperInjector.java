/*
 * Sets the lottieHelper field of a BiometricFragment to the given LottieHelper.
 */
package injection;

import au.com.valrevan.lottie.model.LottieHelper;

public final class LottieHelperInjector {
    public static void injectLottieHelper(BiometricFragment instance, LottieHelper dependency) {
        instance.lottieHelper = dependency;
    }
}
