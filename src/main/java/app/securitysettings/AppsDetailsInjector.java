/*
 * Stores the given presenter in the activity's presenter field, replacing any earlier value.
 */
package app.securitysettings;

public final class AppsDetailsInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.ValrevanAppsDetailsActivity instance, app.registeredapps.LoginHistoryContract presenter) {
		instance.presenter = presenter;
	}
}
