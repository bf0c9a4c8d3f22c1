/*
 * Shows loyalty tier summaries as swipeable pages with a page indicator and an action view. Each
 * setContent builds a new pager adapter over the item's list using the hosting activity's fragment
 * manager. It hides the indicator unless there are several pages, and routes taps on the action
 * view to the listener when that listener implements SeeMoreListener.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.dashboard.view.item.LoyaltyTierSummaryItem;
import au.com.valrevan.view.pageindicator.CirclePageIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.pager.LoyaltyTierPagerAdapter;

import app.recycler.BaseViewHolder;

import app.listener.Bindable;

public class LoyaltyTierSummaryViewHolder extends BaseViewHolder<LoyaltyTierSummaryItem> implements Bindable {
  @BindView(R.id.viewpagerContent) public ViewPager viewPager;
  @BindView(R.id.txt_action) public View viewAction;
  @BindView(R.id.view_indicator) CirclePageIndicator viewPagerIndicator;
  private LoyaltyTierPagerAdapter adapter;

  public LoyaltyTierSummaryViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.dashboard_row_rewards, parent);
    ButterKnife.bind(this, itemView);
  }

  public void setContent(LoyaltyTierSummaryItem.SummaryDataList data, ItemAdapterListener listener) {
    // The item view's context is cast to FragmentActivity, so any other context type throws
    // ClassCastException here.
    adapter = new LoyaltyTierPagerAdapter(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), data.getList());
    viewPager.setAdapter(adapter);
    viewPagerIndicator.setViewPager(viewPager);

    // A list of 0 or 1 entries hides the indicator, while a list of 3 shows it.
    boolean hasMoreThanOneItem = data.getList().size() > 1 ? true : false;
    viewPagerIndicator.setVisibility(hasMoreThanOneItem ? View.VISIBLE : View.GONE);

    viewAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is fetched at click time, so a null result or one that is not a
        // SeeMoreListener makes the tap do nothing.
        OnItemClickDashboardItem listenerItem = listener.get();
        if (listenerItem != null) {
          if (listenerItem instanceof LoyaltyTierSummaryViewHolder.SeeMoreListener) {
            ((LoyaltyTierSummaryViewHolder.SeeMoreListener) listenerItem).onClickSeeMoreAboutLoyaltyTier(getAdapterPosition());
          }
        }
      }
    });
  }

  public interface SeeMoreListener {
    void onClickSeeMoreAboutLoyaltyTier(int position);
  }
}
