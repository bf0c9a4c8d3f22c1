/*
 * Writes the given presenter into the activity's presenter field; a null argument is stored as is.
 */
package app.securitysettings;

public final class ConnectedDevicesInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.ConnectedDevicesActivity instance, app.registeredapps.SecuritySettingsPresenter2 presenter) {
		instance.presenter = presenter;
	}
}
