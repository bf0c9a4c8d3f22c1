/*
 * Static setters assign a VerifyDeviceActivity's fields directly: the NtbTokenManager into
 * ntbSessionManager and the NtbActivityPresenter into verifyDevicePresenter, storing null as
 * given.
 */
package app.injector;

import au.com.valrevan.banking.ntb.view.activity.VerifyDeviceActivity;

import app.core.NtbTokenManager;
import app.ntb.presenter.NtbActivityPresenter;

public final class VerifyDeviceInjector {
	public static void injectHandler(VerifyDeviceActivity instance,
			NtbTokenManager handler) {
		instance.ntbSessionManager = handler;
	}

	public static void injectNavigator(VerifyDeviceActivity instance,
			NtbActivityPresenter navigator) {
		instance.verifyDevicePresenter = navigator;
	}
}
