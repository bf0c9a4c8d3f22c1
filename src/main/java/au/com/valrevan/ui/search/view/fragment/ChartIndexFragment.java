/*
 * Shows a scrollable flow chart of index nodes for one Stats object and reports node taps to the
 * host. newInstance stores the Stats in the arguments. onViewCreated reads them back, sizes the
 * chart container, then builds and populates the chart widget, so refreshChart and onDestroyView
 * depend on it having run. A tap rebuilds the title and forwards the node and span to the host's
 * NodeClickListener, which is set on attach and cleared on detach.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.repository.stats.model.Node;
import au.com.valrevan.repository.stats.model.Stats;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrevan.service.api.stats.model.Span;


import java.util.ArrayList;
import java.util.List;

import app.chart.ChartFragment;
import app.common2.StatsChartHelper;
import statschart.FlowChartWidget;

public class ChartIndexFragment extends ChartFragment implements FlowChartWidget.OnNodeClickListener {

  @BindView(R.id.chart_container) public FrameLayout mChartContainer;
  @BindView(R.id.layout_root) public LinearLayout     mChartRoot;
  @BindView(R.id.txt_title) TextView           mTitle;
  /**
   * Host cast on attach and set to null on detach, which is why onClickNode checks it before use.
   */
  private NodeClickListener  listener;
  private FlowChartWidget    chartController;
  private Stats               stats;
  /**
   * Result of dateFormatFor on the stats span, passed to every title build.
   */
  private String              span;
  private Unbinder            unbinder;

  public static ChartIndexFragment newInstance(Stats stats) {

    final Bundle arguments = new Bundle();
    arguments.putSerializable("stats", stats);

    final ChartIndexFragment fragment = new ChartIndexFragment();
    fragment.setArguments(arguments);

    return fragment;
  }

  /**
   * The width is the larger of the screen width and one bar width per node plus one spare. For
   * example, a 1080 px screen with 60 px bars and 20 nodes gives max(1080, 60 × 21) = 1260, so the
   * chart is wider than the screen.
   */
  private int computeChartWidth(List<Node> nodes) {

    final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

    final Display display = wm.getDefaultDisplay();
    final Point   outSize = new Point();
    display.getSize(outSize);

    final int barWidth = getResources().getDimensionPixelSize(R.dimen.bar_chart_width_per_node);

    return Math.max(outSize.x, barWidth * (nodes.size() + 1));
  }

  @Override
  public void refreshChart() {
    // Rebinds the index nodes and span to the widget built in onViewCreated; before that runs,
    // chartController is still null.
    chartController.bind(stats.getStats().getIndexes(), stats.getSpan());
  }

  @TargetApi(23)
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    onAttachToContext(context);
  }

  /**
   * Called from onAttach(Context), and from onAttach(Activity) only when the API level is below
   * 23. Throws ClassCastException with a readable message if the host does not implement
   * NodeClickListener.
   */
  protected void onAttachToContext(Context context) {

    try {
      listener = (NodeClickListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException("Make sure your parent fragment/activity implements "
          + NodeClickListener.class.getSimpleName());
    }
  }

  @Override
  public void onClickNode(Node node) {

    // Rebuilds the title with the tapped node; onViewCreated passes null here for the initial
    // title.
    mTitle.setText(StatsChartHelper.INSTANCE.buildChartTitle(stats, getActivity(), span, node));

    if (listener != null) {
      listener.onNodeClicked(node, stats.getSpan());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_chart_index, container, false);

    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaches this fragment from the widget before unbind releases the bound views.
    chartController.setListener(null);
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.stats = (Stats) getArguments().getSerializable("stats");

    span = StatsChartHelper.INSTANCE.dateFormatFor(stats.getSpan());

    mTitle.setText(StatsChartHelper.INSTANCE.buildChartTitle(stats, getActivity(), span, null));

    final ArrayList<Node> nodes     = this.stats.getStats().getIndexes();
    // The container width is set before the widget is created and populated.
    final float           viewWidth = computeChartWidth(nodes);
    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChartContainer.getLayoutParams();
    layoutParams.width = (int) viewWidth;
    mChartContainer.setLayoutParams(layoutParams);

    chartController = new FlowChartWidget(mChartRoot, getActivity());
    chartController.setListener(this);
    chartController.populate(nodes, this.stats.getSpan(), true);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (Build.VERSION.SDK_INT < 23) {
      onAttachToContext(activity);
    }
  }

  public interface NodeClickListener {

    void onNodeClicked(Node node, Span span);
  }
}
