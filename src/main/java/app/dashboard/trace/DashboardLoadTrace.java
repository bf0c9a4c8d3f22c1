/*
 * An AnalyticsTiming whose name is fixed to DashboardLoad through the superclass constructor.
 */
package app.dashboard.trace;

import analytics.AnalyticsTiming;

public class DashboardLoadTrace extends AnalyticsTiming {
    public DashboardLoadTrace() {
        super("DashboardLoad");
    }
}
