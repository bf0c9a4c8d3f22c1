package app.chart;

import androidx.fragment.app.Fragment;

/**
 * A page of the search stats pager. The host redraws the page it shows with refreshChart and
 * drops a chart selection with clearSelection; a chart without either keeps its current state.
 */
public abstract class ChartFragment extends Fragment {

    public void refreshChart() {
    }

    public void clearSelection() {
    }

    protected String formatDateRange(String from, String to) {
        return from + " - " + to;
    }
}
