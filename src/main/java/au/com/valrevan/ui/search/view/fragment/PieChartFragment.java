/*
 * Shows up to six category pie charts for a search stats item, switches between the spent and
 * income category lists with a radio group, and reports a tapped category to the host activity.
 * The StatsSearchItem read from the arguments in onViewCreated holds both the stats and the
 * spent/income flag, so populateCharts reads that flag on every redraw. On resume, an Rx chain
 * waits until the fragment is visible (fed by setMenuVisibility through visibilitySubject), the
 * tooltip model allows the tip and the first chart is laid out. It then shows a tooltip beside the
 * first chart, and onPause disposes the chain. Injection runs in onAttach before the super call.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import au.com.afg.R;
import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel;
import au.com.valrevan.dashboard.model.hint.TooltipCallback;
import au.com.valrevan.onboarding.model.tooltip.TooltipItem;
import au.com.valrevan.repository.stats.model.Node;
import au.com.valrevan.repository.stats.model.Stats;
import au.com.valrevan.ui.search.model.item.StatsSearchItem;
import au.com.valrevan.widget.charts.categories.CategoryChartView;

import app.chart.ChartFragment;
import app.common2.StatsChartHelper;
import app.common.MoneyFormatter;
import app.reactive.SwallowingSingleObserver;
import app.typeface.TooltipBuilder;
import app.typeface.TooltipDuration;
import app.typeface.Tooltips;
import app.util.AndroidExtKt;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import javax.inject.Inject;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PieChartFragment extends ChartFragment implements CategoryChartView.OnChartClickedListener {

    /**
     * Set by injectFragment in onAttach. Package-visible so the injector classes can assign it.
     * Read by canShowTooltip and handed to the tooltip callback.
     */
    @Inject
    AccountDetailsScreenToolTipModel tooltipModel;

    @BindView(R.id.btn_spent)
    public RadioButton mBtnSpent;

    @BindView(R.id.btn_income)
    public RadioButton mBtnIncome;

    @BindView(R.id.radio_group_spent_income)
    public RadioGroup mGroupSpentIncome;

    @BindView(R.id.txt_title)
    TextView mTitle;

    @BindView(R.id.txt_sub_title)
    TextView mSubTitle;

    /**
     * The three lists are bound in the same id order, so index i in each is the same slot;
     * populateCharts and onChartClicked both assume six entries.
     */
    @BindViews({
            R.id.pie_chart1,
            R.id.pie_chart2,
            R.id.pie_chart3,
            R.id.pie_chart4,
            R.id.pie_chart5,
            R.id.pie_chart6 })
    List<CategoryChartView> mPieChartsList;

    @BindViews({
            R.id.pie_chart1_title,
            R.id.pie_chart2_title,
            R.id.pie_chart3_title,
            R.id.pie_chart4_title,
            R.id.pie_chart5_title,
            R.id.pie_chart6_title })
    List<TextView> mPieChartTitlesList;

    @BindViews({
            R.id.pie_layout_1,
            R.id.pie_layout_2,
            R.id.pie_layout_3,
            R.id.pie_layout_4,
            R.id.pie_layout_5,
            R.id.pie_layout_6 })
    List<LinearLayout> mPieChartLayoutsList;

    @BindView(R.id.layout_first_row)
    LinearLayout mFirstRowLayout;

    @BindView(R.id.layout_second_row)
    LinearLayout mSecondRowLayout;

    @BindView(R.id.space)
    Space mSpace;

    /**
     * The flag on this item alone decides which category list is shown; onViewCreated and
     * updateSelection both change it.
     */
    private StatsSearchItem searchItem;
    private Stats stats;

    private PieChartInteractionListener listener;
    /**
     * Null until populateCharts first runs, so clearSelection and onChartClicked need
     * onViewCreated to have finished.
     */
    private List<Node> categoryNodes;

    /**
     * Kept in a field so onViewCreated can detach it and then reattach the same instance around
     * the programmatic check.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = this::onRadioChecked;

    private Disposable subscription;

    /**
     * Starts false. setMenuVisibility pushes every change, and showTooltip reads both the emitted
     * values and the current value.
     */
    reactive.subject.BehaviorSubject<Boolean> visibilitySubject = reactive.subject.BehaviorSubject.createDefault(false);

    /**
     * The item is stored under "stats_item", the same key onViewCreated reads back, so the
     * fragment must be created here.
     */
    public static PieChartFragment newInstance(StatsSearchItem item) {
        Bundle args = new Bundle();
        args.putSerializable("stats_item", item);

        PieChartFragment fragment = new PieChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any checked id other than btn_spent, the income button included, selects the income list.
     */
    private void onRadioChecked(RadioGroup radioGroup, int i) {
        updateSelection(i == R.id.btn_spent);
    }

    private void updateSelection(boolean spent) {
        // Clears selection on the list being left, before the flag switch replaces categoryNodes.
        clearSelection();

        searchItem.setCategorySpentSelected(spent);
        populateCharts();
    }

    private void populateCharts() {
        categoryNodes = searchItem.isCategorySpentSelected() ? stats.getStats().getCategoriesSpent() : stats.getStats().getCategoriesIncome();

        // The second row and the spacer only appear with four or more categories; with three or
        // fewer both are GONE.
        mSecondRowLayout.setVisibility(categoryNodes.size() > 3 ? View.VISIBLE : View.GONE);
        mSpace.setVisibility(categoryNodes.size() > 3 ? View.VISIBLE : View.GONE);

        StatsChartHelper helper = StatsChartHelper.INSTANCE;
        // The total node feeds both helper calls, which return lists indexed in parallel with
        // categoryNodes.
        Node totalNode = helper.aggregateNodes(categoryNodes);

        List<Float> startAngles = helper.startAngles(categoryNodes, totalNode);
        List<Float> percentages = helper.percentages(categoryNodes, totalNode);

        // Six fixed slots match the six bound views. Categories past the sixth are not drawn, and
        // slots with no category are hidden.
        for (int i = 0; i < 6; i++) {
            if (categoryNodes.size() > i) {
                Node node = categoryNodes.get(i);

                CategoryChartView chartView = mPieChartsList.get(i);

                // Exactly two categories use the two-chart size; any other count, one included,
                // uses the other size. Width is set to the same value, so each chart is square.
                int height = (int) getResources().getDimension(categoryNodes.size() == 2 ? R.dimen.two_pie_charts_size : R.dimen.three_or_more_pie_chart_size);
                chartView.getLayoutParams().height = height;
                chartView.getLayoutParams().width = height;
                chartView.setVisibility(View.VISIBLE);

                // Angles are reset first because the same view is redrawn whenever the list
                // switches.
                chartView.resetAngles();
                // The centre label is the percentage joined to "%", so a Float of 25.0 becomes
                // "25.0%". The node's selected flag restores selection, and this fragment receives
                // clicks.
                chartView.update(percentages.get(i), MoneyFormatter.formatMoney(node.getSum(), true, true, true).getFirst(), percentages.get(i) + "%", startAngles.get(i), node.isSelected(), this);
                mPieChartTitlesList.get(i).setVisibility(View.VISIBLE);
                mPieChartTitlesList.get(i).setText(node.getLabel());

                mPieChartLayoutsList.get(i).setVisibility(View.VISIBLE);
                mPieChartsList.get(i).setVisibility(View.VISIBLE);
            }
            else {
                mPieChartTitlesList.get(i).setVisibility(View.GONE);
                mPieChartLayoutsList.get(i).setVisibility(View.GONE);
                mPieChartsList.get(i).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Disposes any running chain first, so only one is pending. Each visibility value waits 500
     * ms, is checked against the model and the current visibility, waits 500 ms more, and then
     * needs the first chart laid out. firstOrError takes the first value that passes, so a value
     * that is dropped just waits for the next emission.
     */
    private void showTooltip() {
        final TooltipItem tooltip = TooltipItem.SEARCH_CATEGORY;

        cancelSubscription();

        visibilitySubject.delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(visible -> canShowTooltip(tooltip, visible))
                .filter(this::isVisibleAndEnabled)
                .delay(500, TimeUnit.MILLISECONDS)
                .filter(this::isFirstChartReady)
                .firstOrError()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SwallowingSingleObserver<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so cancelSubscription can dispose it on pause or on the next
                        // showTooltip.
                        PieChartFragment.this.subscription = d;
                    }

                    @Override
                    public void onSuccess(Boolean visible) {
                        // Runs on the main thread. The tooltip sits to the right of the first
                        // chart, appears after 800 ms with 300 ms show and hide animations, is at
                        // most 800 wide and hides on touch. Its callback carries the model and the
                        // item.
                        List<TooltipCallback> callbacks = new ArrayList<>();
                        callbacks.add(new TooltipCallback(PieChartFragment.this.tooltipModel, tooltip));

                        Tooltips.make(getContext(), new TooltipBuilder(tooltip.getMessage())
                                .anchorTo(mPieChartsList.get(0), Tooltips.TooltipGravity.RIGHT)
                                .setDuration(TooltipDuration.DEFAULT.value(), 10000L)
                                .setTextStyle(R.style.TooltipLayout_Default_OnPrimary)
                                .setShowDelay(800L)
                                .setShowAnimationDuration(300L)
                                .setTouchable(true)
                                .setHideAnimationDuration(300L)
                                .setMaxWidth(800)
                                .setAutoHide(true)
                                .setDismissOnTouch(true)
                                .setCallbacks(callbacks)
                                .build()
                        ).reset();
                    }
                });
    }

    /**
     * Guards against no chain yet or an already finished one.
     */
    private void cancelSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * When visible, the model's answer continues only if true. When not visible, false is passed
     * on, and isVisibleAndEnabled then drops it.
     */
    private Observable<Boolean> canShowTooltip(TooltipItem tooltip, Boolean visible) throws Exception {
        if (visible) {
            return tooltipModel.canSeeTip(tooltip)
                    .toObservable()
                    .filter(PieChartFragment::passThrough);
        }

        return Observable.just(visible);
    }

    /**
     * Identity predicate used as a filter, so only true answers continue.
     */
    private static boolean passThrough(Boolean value) throws Exception {
        return value;
    }

    /**
     * Needs both the delayed value and the subject's current value, so the tooltip stops if
     * visibility turned off during the 500 ms delay.
     */
    private boolean isVisibleAndEnabled(Boolean visible) throws Exception {
        return visible && visibilitySubject.getValue();
    }

    /**
     * Unselects each chart view not marked GONE and every node in the current list.
     */
    @Override
    public void clearSelection() {
        for (int i = 0; i < mPieChartsList.size(); i++) {
            CategoryChartView categoryChartView = mPieChartsList.get(i);
            if (categoryChartView != null && categoryChartView.getVisibility() == View.GONE) { continue; }

            categoryChartView.setSelected(false);
        }

        for (Node node : categoryNodes) {
            node.setSelected(false);
        }
    }

    private void injectFragment() {
        AndroidExtKt.getAppComponent(getActivity())
                .inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before super.onAttach, so tooltipModel is set before the rest of the lifecycle. The
        // host activity must implement PieChartInteractionListener, or the rethrown
        // ClassCastException names it.
        injectFragment();

        super.onAttach(activity);
        try {
            listener = (PieChartInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PieChartInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_chart_category, container, false);
        // Fills every @BindView and @BindViews field from the inflated layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes newInstance supplied the arguments.
        searchItem = (StatsSearchItem) getArguments().getSerializable("stats_item");
        stats = searchItem.getStats();

        // Both lists non-empty shows the toggle. Only income hides it and forces the income flag,
        // so populateCharts reads that list. Only spent hides it. With neither list non-empty, the
        // title and toggle are left unchanged.
        if (stats.getStats().getCategoriesIncome().size() > 0 && stats.getStats().getCategoriesSpent().size() > 0) {
            mGroupSpentIncome.setVisibility(View.VISIBLE);
            mTitle.setText(getResources().getString(R.string.search_chart_top_categories_title));
        } else if (stats.getStats().getCategoriesIncome().size() > 0) {
            mGroupSpentIncome.setVisibility(View.GONE);
            mTitle.setText(getResources().getString(R.string.search_chart_top_categories_income));

            searchItem.setCategorySpentSelected(false);
        } else if (stats.getStats().getCategoriesSpent().size() > 0) {
            mGroupSpentIncome.setVisibility(View.GONE);
            mTitle.setText(getResources().getString(R.string.search_chart_top_categories_spent));
        }

        // The subtitle is set only when both ends of the range exist; each end is converted from
        // yyyy-MM-dd to day, short month name and year.
        if (stats.getStatsDate() != null && stats.getStatsDate().getFrom() != null && stats.getStatsDate().getTo() != null) {
            String from = FormatUtils.convertDateFormat(stats.getStatsDate().getFrom(), "yyyy-MM-dd", "dd MMM yyyy");
            String to = FormatUtils.convertDateFormat(stats.getStatsDate().getTo(), "yyyy-MM-dd", "dd MMM yyyy");

            mSubTitle.setText(formatDateRange(from, to));
        }

        // Without this, checking a button below would fire onRadioChecked, and its clearSelection
        // would iterate categoryNodes while it is still null.
        mGroupSpentIncome.setOnCheckedChangeListener(null);

        if (searchItem.isCategorySpentSelected()) {
            mBtnSpent.setChecked(true);
        }
        else {
            mBtnIncome.setChecked(true);
        }

        mGroupSpentIncome.setOnCheckedChangeListener(checkedChangeListener);

        // Draws from the flag now settled above.
        populateCharts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer holds the activity.
        listener = null;
    }

    /**
     * Toggles the node of the clicked chart and reports its label, or an empty label, according to
     * the view's own selected state. Each other chart's node is unselected, and a view still
     * selected is cleared and redrawn.
     */
    @Override
    public void onChartClicked(int chartId) {
        for (int i = 0; i < 6; i++) {
            if (categoryNodes.size() > i) {
                CategoryChartView chartView = mPieChartsList.get(i);
                Node node = categoryNodes.get(i);

                if (chartView.getId() == chartId) {
                    node.setSelected(!node.isSelected());

                    if (chartView.isSelected()) {
                        String category = node.getLabel();
                        listener.onCategorySelected(StatsChartHelper.INSTANCE.formatLabelSuffix(category, true));
                    }
                    else {
                        listener.onCategorySelected(StatsChartHelper.INSTANCE.formatLabelSuffix("", true));
                    }

                } else {
                    node.setSelected(false);
                    if (chartView.isSelected()) {
                        chartView.setSelected(false);
                        chartView.invalidate();
                    }
                }
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each visibility change feeds the tooltip chain in showTooltip.
        visibilitySubject.onNext(menuVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending tooltip while paused; onResume starts a new chain.
        cancelSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        showTooltip();
    }

    /**
     * The tooltip needs the anchor chart laid out before it can be placed.
     */
    private boolean isFirstChartReady(Boolean visible) throws Exception {
        View view = mPieChartsList.get(0);
        return view != null && ViewCompat.isLaidOut(view);
    }

    /* Inner Classes */

    public interface PieChartInteractionListener {
        /**
         * Receives the result of formatLabelSuffix, built from an empty string when a chart is
         * deselected.
         */
        public void onCategorySelected(String label);
    }

}
