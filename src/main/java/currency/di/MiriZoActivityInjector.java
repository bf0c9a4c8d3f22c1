/*
 * Writes the given CurrencyConverterPresenter straight into the activity's presenter field; a
 * later call overwrites the earlier value.
 */
package currency.di;

import au.com.valrevan.calculator.view.activity.MiriZoActivity;
import currency.converter.CurrencyConverterPresenter;

public final class MiriZoActivityInjector {
	public static void injectViewModel(MiriZoActivity miriZoActivity, CurrencyConverterPresenter viewModel) {
		miriZoActivity.presenter = viewModel;
	}
}
