/*
 * Declares the one call that fills the injected fields of an UpdateCategoryActivity.
 */
package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.UpdateCategoryActivity;

public interface UpdateCategoryInjector {
	void inject(UpdateCategoryActivity argument);
}
