/*
 * Wires the app's analytics tracking and the stores that hang off the AppComponent.
 * provideAppComponent creates the AppComponent as a FirebaseAnalyticsTracker.
 * providePreferenceStore and providePushTokenStore return that same object under their own types.
 * provideStateSource layers it with a fallback flag manager built from the EncryptedRepository.
 */
package app.di8;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Singleton;

import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;
import analytics.sumo.SumoAnalyticsTracker;
import analytics3.AppComponent;
import app.common.CombinedFeatureFlagManager;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.core.ServerEnvironment;
import app.featureflags.FallbackFeatureFlagManager;
import app.featureflags.FeatureFlag;
import app.security.EncryptedRepository;
import app.serialization.Serializer;
import app.time.TimeSource;
import app.auth.PushTokenStore;
import analytics3.FirebaseAnalyticsTracker;

public class AppModule {

	@Singleton
	protected AnalyticsTracker provideAnalyticsTracker(Context context,
													   ServerEnvironment serverEnvironment, AppComponent appComponent, Serializer serializer,
													   StateSource stateSource, String platformMacId, StethoInterceptor
																   stethoInterceptor, TimeSource timeSource) {
		// The Crashlytics tracker is the base that AnalyticsTrackerImpl wraps together with the
		// AppComponent; the Sumo tracker is added afterwards through addTracker.
		app.tracking.CrashlyticsAnalyticsTracker lxAnalyticsTracker = new app.tracking.CrashlyticsAnalyticsTracker(context,
				serializer);

		AnalyticsTrackerImpl analyticsTracker = new AnalyticsTrackerImpl(lxAnalyticsTracker,
				appComponent);
		// The Sumo tracker receives this flag's key string, and it receives the server
		// environment's mock flag as its last argument.
		String canSendSumoLogicMetrics = FeatureFlag.SEND_TO_SUMO_LOGIC.getKey();
		analyticsTracker.addTracker(new SumoAnalyticsTracker(context, platformMacId,
				stethoInterceptor, stateSource, canSendSumoLogicMetrics, timeSource, serverEnvironment.isMock()));
		return analyticsTracker;
	}

	@Singleton
	PreferenceStore2 providePreferenceStore(AppComponent analyticsTracker) {
		// No new object is made: the AppComponent passed in is returned as the PreferenceStore2,
		// which compiles only because AppComponent is a PreferenceStore2.
		return analyticsTracker;
	}

	@Singleton
	protected AppComponent provideAppComponent(Context context, Serializer serializer) {
		return new FirebaseAnalyticsTracker(context, false, serializer);
	}

	@Singleton
	protected PushTokenStore providePushTokenStore(AppComponent appComponent) {
		return appComponent;
	}

	@Singleton
	protected StateSource provideStateSource(AppComponent appComponent, EncryptedRepository
			featureFlags) {
		FallbackFeatureFlagManager fallbackFeatureFlagManager = new FallbackFeatureFlagManager(featureFlags);
		return new CombinedFeatureFlagManager(fallbackFeatureFlagManager,
				appComponent);
	}

}
