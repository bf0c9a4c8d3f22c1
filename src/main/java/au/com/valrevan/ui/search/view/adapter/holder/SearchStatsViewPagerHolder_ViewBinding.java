/*
 * Looks up the view pager and tab layout under the given root view by ID and assigns them to the
 * holder's fields, and unbind sets both to null so the holder stops referencing those views.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class SearchStatsViewPagerHolder_ViewBinding implements Unbinder {
  private SearchStatsViewPagerHolder target;

  public SearchStatsViewPagerHolder_ViewBinding(SearchStatsViewPagerHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the ID is missing or the view has another
    // type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
