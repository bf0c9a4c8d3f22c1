package app.injector;

import au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity;

import app.navigation.IntentFactory;
import app.ntb.presenter.ResumeApplicationPresenter;

/**
 * Direct setters for ResumeApplicationActivity: the IntentFactory goes into bankingAppNavigator and the
 * ResumeApplicationPresenter into presenter.
 */
public final class ResumeApplicationInjector {
	public static void injectHandler(ResumeApplicationActivity instance,
			IntentFactory handler) {
		instance.bankingAppNavigator = handler;
	}

	public static void injectNavigator(ResumeApplicationActivity instance,
			ResumeApplicationPresenter navigator) {
		instance.presenter = navigator;
	}
}
