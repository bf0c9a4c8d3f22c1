/*
 * Asks LottieModule for a LottieHelper built from a Serializer and an AnalyticsTracker, throwing
 * NullPointerException when the module returns null.
 */
package app.di7;

import analytics.AnalyticsTracker;

import app.serialization.Serializer;

import au.com.valrevan.lottie.model.LottieHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LottieHelperFactory {
    public static LottieHelper create(LottieModule lottieModule, Serializer serialiser, AnalyticsTracker analytics) {
        return Preconditions.checkNotNullFromProvides(lottieModule.provideLottieHelper(serialiser, analytics));
    }
}
