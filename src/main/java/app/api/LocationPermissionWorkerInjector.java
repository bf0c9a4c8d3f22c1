package app.api;

import app.geofence2.GeofenceStore;
import au.com.valrevan.service.LocationPermissionFeaturesWorker;

public final class LocationPermissionWorkerInjector {

    /**
     * Writes geofenceTripRepository, as LoadDataWorkerInjector.setGeofenceTripRepository does on
     * the other worker.
     */
    public static void setGeofenceTripRepository(LocationPermissionFeaturesWorker instance, GeofenceStore store) {
        instance.geofenceTripRepository = store;
    }
}
