/*
 * Builds the LottieHelper by passing the analytics tracker and serializer, in that order, to
 * LottieHelperImpl.
 */
package app.di7

import analytics.AnalyticsTracker
import app.serialization.Serializer
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.lottie.model.LottieHelperImpl

class LottieModule {

    fun provideLottieHelper(serializer: Serializer, analytics: AnalyticsTracker): LottieHelper = LottieHelperImpl(analytics, serializer)

}
