/*
 * Static setters that write an IntentFactory and a NavigationDrawerPresenter straight into a
 * NavigationDrawerFragment. The presenter goes into the mPresenter field.
 */
package app.di.view;

import app.navigation.IntentFactory;
import drawer.NavigationDrawerPresenter;

public final class ViewInjector {
    public static void injectAppNavigator(NavigationDrawerFragment instance, IntentFactory appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void injectPresenter(NavigationDrawerFragment instance, NavigationDrawerPresenter presenter) {
        instance.mPresenter = presenter;
    }
}
