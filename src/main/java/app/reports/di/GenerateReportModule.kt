package app.reports.di

/**
 * The graph that DaggerGenerateReportModule builds; it injects the screen through GenerateReportInjector.
 */
interface GenerateReportModule : GenerateReportInjector
