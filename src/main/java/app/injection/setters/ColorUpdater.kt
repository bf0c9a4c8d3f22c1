/*
 * Declares a single contract for applying a color string to a Lottie animation view.
 */
package app.injection.setters

import com.airbnb.lottie.LottieAnimationView

interface ColorUpdater {
    fun updateColors(animation: LottieAnimationView, color: String)
}
