package app.injector;

import au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity;

import app.navigation.IntentFactory;
import presenter.PersonalDetailsView;

/**
 * Direct setters for ResumeApplicationActivity: the IntentFactory goes into intentFactory and the
 * PersonalDetailsView into presenter.
 */
public final class ResumeApplicationInjector {
	public static void injectHandler(ResumeApplicationActivity instance,
			IntentFactory handler) {
		instance.intentFactory = handler;
	}

	public static void injectNavigator(ResumeApplicationActivity instance,
			PersonalDetailsView navigator) {
		instance.presenter = navigator;
	}
}
