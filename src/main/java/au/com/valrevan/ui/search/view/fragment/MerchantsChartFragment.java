/*
 * Shows up to five merchant bars for either the spent or the income totals of one search result,
 * lets the user switch between the two lists, and filters by a merchant when a bar is tapped.
 * onViewCreated decides which list is shown, syncs the radio buttons and calls refreshBars, which
 * binds each bar scaled against the first node's sum. Taps go through highlightBar, which selects
 * a bar, or clears every selection when the selected bar is tapped again. Filter labels go to the
 * host's MerchantFilterListener. On resume a tooltip on the first bar is scheduled, driven by
 * visibility values that setMenuVisibility pushes into selectionSubject, and it is cancelled on
 * pause.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import au.com.afg.R;
import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel;
import au.com.valrevan.dashboard.model.hint.TooltipCallback;
import au.com.valrevan.onboarding.model.tooltip.TooltipItem;
import au.com.valrevan.repository.stats.model.Node;
import au.com.valrevan.repository.stats.model.Stats;
import au.com.valrevan.ui.search.model.item.StatsSearchItem;
import au.com.valrevan.widget.MerchantBar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import app.chart.ChartFragment;
import app.util.AndroidExtKt;
import app.util.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.reactive.SwallowingSingleObserver;

import io.reactivex.Observable;

import app.typeface.TooltipBuilder;
import app.typeface.Tooltips;
import app.typeface.TooltipDuration;

import app.common2.StatsChartHelper;

import app.summary.util.DecimalUtils;

public class MerchantsChartFragment extends ChartFragment {

  @BindView(R.id.radio_group_spent_income) public RadioGroup mGroupSpentIncome;
  @BindView(R.id.btn_spent) public RadioButton mBtnSpent;
  @BindView(R.id.btn_income) public RadioButton mBtnIncome;
  /**
   * Five bars in ID order; bar i shows entry i of merchantNodes.
   */
  @BindViews({R.id.merchant_chart_1, R.id.merchant_chart_2, R.id.merchant_chart_3, R.id.merchant_chart_4, R.id.merchant_chart_5}) List<MerchantBar> mMerchantCharts;
  @BindView(R.id.txt_sub_title) TextView   mSubTitle;
  @BindView(R.id.txt_title) TextView   mTitle;
  @Inject
  AccountDetailsScreenToolTipModel tooltipModel;
  /**
   * Starts at false and holds the latest menu visibility; the tooltip chain reads both its stream
   * and its current value.
   */
  reactive.subject.BehaviorSubject<Boolean> selectionSubject;
  private StatsSearchItem  searchItem;
  private Stats stats;
  /**
   * Number of bars in use, min(list size, 5); resetBars and highlightBar touch only this many.
   */
  private int              merchantCount;
  private List<Node> merchantNodes;
  /**
   * Handle to the pending tooltip chain, set in onSubscribe and disposed on pause or before a new
   * chain starts.
   */
  private io.reactivex.disposables.Disposable  subscription;
  private MerchantFilterListener listener;
  /**
   * Created once in the initializer so the same instance can be removed and restored around the
   * programmatic checks in onViewCreated.
   */
  private RadioGroup.OnCheckedChangeListener checkedChangeListener;

  {
    selectionSubject = reactive.subject.BehaviorSubject.createDefault(false);

    checkedChangeListener = (group, checkedId) -> onSpentIncomeChecked(group, checkedId);
  }

  /**
   * Final gate before the tooltip: the first bar is its anchor, so it must exist and have been
   * laid out.
   */
  private boolean isChartReady(Boolean aBoolean) throws Exception {

    final MerchantBar merchantBar = mMerchantCharts.get(0);
    return merchantBar != null && ViewCompat.isLaidOut(merchantBar);
  }

  public static MerchantsChartFragment newInstance(StatsSearchItem stats) {

    final Bundle arguments = new Bundle();
    arguments.putSerializable("stats_item", stats);

    final MerchantsChartFragment fragment = new MerchantsChartFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  private void onSpentIncomeChecked(RadioGroup group, int checkedId) {
    setSpentSelected(checkedId == R.id.btn_spent);
  }

  /**
   * Fades every used bar from 0.4 to full alpha over 500 ms after a 100 ms delay and clears each
   * node's selection, leaving no merchant filtered.
   */
  private void resetBars() {

    final Collection<Animator> animators = new ArrayList<>();

    for (int i = 0; i < merchantCount; i++) {

      final MerchantBar merchantBar = mMerchantCharts.get(i);
      final Node merchant    = merchantNodes.get(i);

      animators.add(ObjectAnimator.ofFloat(merchantBar, "alpha", 0.4f, 1f));
      merchant.setSelected(false);
    }

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(500);
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.playTogether(animators);
    animatorSet.setStartDelay(100);
    animatorSet.start();
  }

  /**
   * Used as a filter, so a false canSeeTip answer emits nothing and the chain waits for a later
   * visibility value.
   */
  private static boolean passThrough(Boolean aBoolean) throws Exception {
    return aBoolean;
  }

  private void disposeSubscription() {
    if(subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  /**
   * Brings bar index to full alpha, dims the others to 0.4 and marks only that bar's node
   * selected. If that bar is already selected, the loop stops and resetBars runs instead, so a
   * second tap clears the selection. For example, with three bars, tapping 1 dims 0 and 2, and
   * tapping 1 again brings all three back to full alpha.
   */
  private void highlightBar(int index) {

    final Collection<Animator> animators = new ArrayList<>();

    for (int i = 0; i < merchantCount; i++) {

      final MerchantBar merchantBar = mMerchantCharts.get(i);
      final Node    merchantX   = merchantNodes.get(i);

      final boolean selected = (index == i);
      if(selected && merchantX.isSelected()){
        resetBars();
        return;
      }

      animators.add(ObjectAnimator.ofFloat(merchantBar, "alpha", selected ? 0.4f : 1f, selected ? 1f : 0.4f));
      merchantX.setSelected(selected);
    }

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(500);
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.playTogether(animators);
    animatorSet.setStartDelay(100);
    animatorSet.start();
  }

  private void injectDependencies() {
    AndroidExtKt.getAppComponent(getActivity()).inject(this);
  }

  /**
   * The chain waits 500 ms, asks the model about this tip only for true values, keeps values that
   * are true and still match the subject's current value, waits another 500 ms, and requires the
   * first bar to be laid out. Values failing a step are dropped, so firstOrError keeps waiting on
   * the subject until a value survives or the chain is disposed.
   */
  private void showTooltip() {
    final TooltipItem tooltip = TooltipItem.SEARCH_SPENT_MERCHANT;

    // Cancels any earlier chain, so repeated onResume calls leave only one pending.
    disposeSubscription();
    // Shows the tooltip on the first bar once the page is visible and the tip may still be seen
    selectionSubject
        .delay(500, TimeUnit.MILLISECONDS)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMap(aBoolean -> canShowTip(tooltip, aBoolean))
        .filter(aBoolean -> isVisibleAndSelected(aBoolean))
        .delay(500, TimeUnit.MILLISECONDS)
        .filter(aBoolean -> isChartReady(aBoolean))
        .firstOrError()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new SwallowingSingleObserver<Boolean>() {

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
            subscription = d;
          }

          @Override
          public void onSuccess(Boolean aBoolean) {
            final MerchantBar merchantBar = mMerchantCharts.get(0);
            final ArrayList<TooltipCallback> callbacks = new ArrayList<>();
            callbacks.add(new TooltipCallback(tooltipModel, tooltip));
            Tooltips.make(getContext(),
                new TooltipBuilder(tooltip.getMessage())
                    .anchorTo(merchantBar, Tooltips.TooltipGravity.BOTTOM)
                    .setDuration(TooltipDuration.DEFAULT.value(), 10000)
                    .setTextStyle(R.style.TooltipLayout_Default_OnPrimary)
                    .setShowDelay(800)
                    .setShowAnimationDuration(300)
                    .setTouchable(true)
                    .setHideAnimationDuration(300)
                    .setMaxWidth(800)
                    .setAutoHide(true)
                    .setDismissOnTouch(true)
                    .setCallbacks(callbacks)
                    .build()).reset();
          }
        });
  }

  /**
   * The order matters. refreshChart first sends an empty filter and resets the bars on the old
   * list, clearing its selections. Only then does the flag flip and refreshBars rebind from the
   * other list.
   */
  private void setSpentSelected(boolean selected) {

    refreshChart();

    searchItem.setMerchantSpentSelected(selected);
    refreshBars();
  }

  /**
   * A true value becomes the model's answer, and only a yes passes on. A false value passes
   * through as false, and isVisibleAndSelected then drops it.
   */
  private Observable<Boolean> canShowTip(TooltipItem item, Boolean visibleAndSelected) throws Exception {
    if(visibleAndSelected) {
      return tooltipModel.canSeeTip(item)
          .toObservable()
          .filter(aBoolean -> passThrough(aBoolean));
    } else {
      return Observable.just(visibleAndSelected);
    }
  }

  /**
   * The chosen list must be non-empty, because its first node's sum is the scale: each bar gets
   * its node's sum divided by that sum, so 50 against 200 gives 0.25. With 3 nodes, merchantCount
   * is 3, bars 0 to 2 are bound and bars 3 and 4 are hidden; with 8 nodes only the first 5 show.
   */
  private void refreshBars() {

    merchantNodes = searchItem.isMerchantSpentSelected() ? stats.getStats().getMerchantsSpent()
        : stats.getStats().getMerchantsIncome();
    final int       colour        = searchItem.isMerchantSpentSelected() ? R.color.debt : R.color.income;
    final BigDecimal maxValue      = merchantNodes.get(0).getSum();
    merchantCount = (merchantNodes.size() > 5) ? 5 : merchantNodes.size();
    int selectedIndex = -1;

    for (int i = 0; i < 5; i++) {
      if (merchantNodes.size() > i) {

        final Node node = merchantNodes.get(i);
        // The first node still marked selected is unmarked and remembered. highlightBar treats an
        // already selected target as a tap to clear, so unmarking lets it re-select that bar after
        // the rebind.
        if(selectedIndex == -1 && node.isSelected()) {
          node.setSelected(false);
          selectedIndex = i;
        }

        MerchantBar merchantBar = mMerchantCharts.get(i);
        merchantBar.setColour(colour);
        merchantBar.setVisibility(View.VISIBLE);
        merchantBar.bind(node, DecimalUtils.divideToFloat(node.getSum(), maxValue));
        // Copy of i for the listener, because the loop variable is not effectively final.
        int item = i;
        merchantBar.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            if (listener != null) {
              // The label is read before highlightBar toggles the bar. Tapping the selected bar
              // clears it and sends an empty label; any other tap sends that node's label.
              final String label = node.isSelected() ?
                  StatsChartHelper.INSTANCE.formatLabelSuffix("", false) :
                  StatsChartHelper.INSTANCE.formatLabelSuffix(node.getLabel(), false);
              listener.onFilterChanged(label);
            }
            highlightBar(item);
          }

        });

      } else {
        mMerchantCharts.get(i).setVisibility(View.GONE);
      }
    }

    if(selectedIndex != -1) {
      highlightBar(selectedIndex);
    } else {
      resetBars();
    }
  }

  /**
   * Re-checks the subject's current value after the first delay, so a page that lost visibility in
   * the meantime drops the emission.
   */
  private boolean isVisibleAndSelected(Boolean aBoolean) throws Exception {
    return aBoolean && selectionSubject.getValue();
  }

  @Override
  public void refreshChart() {

    if (listener != null) {
      listener.onFilterChanged(StatsChartHelper.INSTANCE.formatLabelSuffix("", false));
    }

    resetBars();
  }

  @TargetApi(23)
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    onAttachToContext(context);
  }

  /**
   * Injects first so tooltipModel is set before showTooltip runs on resume. It then requires the
   * host to implement MerchantFilterListener and throws ClassCastException if it does not. The
   * Activity overload calls this only below API 23.
   */
  protected void onAttachToContext(Context context) {

    injectDependencies();

    try {
      listener = (MerchantFilterListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException("Make sure your parent fragment/activity implements" + MerchantFilterListener.class
          .getSimpleName());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fragment_chart_merchant, container, false);

    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the pending tooltip chain while paused; onResume starts a fresh one.
    disposeSubscription();
  }

  @Override
  public void onResume() {
    super.onResume();
    showTooltip();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.searchItem = (StatsSearchItem) getArguments().getSerializable("stats_item");
    this.stats  = searchItem.getStats();

    // The toggle shows only when both lists have merchants. Income-only forces the flag to false
    // so refreshBars picks income, while spent-only forces it to true so refreshBars picks spent.
    if (stats.getStats().getMerchantsIncome().size() > 0 && stats.getStats().getMerchantsSpent().size() > 0) {
      mGroupSpentIncome.setVisibility(View.VISIBLE);
      mTitle.setText(R.string.search_chart_merchant_title);

    } else if (stats.getStats().getMerchantsIncome().size() > 0) {
      mGroupSpentIncome.setVisibility(View.GONE);
      mTitle.setText(getResources().getString(R.string.search_chart_merchant_income));
      searchItem.setMerchantSpentSelected(false);

    } else if (stats.getStats().getMerchantsSpent().size() > 0) {
      mGroupSpentIncome.setVisibility(View.GONE);
      mTitle.setText(getResources().getString(R.string.search_chart_merchant_spend));
      searchItem.setMerchantSpentSelected(true);
    }

    // The subtitle is set only when both dates exist, each converted from yyyy-MM-dd to dd MMM
    // yyyy.
    if(stats.getStatsDate() != null && stats.getStatsDate().getFrom() != null && stats.getStatsDate().getTo() != null) {
      mSubTitle.setText(formatDateRange(FormatUtils.convertDateFormat(stats.getStatsDate().getFrom(), "yyyy-MM-dd", "dd MMM yyyy"), FormatUtils.convertDateFormat(stats.getStatsDate().getTo(), "yyyy-MM-dd", "dd MMM yyyy")));
    }

    //reset listener before setting state
    mGroupSpentIncome.setOnCheckedChangeListener(null);
    // With the listener still attached, setChecked here would call setSpentSelected, sending an
    // empty filter and rebinding the bars ahead of refreshBars below.
    if (searchItem.isMerchantSpentSelected()) {
      mBtnSpent.setChecked(true);
    } else {
      mBtnIncome.setChecked(true);
    }
    mGroupSpentIncome.setOnCheckedChangeListener(checkedChangeListener);

    refreshBars();
  }

  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    // Each visibility change feeds the tooltip chain through selectionSubject.
    selectionSubject.onNext(menuVisible);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (Build.VERSION.SDK_INT < 23) {
      onAttachToContext(activity);
    }
  }

  /**
   * Host callback that receives the merchant filter label; when the filter is cleared, the label
   * is formatted from an empty string.
   */
  public interface MerchantFilterListener {

    void onFilterChanged(String label);
  }
}
