/*
 * Holds one chart point: an x value and two y values, one named Dr and one Cr, each readable and
 * settable on its own, with a toString that prints all three.
 */
package au.com.valrevan.widget.charts.index.model;

public class FlowChartModel {

    private float xCoOrdinate;
    private float yCoOrdinateDr;
    /**
     * The Dr and Cr values share the single x position.
     */
    private float yCoOrdinateCr;

    public FlowChartModel(float xCoOrdinate, float yCoOrdinateDr, float yCoOrdinateCr) {
        this.xCoOrdinate = xCoOrdinate;
        this.yCoOrdinateDr = yCoOrdinateDr;
        this.yCoOrdinateCr = yCoOrdinateCr;
    }

    public float getxCoOrdinate() {
        return xCoOrdinate;
    }

    public float getyCoOrdinateCr() {
        return yCoOrdinateCr;
    }

    public float getyCoOrdinateDr() {
        return yCoOrdinateDr;
    }

    public void setxCoOrdinate(float xCoOrdinate) {
        this.xCoOrdinate = xCoOrdinate;
    }

    public void setyCoOrdinateCr(float yCoOrdinateCr) {
        this.yCoOrdinateCr = yCoOrdinateCr;
    }

    public void setyCoOrdinateDr(float yCoOrdinateDr) {
        this.yCoOrdinateDr = yCoOrdinateDr;
    }

    @Override
    public String toString() {
        return "FlowChartModel{" +
                "xCoOrdinate=" + xCoOrdinate +
                ", yCoOrdinateDr=" + yCoOrdinateDr +
                ", yCoOrdinateCr=" + yCoOrdinateCr +
                '}';
    }
}
