package app.injection;

import app.di6.AppComponent;

/**
 * Implemented by the Application: hands out the app-wide component and drops it so that the next
 * request builds a fresh one.
 */
public interface ComponentProvider {
    AppComponent getAppComponent();

    void clearComponent();
}
