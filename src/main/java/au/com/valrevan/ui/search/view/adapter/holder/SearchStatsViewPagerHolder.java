/*
 * Shows a Stats item as a tabbed chart pager inside a list row. bindStats builds a new
 * StatsChartPagerAdapter for the item, links the TabLayout and ViewPager in both directions, and
 * restores the item's saved page. It also reports page changes to the adapter listener when that
 * listener implements OnStatsPageSelectedListener. Listeners added on one bind are held in fields,
 * so the next bind of a recycled row can remove them first.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.ui.search.model.item.StatsSearchItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.search.charts.StatsChartPagerAdapter;

import app.recycler.BaseViewHolder;

public class SearchStatsViewPagerHolder extends BaseViewHolder<StatsSearchItem> {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Kept so the next bindStats call can remove it. It is null before the first bind.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Tab-syncing listener, held across binds so the next bind can remove it.
     */
    private TabLayout.TabLayoutOnPageChangeListener tabPageChangeListener;

    public SearchStatsViewPagerHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.search_stats_view_pager_row, parent);

        ButterKnife.bind(this, this.itemView);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void bindStats(final StatsSearchItem item, final ItemAdapterListener listener) {
        // Detach the listeners of the previous bind before new ones are attached
        mViewPager.removeOnPageChangeListener(pageChangeListener);
        mViewPager.removeOnPageChangeListener(tabPageChangeListener);

        // Posted so the page is set only after this method has installed the new adapter and the
        // pager has had a chance to lay out. Passing false jumps to the page without animation.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(item.getSelectedPage(), false);
            }
        });
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener is resolved on each page change, so the callback reaches whatever
                // listener the adapter holds at that moment, and only if it implements
                // OnStatsPageSelectedListener.
                OnItemClickDashboardItem onItemClickDashboardItem = listener.get();
                if (null != onItemClickDashboardItem && onItemClickDashboardItem instanceof OnStatsPageSelectedListener) {
                    ((OnStatsPageSelectedListener) onItemClickDashboardItem).onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // The row's context must be a FragmentActivity, or this cast throws ClassCastException.
        // The chart pages use that activity's support fragment manager.
        final StatsChartPagerAdapter statsAdapter = new StatsChartPagerAdapter(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), item, itemView.getContext());
        mViewPager.setAdapter(statsAdapter);
        // Rebuilds the tabs from the new adapter's page titles.
        mTabLayout.setTabsFromPagerAdapter(statsAdapter);
        // Keeps the tab indicator in step with swipes. The tab listener below does the reverse and
        // moves the pager when a tab is tapped.
        tabPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mViewPager.addOnPageChangeListener(tabPageChangeListener);

        // setOnTabSelectedListener replaces any listener set by an earlier bind, so this one needs
        // no manual removal.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Implemented by the listener object to learn which chart page was selected. The value is the
     * pager's page index.
     */
    public interface OnStatsPageSelectedListener {
        void onPageSelected(int mPageSelected);
    }

}
