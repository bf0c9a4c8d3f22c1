/*
 * Two static setters write straight into ExistingCustomerApplicationActivity fields: the
 * IntentFactory into bankingAppNavigator and the BaseFlowPresenter into presenter, storing null as
 * given.
 */
package app.injector;

import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity;

import app.navigation.IntentFactory;
import app.ntb.presenter.BaseFlowPresenter;

public final class ExistingCustomerApplicationInjector {
	public static void injectHandler(ExistingCustomerApplicationActivity instance,
			IntentFactory handler) {
		instance.bankingAppNavigator = handler;
	}

	public static void injectNavigator(ExistingCustomerApplicationActivity instance,
			BaseFlowPresenter navigator) {
		instance.presenter = navigator;
	}
}
