package asset;

import au.com.afg.R;

/**
 * View ids of the mock request selector's rows, gathered as int constants for the row holders.
 */
public final class ActivityInjectors {
	public static final int txtTitle = R.id.txt_title;

	public static final int txtOptions = R.id.txt_options;

	public static final int btnEdit = R.id.btn_edit;
}
