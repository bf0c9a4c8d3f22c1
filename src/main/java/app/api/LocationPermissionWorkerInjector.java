package app.api;

import app.geofence2.GeofenceStore;
import au.com.valrevan.service.LocationPermissionFeaturesWorker;

public final class LocationPermissionWorkerInjector {

    /**
     * Writes geofenceTripRepository, as LoadDataWorkerInjector.setSettings does on the other
     * worker.
     */
    public static void setSettings(LocationPermissionFeaturesWorker instance, GeofenceStore store) {
        instance.geofenceTripRepository = store;
    }
}
