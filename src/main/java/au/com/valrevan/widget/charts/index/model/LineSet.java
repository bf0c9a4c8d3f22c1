package au.com.valrevan.widget.charts.index.model;

/**
 * One line of a chart: a value per label, the text shown for each value, and how it is drawn.
 */
public class LineSet {
    private final String[] labels;
    private final float[] values;
    private final String[] valueLabels;
    private boolean smooth;
    private float thickness = 1.f;
    private int[] gradientColors;
    private float[] gradientPositions;

    public LineSet(String[] labels, float[] values, String[] valueLabels) {
        this.labels = labels;
        this.values = values;
        this.valueLabels = valueLabels;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    /**
     * Fills the area under the line with a vertical gradient of the colours, at the positions
     * given or, with null, spread evenly.
     */
    public LineSet setGradientFill(int[] colors, float[] positions) {
        this.gradientColors = colors;
        this.gradientPositions = positions;
        return this;
    }

    public String[] getLabels() {
        return labels;
    }

    public float[] getValues() {
        return values;
    }

    public String[] getValueLabels() {
        return valueLabels;
    }

    public int size() {
        return values.length;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public float getThickness() {
        return thickness;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public float[] getGradientPositions() {
        return gradientPositions;
    }
}
