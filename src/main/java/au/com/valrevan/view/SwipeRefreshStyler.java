/*
 * Colours a SwipeRefreshLayout's progress spinner from app resources: the spinner background comes
 * from a single colour resource and the spinner colours from an integer array resource, both read
 * through the layout's own context.
 */
package au.com.valrevan.view;

import android.content.res.Resources;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.AlertResources;
import theme.ArrayResources;

public class SwipeRefreshStyler {
    /**
     * The array is passed to setColorSchemeColors as is, so its entries are the spinner colours in
     * order.
     */
    public static void applyRefreshColors(SwipeRefreshLayout refreshLayout) {
        Resources resources = refreshLayout.getContext().getResources();
        int[] colorSchemeColors = resources.getIntArray(ArrayResources.swipeColors);
        int progressBackground = resources.getColor(AlertResources.progressBackground);
        refreshLayout.setProgressBackgroundColorSchemeColor(progressBackground);
        refreshLayout.setColorSchemeColors(colorSchemeColors);
    }
}
