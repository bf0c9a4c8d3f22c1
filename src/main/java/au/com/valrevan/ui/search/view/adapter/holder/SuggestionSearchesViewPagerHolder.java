/*
 * A list row holder that shows a tabbed pager of search charts. The constructor inflates the row
 * layout and binds the pager and tab fields. setupTabs must then be called to give the pager its
 * adapter and to link tabs and pages in both directions.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;
import au.com.valrevan.search.view.item.SuggestionSearchesItem;

import app.recycler.BaseViewHolder;
import app.search.charts.SearchChartsPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

public class SuggestionSearchesViewPagerHolder extends BaseViewHolder<SuggestionSearchesItem> {

  @BindView(R.id.viewpager) ViewPager    mViewPager;
  @BindView(R.id.tab_layout) TabLayout    mTabLayout;

  public SuggestionSearchesViewPagerHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.search_suggestion_view_pager_row, parent);
    ButterKnife.bind(this, itemView);
  }

  public void setupTabs() {

    final Context    context        = itemView.getContext();
    // The row's context must be a FragmentActivity, because the chart pages need its support
    // fragment manager; any other context makes this cast throw ClassCastException.
    final FragmentManager fm             = ((FragmentActivity) context).getSupportFragmentManager();
    final PagerAdapter pagerAdapter  = new SearchChartsPagerAdapter(fm, context);

    mViewPager.setAdapter(pagerAdapter);
    mTabLayout.setupWithViewPager(mViewPager);

    // Swipes update the selected tab through this listener, while the tab listener below moves the
    // pager when a tab is tapped.
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

    });
  }
}
