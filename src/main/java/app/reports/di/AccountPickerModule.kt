package app.reports.di

/**
 * The graph that DaggerAccountPickerModule builds; it injects the screen through AccountPickerInjector.
 */
interface AccountPickerModule : AccountPickerInjector
