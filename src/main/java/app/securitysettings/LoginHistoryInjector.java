/*
 * Sets the activity's presenter field to the given presenter, overwriting whatever it held before.
 */
package app.securitysettings;

public final class LoginHistoryInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.LoginHistoryActivity instance, app.registeredapps.ConnectedDevicesPresenter3 presenter) {
		instance.presenter = presenter;
	}
}
