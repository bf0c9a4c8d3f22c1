/*
 * Writes the given ConsentListPresenter straight into the activity's presenter field, replacing
 * any earlier value; null is stored as given.
 */
package cdr.landing.di;

import au.com.valrevan.banking.securitysettings.cdr.landing.view.activity.CdrLandingActivity;
import cdr.consent2.ConsentListPresenter;

public final class CdrLandingActivityInjector {
	public static void injectViewModel(CdrLandingActivity cdrLandingActivity, ConsentListPresenter viewModel) {
		cdrLandingActivity.presenter = viewModel;
	}
}
