/*
 * Drives a scrollable two-line chart of credit (income) and debit (spend) amounts per date node,
 * with two text views showing amounts. populate sorts the nodes, computes totals, builds labels
 * and scaled values for both line sets, restores any flagged selection and installs a tap handler;
 * bind first clears every selection flag and then populates with analytics on. The selection lives
 * both in selectedIndex and in the nodes' selected flags, and the tap handler keeps the two in
 * step. While a node is selected, the texts show its amounts; otherwise they show the totals over
 * all nodes. The first and last chart positions never become selected.
 */
package statschart;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import au.com.afg.R;
import au.com.valrevan.repository.stats.model.Node;
import au.com.valrevan.widget.charts.index.model.FlowChartModel;
import au.com.valrevan.widget.charts.index.model.LineSet;
import au.com.valrevan.widget.charts.index.view.AxisMode;
import au.com.valrevan.widget.charts.index.view.ChartLabels;
import au.com.valrevan.widget.charts.index.view.LineChartView;

import com.valrevan.service.api.stats.model.Span;

import chartclick.EntryClickListener;
import analytics.search.SearchEvents;
import au.com.valrevan.view.BaseActivity;
import app.util.FormatUtils;
import flowchart.FlowChartBuilder;
import app.common2.StatsChartHelper;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class FlowChartWidget {
    private final LinearLayout root;
    private final LineChartView chartView;
    private final HorizontalScrollView scrollView;
    private final Context context;
    /**
     * Reused across populate calls to turn the boundary node list into one FlowChartModel per
     * position.
     */
    private FlowChartBuilder chartBuilder = new FlowChartBuilder();

    private final TextView incomeText;
    private final TextView spendText;

    /**
     * Sums over the input nodes, set by populate; the subtitles fall back to these whenever no
     * node is selected.
     */
    private BigDecimal incomeTotal;
    private BigDecimal spendTotal;

    /**
     * Position in the boundary list of the last populate call, or -1 when nothing is selected; the
     * tap handler reads and updates it.
     */
    private int selectedIndex = -1;
    private OnNodeClickListener listener;

    /**
     * Looks up the chart, the two amount texts and the scroll view inside the given layout. The
     * context is later used for strings and resources and, when analytics fire, is cast to
     * BaseActivity.
     */
    public FlowChartWidget(LinearLayout view, Context context) {
        this.context = context;
        this.root = view;

        chartView = view.findViewById(R.id.flow_bar_chart);
        incomeText = view.findViewById(R.id.txt_value1);
        spendText = view.findViewById(R.id.txt_value2);
        scrollView = view.findViewById(R.id.scroll_view);
    }

    /**
     * Shows the totals, so it relies on populate having set incomeTotal and spendTotal first.
     */
    private void updateSubtitles() {
        incomeText.setText(context.getString(R.string.chart_sub_title_income_with_value,
                FormatUtils.formatCurrency(incomeTotal)));

        spendText.setText(context.getString(R.string.chart_sub_title_spend_with_value,
                FormatUtils.formatCurrency(spendTotal)));
    }

    /**
     * Clears the flag of the node at selectedIndex, restores the totals and reports that node. It
     * requires selectedIndex != -1, and callers reset it afterwards.
     */
    private void deselectNode(final List<Node> nodes) {
        Node selectedNode = nodes.get(selectedIndex);
        selectedNode.setSelected(false);
        updateSubtitles();
        if (listener != null) {
            // The listener gets the node with its flag already cleared, while a new selection
            // arrives with the flag set, so the flag tells the two events apart.
            listener.onClickNode(selectedNode);
        }
    }

    public interface OnNodeClickListener {
        void onClickNode(Node node);
    }

    /**
     * Bind nodes to a brand new chart
     * @param nodes Data for the chart
     * @param span Span relating to chart data
     */
    public void bind(List<Node> nodes, Span span) {
        // Clearing the flags first keeps an earlier selection on these nodes from carrying over
        // into the new chart.
        clearSelection(nodes);
        populate(nodes, span, true);
    }

    /**
     * Throws IllegalArgumentException for null or empty nodes. It can be called again to redraw
     * with the current flags; fireAnalytics only controls the tracking event near the end.
     */
    public void populate(final List<Node> nodes, Span span, boolean fireAnalytics) {
        boolean isFirstOrLastNodeValid = nodes != null && !nodes.isEmpty();
        if (!isFirstOrLastNodeValid) {
            throw new IllegalArgumentException("Nodes cant be null or empty");
        }
        // Sorts the caller's list in place, so the caller sees the new order; the totals and
        // boundary list come from the sorted list.
        Collections.sort(nodes, new StatsChartHelper.DateNodeComparator());

        StatsChartHelper statsHelper = StatsChartHelper.INSTANCE;
        this.incomeTotal = statsHelper.totalCredit(nodes);
        this.spendTotal = statsHelper.totalDebit(nodes);

        // From here on, every position indexes this list, not the input list; the tap handler and
        // selectedIndex both use these positions.
        final List<Node> boundaryNodes = statsHelper.withBoundaryNodes(nodes);

        final String dateFormat = statsHelper.dateFormatFor(span);
        // models.get(i) below assumes at least one model per boundary node.
        final List<FlowChartModel> models = chartBuilder.buildFlowChart(boundaryNodes);

        int chartHeight = context.getResources().getDimensionPixelSize(R.dimen.chart_height);
        int horizontalMargins = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // Height available to the bars; for example, a 200 px chart with 16 px margins leaves 184
        // px for portionOf to scale against.
        float maximumBarHeight = chartHeight - horizontalMargins;

        final String labels[] = new String[boundaryNodes.size()];
        final float[] valuesDr = new float[boundaryNodes.size()];
        final float[] valuesCr = new float[boundaryNodes.size()];

        final String labelsCr[] = new String[boundaryNodes.size()];
        final String labelsDr[] = new String[boundaryNodes.size()];

        int selectedPosition = -1;

        for (int i = 0; i < boundaryNodes.size(); i++) {
            Node node = boundaryNodes.get(i);
            FlowChartModel model = models.get(i);

            // An empty label stays empty; any other label, null included, is converted from
            // yyyy-MM-dd to the span's format.
            labels[i] = (node.getLabel() != null && node.getLabel().isEmpty()) ? "" : FormatUtils.convertDateFormat(node.getLabel(), "yyyy-MM-dd", dateFormat);

            valuesDr[i] = statsHelper.portionOf(model.getyCoOrdinateDr(), maximumBarHeight);
            valuesCr[i] = statsHelper.portionOf(model.getyCoOrdinateCr(), maximumBarHeight);

            labelsCr[i] = FormatUtils.formatCurrency(node.getCr());
            labelsDr[i] = FormatUtils.formatCurrency(node.getDr());

            // If several nodes are flagged, the last one wins.
            if (node.isSelected()) {
                selectedPosition = i;
            }
        }

        // A flagged node shows its own formatted amounts instead of the totals.
        if (selectedPosition != -1) {
            incomeText.setText(context.getString(R.string.chart_sub_title_income_with_value,
                    labelsCr[selectedPosition]));
            spendText.setText(context.getString(R.string.chart_sub_title_spend_with_value,
                    labelsDr[selectedPosition]));
        } else {
            updateSubtitles();
        }

        // The chart view and selectedIndex get the same position, so the drawn highlight and the
        // tap handler agree.
        chartView.setSelectedIndex(selectedPosition);
        selectedIndex = selectedPosition;

        // Each line set pairs the shared date labels with its own scaled values and formatted
        // amounts, debit with debit and credit with credit.
        LineSet lineSetDebit = new LineSet(labels, valuesDr, labelsDr);
        lineSetDebit.setSmooth(true).setThickness(1.f).setGradientFill(new int[] {
                context.getResources().getColor(R.color.chart_index_debit_start_color),
                context.getResources().getColor(R.color.chart_index_debit_end_color)
        }, null);

        chartView.addLineSet(lineSetDebit);

        LineSet lineSetCredit = new LineSet(labels, valuesCr, labelsCr);
        lineSetCredit.setSmooth(true).setThickness(1.f).setGradientFill(new int[] {
                ContextCompat.getColor(context, R.color.chart_index_credit_start_color),
                ContextCompat.getColor(context, R.color.chart_index_credit_end_color)
        }, null);
        chartView.addLineSet(lineSetCredit);

        chartView.setMinimumValue(0.f)
                .setLeftOffset(context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin))
                .setTopLabelPosition(ChartLabels.Position.OUTSIDE)
                .setBottomLabelPosition(ChartLabels.Position.NONE)
                .setShowGrid(false)
                .setAxisRange(AxisMode.Range.FULL, 4, boundaryNodes.size() - 1)
                .setOffset(0.f, 0.f);

        // Tapping an end clears any selection and stops, tapping the selected position unselects
        // it, and tapping another inner position moves the selection there. For example, with
        // positions 0 to 5 and 2 selected, tapping 5 reports node 2 unselected and leaves -1.
        // Tapping 3 instead sets node 3, shows its amounts, reports it and stores 3; tapping 3
        // again unselects it.
        chartView.setOnEntryClickListener(new EntryClickListener() {
            @Override
            public void onEntryClick(int points, int position, float value) {
                // After clearing, an end tap falls through, finds selectedIndex at -1 and returns
                // at the end check below, so ends are never selected.
                if (position == 0 || position == boundaryNodes.size() - 1) {
                    if (selectedIndex != -1) {
                        deselectNode(boundaryNodes);
                        selectedIndex = -1;
                        // end node selection.
                    } else {
                        // do nothing
                        return;
                    }
                }
                if (selectedIndex != -1 && position == selectedIndex) {
                    deselectNode(boundaryNodes);
                    selectedIndex = -1;
                } else {
                    if (position == 0 || position == boundaryNodes.size() - 1) {
                        return;
                    }

                    // The old node is unflagged silently; only the newly selected node reaches the
                    // listener.
                    if (selectedIndex != -1) {
                        boundaryNodes.get(selectedIndex).setSelected(false);
                    }

                    boundaryNodes.get(position).setSelected(true);

                    incomeText.setText(context.getString(R.string.chart_sub_title_income_with_value,
                            labelsCr[position]));
                    spendText.setText(context.getString(R.string.chart_sub_title_spend_with_value,
                            labelsDr[position]));

                    if (listener != null) {
                        listener.onClickNode(boundaryNodes.get(position));
                    }

                    selectedIndex = position;
                }

            }
        });


        // Posting defers the scroll until after the current UI work, when the new chart's width is
        // in place, so the view ends at its right edge on the last positions.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });

        // Requires the context to be a BaseActivity whenever fireAnalytics is true, or the cast
        // throws ClassCastException; bind always passes true.
        if (fireAnalytics) {
            ((BaseActivity) context).mAnalytics.trackEvent(new SearchEvents.OverTimeChartEvent(null));
        }

        chartView.setTooltipView(null);
    }

    public void setListener(OnNodeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only resets the flags; selectedIndex and the texts stay as they are until the next populate
     * recomputes them.
     */
    public void clearSelection(List<Node> nodes) {
        for (Node node : nodes) {
            node.setSelected(false);
        }
    }
}
