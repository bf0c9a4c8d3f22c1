/*
 * Zero-argument function returning the selectFabAnimation LottieAnimationView found by id in its
 * SelectFabView owner, or null.
 */
package au.com.valrevan.widget

import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.Lambda
import resources.R

internal class SelectFabLottieLookup(private val owner: SelectFabView) : Lambda<LottieAnimationView?>(0), () -> LottieAnimationView? {
    override fun invoke(): LottieAnimationView? = owner.findViewById(R.id.selectFabAnimation)
}
