/*
 * Sets the activity's presenter field directly; because both share this package, package-private
 * access is enough.
 */
package app.debug.menu;

import app.presenters2.BaseAccountSelectionPresenter;

public final class BuildEnvInjectorHelper {

    public static void injectPresenter(
            EnvironmentSelectActivity instance, BaseAccountSelectionPresenter presenter) {
        instance.presenter = presenter;
    }

}
