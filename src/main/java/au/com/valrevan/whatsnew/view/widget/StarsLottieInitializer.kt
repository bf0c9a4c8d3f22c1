/*
 * Looks up the stars animation view inside the given background; the lookup runs again on every
 * invoke.
 */
package au.com.valrevan.whatsnew.view.widget

import au.com.afg.whatsnew.R
import com.airbnb.lottie.LottieAnimationView

internal class StarsLottieInitializer(
    private val darkModeBackground: WhatsNewDarkModeBackground
) : () -> LottieAnimationView {

    override fun invoke(): LottieAnimationView =
        darkModeBackground.findViewById<LottieAnimationView>(R.id.lottie_stars)
}
