/*
 * Provides shared fixtures for the service tests. These are one Gson-based serializer, an
 * analytics tracker whose every method does nothing, and a factory for the MockDataLoader that
 * answers calls from the application's assets.
 */
package com.valrevan.service.api

import analytics.AnalyticsEvent
import analytics.AnalyticsNetworkError
import analytics.AnalyticsScreenView
import analytics.AnalyticsTiming
import analytics.AnalyticsTracker
import android.app.Activity
import app.asset.ExceptionConverter
import app.asset.FileAssetManager
import app.asset.MockDataLoader
import app.serialization.GsonSerializer
import au.com.valrevan.utils.gsonadapter.MultiOptionalTypeAdapterFactory
import com.google.gson.GsonBuilder
import org.robolectric.RuntimeEnvironment

/**
 * The mock backend as app/di/factories/ApiModule.createMockAssetManager builds it: the app's assets
 * under mock/, default.json, no request selector and no delay; the serializer's Gson reads PairHolder
 * payloads as app/di8/AppModule2.provideSerializer's does.
 */
object MockBackend {

    /**
     * An object-level val is built once and reused by every test class that reads it.
     */
    val serializer = GsonSerializer(GsonBuilder().registerTypeAdapterFactory(MultiOptionalTypeAdapterFactory()).create())

    /**
     * All ten overrides are empty, so tracking calls made by the services have no effect in tests.
     */
    val analytics = object : AnalyticsTracker {
        override fun initialize(activity: Activity) {}
        override fun startTiming(analyticsTiming: AnalyticsTiming) {}
        override fun stopTiming(analyticsTiming: AnalyticsTiming) {}
        override fun trackScreenView(analyticsScreenView: AnalyticsScreenView) {}
        override fun trackEvent(analyticsEvent: AnalyticsEvent) {}
        override fun trackNetworkError(analyticsNetworkError: AnalyticsNetworkError) {}
        override fun setUserId(userId: String) {}
        override fun setUserProperty(value: String) {}
        override fun dispatch() {}
        override fun logException(throwable: Throwable) {}
    }

    /**
     * This must run inside Robolectric, since it asks RuntimeEnvironment for the application. Each
     * call builds a new loader, and the caller supplies the error converter, so channel and TAM
     * tests can each pass their own.
     */
    fun loader(errorConverter: ExceptionConverter) = MockDataLoader(
        serializer, FileAssetManager(RuntimeEnvironment.getApplication(), "mock"), null, "default.json", 0,
        emptyMap(), emptyMap(), errorConverter
    )
}
