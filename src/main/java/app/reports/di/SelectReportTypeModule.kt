package app.reports.di

/**
 * The graph that DaggerSelectReportTypeModule builds; it injects the screen through SelectReportTypeInjector.
 */
interface SelectReportTypeModule : SelectReportTypeInjector
