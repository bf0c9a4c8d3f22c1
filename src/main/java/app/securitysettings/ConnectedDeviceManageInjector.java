/*
 * Assigns the supplied presenter straight to the activity's presenter field; a later call replaces
 * it.
 */
package app.securitysettings;

public final class ConnectedDeviceManageInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.ConnectedDeviceManageActivity instance, app.registeredapps.SecuritySettingsPresenter presenter) {
		instance.presenter = presenter;
	}
}
