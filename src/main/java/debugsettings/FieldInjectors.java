/*
 * Static setters that each write one dependency into one field of a DebugInfoDialogFragment. They
 * touch separate fields and may run in any order. Each one overwrites its field unconditionally,
 * so passing null leaves that field null.
 */
package debugsettings;

import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.core.NtbSessionStore;
import app.targetroute.TargetRouteStore;

public final class FieldInjectors {
    public static void injectAnalytics(DebugInfoDialogFragment instance, AnalyticsTracker v) {
        instance.analytics = v;
    }

    public static void injectSessionManager(DebugInfoDialogFragment instance, NtbSessionStore v) {
        instance.mSessionManager = v;
    }

    public static void injectTargetRouteRepository(DebugInfoDialogFragment instance, TargetRouteStore v) {
        instance.targetRouteRepository = v;
    }

    public static void injectUserAccountRepository(DebugInfoDialogFragment instance, UserAccountManager v) {
        instance.userAccountRepository = v;
    }
}
