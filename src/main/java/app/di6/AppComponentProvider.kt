/*
 * Adds a default provideAppComponent that returns appComponent, inherited unchanged by
 * implementers.
 */
package app.di6

import app.injection.ComponentProvider

interface AppComponentProvider : ComponentProvider {
    fun provideAppComponent() : AppComponent = appComponent
}
