/*
 * Collects Android layout resource IDs as int constants, so other code can refer to these layouts
 * through one class.
 */
package app.asset;

import au.com.afg.R;

public final class ResourceIds {
	public static final int itemToolbarLayout = R.layout.item_toolbar;

	public static final int buttonLoadingLayout = R.layout.vw_button_loading;

	public static final int buttonLoadingCircularLayout = R.layout.vw_button_loading_circular;

	public static final int firstId = R.layout.item_mock_edit;

	public static final int thirdId = R.layout.item_mock_selection;
}
