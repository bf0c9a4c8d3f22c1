/*
 * Callbacks a dashboard list reports to its host: item clicks with or without the view, header
 * option clicks, swipe dismissals of single items or whole groups, and access to the RecyclerView.
 * ExpandListener separately reports expand toggles by position.
 */
package au.com.valrevan.telrario.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickDashboardItem {
    void onClick(View view, int position);

    void onClick(int position);

    void onClickAccountGroupHeaderOptions(String name, View view);

    RecyclerView getRecyclerView();

    void onSwipedToDismiss(int position);

    void onGroupSwipedToDismiss(String type);

    interface ExpandListener {
        void onClickExpand(int position, boolean expanded);
    }
}
