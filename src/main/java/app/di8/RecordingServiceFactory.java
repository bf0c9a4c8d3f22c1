/*
 * Static helper that obtains a GeofenceStore from AppModule3's provideGeofenceRepository,
 * forwarding eight caller-supplied values in order and throwing NullPointerException if the module
 * returns null. No provider is involved, so the caller must already hold every dependency,
 * including an RxJava Scheduler.
 */
package app.di8;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.common.SchedulerProvider;
import app.common.StateSource;
import app.geofence.TripDataSource;
import app.geofence2.GeofenceStore;
import app.security.EncryptedRepository;
import app.time.TimeSource;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class RecordingServiceFactory {
    public static GeofenceStore provideRecordingService(AppModule3 module, TripDataSource clock, SchedulerProvider settings, Scheduler model, AnalyticsTracker repository, Context session, EncryptedRepository feedbackService, TimeSource contextService, StateSource api){
        return Preconditions.checkNotNullFromProvides(module.provideGeofenceRepository(clock, settings, model, repository, session, feedbackService, contextService, api));
    }
}
