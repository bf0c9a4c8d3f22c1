/*
 * An AnalyticsTiming whose name is fixed to DashboardLoggedOutLoad through the superclass
 * constructor.
 */
package app.dashboard.trace;

import analytics.AnalyticsTiming;

public class DashboardLoggedOutLoadTrace extends AnalyticsTiming {
    public DashboardLoggedOutLoadTrace() {
        super("DashboardLoggedOutLoad");
    }
}
