/*
 * Binds the nine views that ExternalAssetsActivity uses through ButterKnife. These are the list,
 * the balance and label texts, the background image, the app bar, the pull-to-refresh and wrapper
 * frames, the slide-to-top group and the header layout. Every view is required and typed, so the
 * constructor fails if an id is missing. unbind nulls each field in the same order and refuses a
 * second call.
 */
package au.com.valrevan.assets.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.widget.FixCustomAppBarLayout;
import au.com.valrevan.widget.SlideToTopViewViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ExternalAssetsActivity_ViewBinding implements Unbinder {
  private ExternalAssetsActivity target;

  public ExternalAssetsActivity_ViewBinding(ExternalAssetsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtAvailableBalance = Utils.findRequiredViewAsType(source, R.id.txt_available_balance, "field 'mTxtAvailableBalance'", TextView.class);
    target.mTxtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txt_available_funds_label, "field 'mTxtTitleLabel'", TextView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    // The app bar is typed as the project's FixCustomAppBarLayout, so the view with that id must
    // be of that class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", FixCustomAppBarLayout.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", FrameLayout.class);
    // SlideToTopViewViewGroup is also a project widget, and the cast succeeds only if the layout
    // declares exactly that class or a subclass.
    target.slideToTopView = Utils.findRequiredViewAsType(source, R.id.slide_to_top_view, "field 'slideToTopView'", SlideToTopViewViewGroup.class);
    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapperView'", FrameLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExternalAssetsActivity target = this.target;
    // Releasing twice throws, because the first release sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, so the activity keeps no view references after unbind.
    target.mRecyclerView = null;
    target.mTxtAvailableBalance = null;
    target.mTxtTitleLabel = null;
    target.bgImage = null;
    target.appBar = null;
    target.pullRefreshLayout = null;
    target.slideToTopView = null;
    target.wrapperView = null;
    target.layoutHeader = null;
  }
}
