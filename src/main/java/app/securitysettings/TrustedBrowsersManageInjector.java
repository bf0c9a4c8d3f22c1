/*
 * Assigns the given presenter to the activity's presenter field; each call overwrites the last.
 */
package app.securitysettings;

public final class TrustedBrowsersManageInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.TrustedBrowsersManageActivity instance, app.registeredapps.SecurityActionPresenter presenter) {
		instance.presenter = presenter;
	}
}
