/*
 * Draws a spending-over-time chart card. setContent stores the item's stats and listener, sets a
 * formatted title, and widens the chart container to fit the data. It then builds a new
 * FlowChartWidget on the root layout for each bind and registers this holder for node clicks. An
 * animated flag kept on the item lets the chart animate only the first time that item is bound.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.repository.stats.model.Node;
import au.com.valrevan.repository.stats.model.Stats;
import au.com.valrevan.ui.Accounts.adapter.summary.OverTimeSummaryItem;

import butterknife.BindView;
import butterknife.ButterKnife;


import java.util.ArrayList;
import java.util.List;

import statschart.FlowChartWidget;

import app.view2.CardContent;

import app.recycler.BaseViewHolder;

public class OverTimeSummaryViewHolder extends BaseViewHolder<OverTimeSummaryItem> implements CardContent, FlowChartWidget.OnNodeClickListener {
  private FlowChartWidget mBarChartLayoutManager;
  @BindView(R.id.layout_root) public LinearLayout mChartRoot;
  @BindView(R.id.chart_container) public FrameLayout mChartContainer;
  @BindView(R.id.txt_title) TextView mTitle;
  private Stats mStats;
  private ItemAdapterListener mItemAdapterListener;

  public OverTimeSummaryViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.summary_row_over_time_chart, parent);

    ButterKnife.bind(this, itemView);
  }

  public void setContent(OverTimeSummaryItem data, ItemAdapterListener listener) {
    Context context = itemView.getContext();

    mStats = data.getItem();
    mItemAdapterListener = listener;
    String titleStr = context.getResources().getString(R.string.merchant_name_spending,
        mStats.getIndexesTitle());
    mTitle.setText(titleStr);

    ArrayList<Node> indexes = mStats.getStats().getIndexes();

    float chartWidth = getChartWidth(indexes);
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mChartContainer.getLayoutParams();
    lp.width = (int) chartWidth;
    mChartContainer.setLayoutParams(lp);

    mBarChartLayoutManager = new FlowChartWidget(mChartRoot, context);
    mBarChartLayoutManager.setListener(this);

    // hasAnimated lives on the item rather than the holder. A holder showing an item that was
    // already drawn skips the animation, and the first bind sets the item's flag.
    if (data.hasAnimated()) {
      mBarChartLayoutManager.populate(indexes, mStats.getSpan(), false);
    } else {
      mBarChartLayoutManager.populate(indexes, mStats.getSpan(), true);
      data.setHasAnimated(true);
    }
  }

  /**
   * Returns the larger of the display width and one bar width per node plus one extra. For
   * example, with a 40px bar and 10 nodes the minimum is 440px, so on a 1080px display the chart
   * is 1080px wide. It grows wider than the display only from 27 nodes, at 1120px.
   */
  private int getChartWidth(List<Node> nodeList) {
    int barProportion = itemView.getContext().getResources().
        getDimensionPixelSize(R.dimen.bar_chart_width_per_node);
    int minChartWidth = barProportion * (nodeList.size() + 1);

    WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int windowWidth = size.x;

    return Math.max(windowWidth, minChartWidth);
  }

  @Override public void onClickNode(Node node) {
  }
}
