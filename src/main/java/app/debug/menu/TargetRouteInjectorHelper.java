/*
 * Assigns the presenter directly to the activity's field, which needs only package access here.
 */
package app.debug.menu;

import app.presenters2.BaseTargetRoutePresenter;

public final class TargetRouteInjectorHelper {

    public static void injectPresenter(
            TargetRouteSelectActivity instance, BaseTargetRoutePresenter presenter) {
        instance.presenter = presenter;
    }

}
