/*
 * Assigns the presenter argument to the activity's presenter field, replacing any value set
 * earlier.
 */
package app.securitysettings;

public final class SecuritySettingsListInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsListActivity instance, app.registeredapps.SecuritySettingsBasePresenter2 presenter) {
		instance.presenter = presenter;
	}
}
