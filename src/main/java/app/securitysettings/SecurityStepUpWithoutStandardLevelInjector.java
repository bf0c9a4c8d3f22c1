/*
 * Sets the activity's presenter field to the given presenter; SecurityStepUpInjector takes the
 * same presenter type.
 */
package app.securitysettings;

public final class SecurityStepUpWithoutStandardLevelInjector {
	public static void inject(au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpWithoutStandardLevelActivity instance, app.registeredapps.SecurityLevelPresenter presenter) {
		instance.presenter = presenter;
	}
}
