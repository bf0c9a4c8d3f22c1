/*
 * Two static setters write straight into NtbApplicationActivity fields: the NtbTokenManager into
 * ntbSessionManager and the BaseNtbApplicationPresenter into presenter, with no null check.
 */
package app.injector;

import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity;

import app.core.NtbTokenManager;
import app.ntb.presenter.BaseNtbApplicationPresenter;

public final class NtbApplicationInjector {
	public static void injectHandler(NtbApplicationActivity instance,
			NtbTokenManager handler) {
		instance.ntbSessionManager = handler;
	}

	public static void injectNavigator(NtbApplicationActivity instance,
			BaseNtbApplicationPresenter navigator) {
		instance.presenter = navigator;
	}
}
