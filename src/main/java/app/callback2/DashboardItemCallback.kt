package app.callback2

/**
 * Marks a listener that takes the dashboard's item clicks.
 */
interface DashboardItemCallback
