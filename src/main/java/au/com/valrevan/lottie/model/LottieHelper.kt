package au.com.valrevan.lottie.model

import com.airbnb.lottie.LottieAnimationView

interface LottieHelper {

    fun updateColors(animationView: LottieAnimationView,
                     colorFile: Int,
                     inverse: Boolean = false)

    fun updateColors(animationView: LottieAnimationView,
                     lottieFilePath: String)

    fun updateGradients(animationView: LottieAnimationView,
                        gradientFile: Int,
                        inverse: Boolean = false)
}
