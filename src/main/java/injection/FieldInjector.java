/*
 * Stores the given LocationPermissionPresenter in the presenter field of a
 * LocationPermissionFragment instance.
 */
package injection;

import app.location.permission.LocationPermissionPresenter;

public final class FieldInjector {

    public static void injectField(
            LocationPermissionFragment instance, LocationPermissionPresenter dependency) {
        instance.presenter = dependency;
    }

}
