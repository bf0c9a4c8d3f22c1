/*
 * Puts the given presenter into the activity's presenter field, overwriting any earlier value.
 */
package app.securitysettings;

public final class SecurityStepUpInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpActivity instance, app.registeredapps.SecurityLevelPresenter presenter) {
		instance.presenter = presenter;
	}
}
