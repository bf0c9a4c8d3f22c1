/*
 * Declares the one call that fills the injected fields of an UpdateNotesActivity.
 */
package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity;

public interface UpdateNotesInjector {
	void inject(UpdateNotesActivity argument);
}
