package au.com.valrevan.widget.charts.index.view;

/**
 * How a chart's value axis is bounded.
 */
public final class AxisMode {
    public enum Range {
        /** From the minimum value to the largest value of all sets. */
        FULL,
        /** From the smallest to the largest value of all sets. */
        FIT
    }

    private AxisMode() {
    }
}
