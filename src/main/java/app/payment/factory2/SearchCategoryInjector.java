/*
 * Declares the one call that fills the injected fields of a SearchCategoryActivity.
 */
package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.SearchCategoryActivity;

public interface SearchCategoryInjector {
	void inject(SearchCategoryActivity argument);
}
