/*
 * Callback given the MenuItem when a CustomMenuItem's action view is clicked; CustomMenuItem
 * ignores the returned boolean.
 */
package au.com.valrevan.ui.Accounts.view.widget;

import android.view.MenuItem;

public interface OnClickCustomMenuItem {
    boolean onOptionsItemSelected(MenuItem item);
}
