/*
 * Connects RecentViewHolder's txt and mSearchIcon to R.id.txt_title and R.id.search_icon in the
 * row. unbind clears both fields and throws IllegalStateException on a second call.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecentViewHolder_ViewBinding implements Unbinder {
  private RecentViewHolder target;

  public RecentViewHolder_ViewBinding(RecentViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt'", TextView.class);
    // Both lookups throw if the view is missing or has the wrong type, so the recent-row layout
    // needs both ids.
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.mSearchIcon = null;
  }
}
