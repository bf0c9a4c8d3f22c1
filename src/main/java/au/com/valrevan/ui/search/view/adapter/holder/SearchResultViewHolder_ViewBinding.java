/*
 * Ties a SearchResultViewHolder to its row view. The constructor fills txt, and unbind nulls both
 * that field and the stored target, so a second unbind throws IllegalStateException.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SearchResultViewHolder.txt to R.id.txt in the inflated row.
 */
public final class SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultViewHolder target;

  public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultViewHolder target = this.target;
    // A null target marks that the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
