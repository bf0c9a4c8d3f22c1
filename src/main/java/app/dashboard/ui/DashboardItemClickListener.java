/*
 * Gives every OnItemClickDashboardItem callback an empty default, so a subclass overrides only the
 * ones it needs.
 */
package app.dashboard.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;

public abstract class DashboardItemClickListener implements OnItemClickDashboardItem {

    @Override
    public void onClick(View v, int position) {
        // Default does nothing.
    }

    @Override
    public void onClickAccountGroupHeaderOptions(String groupIdentifier, View v) {
        // Default does nothing.
    }

    @Override
    public RecyclerView getRecyclerView() {
        // No list is exposed by default; a subclass that has one overrides this to return it.
        return null;
    }

    @Override
    public void onSwipedToDismiss(int position) {
        // Default does nothing.
    }

    @Override
    public void onGroupSwipedToDismiss(String groupIdentifier) {
        // Default does nothing.
    }
}
