/*
 * Stores the given presenter in the activity's presenter field; calling again replaces it.
 */
package app.securitysettings;

public final class SecuritySettingsInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsActivity instance, app.registeredapps.SecuritySettingsBasePresenter presenter) {
		instance.presenter = presenter;
	}
}
