/*
 * Stores the passed presenter in the activity's presenter field, replacing any previous value.
 */
package app.securitysettings;

public final class TrustedBrowsersInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.TrustedBrowsersActivity instance, app.registeredapps.TrustedBrowsersPresenter2 presenter) {
		instance.presenter = presenter;
	}
}
