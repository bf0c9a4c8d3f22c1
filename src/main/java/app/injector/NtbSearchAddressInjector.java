/*
 * Assigns the given NtbRepository to a NtbSearchAddressActivity's newToBankRepository field, null
 * included.
 */
package app.injector;

import au.com.valrevan.banking.ntb.view.activity.NtbSearchAddressActivity;

import app.ntb.data.NtbRepository;

public final class NtbSearchAddressInjector {
	public static void injectHandler(NtbSearchAddressActivity instance,
			NtbRepository handler) {
		instance.newToBankRepository = handler;
	}
}
