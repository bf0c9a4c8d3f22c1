package au.com.valrevan.widget.charts.index.view;

/**
 * Where a chart draws its labels.
 */
public final class ChartLabels {
    public enum Position {
        NONE, INSIDE, OUTSIDE
    }

    private ChartLabels() {
    }
}
