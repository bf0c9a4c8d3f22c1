package dashboarditem

/**
 * Marks a listener that takes the dashboard's item clicks.
 */
interface DashboardItemListener
